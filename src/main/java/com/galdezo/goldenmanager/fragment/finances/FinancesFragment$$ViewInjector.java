/*
 * Binds the finances screen's views to FinancesFragment and clears them again. inject looks up
 * thirteen views by id and stores each in its matching field. It also wires the "less" and "more"
 * price buttons to decreasePrice and increasePrice. reset nulls the same thirteen fields, so the
 * fragment keeps no views once its layout is gone.
 */
package com.galdezo.goldenmanager.fragment.finances;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LargeCircularProgress;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;

public class FinancesFragment$$ViewInjector {
  /**
   * findRequiredView throws when an id is not in the source layout, and the quoted text names the
   * field or method in that error. So every id listed here must exist in the layout passed to
   * ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.finances.FinancesFragment target, Object source) {
    target.txtNextMatch = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_next_match, "field 'txtNextMatch'");
    target.txtTeamName = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_team_name, "field 'txtTeamName'");
    target.txtTeamPosition = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_team_position, "field 'txtTeamPosition'");
    target.imgWeather = (CustomFontTextView) finder.findRequiredView(source, R.id.img_weather, "field 'imgWeather'");
    target.progressImportance = (ProgressBar) finder.findRequiredView(source, R.id.progress_importance, "field 'progressImportance'");
    target.progressAssistance = (LargeCircularProgress) finder.findRequiredView(source, R.id.progress_assistance, "field 'progressAssistance'");
    target.progressIncomes = (LargeCircularProgress) finder.findRequiredView(source, R.id.progress_incomes, "field 'progressIncomes'");
    target.txtPrice = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.seekPrice = (SeekBar) finder.findRequiredView(source, R.id.seek_price, "field 'seekPrice'");
    target.lytPrice = (LinearLayout) finder.findRequiredView(source, R.id.lyt_price, "field 'lytPrice'");
    target.viewForeground = (View) finder.findRequiredView(source, R.id.foreground, "field 'viewForeground'");
    target.innerNotificationView = (InnerNotificationView) finder.findRequiredView(source, R.id.innerNotificationView, "field 'innerNotificationView'");
    target.lytNextMatch = (View) finder.findRequiredView(source, R.id.lyt_next_match, "field 'lytNextMatch'");
    // DebouncingOnClickListener ignores a click that follows another too quickly. A rapid double
    // tap therefore moves the price by one step, not two.
    finder.findRequiredView(source, R.id.btn_price_less, "method 'onPriceLessClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.decreasePrice();
        }
      });
    finder.findRequiredView(source, R.id.btn_price_more, "method 'onPriceMoreClicked'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.increasePrice();
        }
      });
  }

  /**
   * Only the view fields are nulled here. The click listeners set on the two buttons stay attached
   * to their views.
   */
  public static void reset(com.galdezo.goldenmanager.fragment.finances.FinancesFragment target) {
    target.txtNextMatch = null;
    target.txtTeamName = null;
    target.txtTeamPosition = null;
    target.imgWeather = null;
    target.progressImportance = null;
    target.progressAssistance = null;
    target.progressIncomes = null;
    target.txtPrice = null;
    target.seekPrice = null;
    target.lytPrice = null;
    target.viewForeground = null;
    target.innerNotificationView = null;
    target.lytNextMatch = null;
  }
}
