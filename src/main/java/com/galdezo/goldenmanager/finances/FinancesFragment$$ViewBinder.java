/*
 * Connects FinancesFragment to its inflated layout. bind looks up each view by id, casts it to the
 * field's type and stores it on the fragment. It then attaches click handlers that forward the two
 * price buttons to onPriceLessClicked and onPriceMoreClicked. unbind clears the same fields, and
 * the fragment's delayed animation callbacks check for that before touching the gauges.
 */
package com.galdezo.goldenmanager.finances;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.notification.view.InnerNotificationView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LargeCircularProgress;

public class FinancesFragment$$ViewBinder<T extends FinancesFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. A missing id, or a view of the wrong type, makes the finder
   * throw with the field or method named in the description string, so the layout ids and the
   * fragment's field types must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_next_match, "field 'txtNextMatch'");
    target.txtNextMatch = finder.<CustomFontTextView>castView(view, R.id.txt_next_match, "field 'txtNextMatch'");
    view = finder.findRequiredView(source, R.id.txt_team_name, "field 'txtTeamName'");
    target.txtTeamName = finder.<CustomFontTextView>castView(view, R.id.txt_team_name, "field 'txtTeamName'");
    view = finder.findRequiredView(source, R.id.txt_team_position, "field 'txtTeamPosition'");
    target.txtTeamPosition = finder.<CustomFontTextView>castView(view, R.id.txt_team_position, "field 'txtTeamPosition'");
    view = finder.findRequiredView(source, R.id.img_weather, "field 'txtWeather'");
    target.txtWeather = finder.<CustomFontTextView>castView(view, R.id.img_weather, "field 'txtWeather'");
    view = finder.findRequiredView(source, R.id.progress_importance, "field 'progressImportance'");
    target.progressImportance = finder.<ProgressBar>castView(view, R.id.progress_importance, "field 'progressImportance'");
    view = finder.findRequiredView(source, R.id.progress_assistance, "field 'progressAssistance'");
    target.progressAssistance = finder.<LargeCircularProgress>castView(view, R.id.progress_assistance, "field 'progressAssistance'");
    view = finder.findRequiredView(source, R.id.progress_incomes, "field 'progressIncomes'");
    target.progressIncomes = finder.<LargeCircularProgress>castView(view, R.id.progress_incomes, "field 'progressIncomes'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.<CustomFontTextView>castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.seek_price, "field 'seekPrice'");
    target.seekPrice = finder.<SeekBar>castView(view, R.id.seek_price, "field 'seekPrice'");
    view = finder.findRequiredView(source, R.id.lyt_price, "field 'lytPrice'");
    target.lytPrice = finder.<LinearLayout>castView(view, R.id.lyt_price, "field 'lytPrice'");
    // No cast is needed here because viewForeground, like lytNextMatch below, is declared as a
    // plain View.
    view = finder.findRequiredView(source, R.id.foreground, "field 'viewForeground'");
    target.viewForeground = view;
    view = finder.findRequiredView(source, R.id.innerNotificationView, "field 'innerNotificationView'");
    target.innerNotificationView = finder.<InnerNotificationView>castView(view, R.id.innerNotificationView, "field 'innerNotificationView'");
    view = finder.findRequiredView(source, R.id.lyt_next_match, "field 'lytNextMatch'");
    target.lytNextMatch = view;
    view = finder.findRequiredView(source, R.id.img_player, "field 'imgPlayer'");
    target.imgPlayer = finder.<ImageView>castView(view, R.id.img_player, "field 'imgPlayer'");
    view = finder.findRequiredView(source, R.id.btn_price_less, "method 'onPriceLessClicked'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // can count as a single price step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPriceLessClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_price_more, "method 'onPriceMoreClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPriceMoreClicked();
      }
    });
  }

  /**
   * Clears exactly the fields assigned in bind. The click listeners set on the two price buttons
   * are left in place.
   */
  @Override public void unbind(T target) {
    target.txtNextMatch = null;
    target.txtTeamName = null;
    target.txtTeamPosition = null;
    target.txtWeather = null;
    target.progressImportance = null;
    target.progressAssistance = null;
    target.progressIncomes = null;
    target.txtPrice = null;
    target.seekPrice = null;
    target.lytPrice = null;
    target.viewForeground = null;
    target.innerNotificationView = null;
    target.lytNextMatch = null;
    target.imgPlayer = null;
  }
}
