/*
 * Connects the fields of a FinancesFragment to the views of its inflated layout and wires the two
 * price buttons to the fragment's click handlers. bind must run once the layout exists: it looks
 * up each id in source, casts the view to the field's type and stores it on the target, then
 * attaches the click listeners. unbind clears the same fields so that the target no longer refers
 * to the views.
 */
package com.galdezo.goldenmanager.finances.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

/**
 * The type bound T lets bind assign the package-visible fields and call the click handlers of
 * FinancesFragment or any subclass of it.
 */
public class FinancesFragment$$ViewBinder<T extends FinancesFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a missing id or a view of the wrong type stops binding with
   * an error that carries the quoted description. Fields are assigned in order, so a failure
   * leaves the earlier ones set and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_next_match, "field 'txtNextMatch'");
    target.txtNextMatch = finder.castView(view, R.id.txt_next_match, "field 'txtNextMatch'");
    view = finder.findRequiredView(source, R.id.txt_team_name, "field 'txtTeamName'");
    target.txtTeamName = finder.castView(view, R.id.txt_team_name, "field 'txtTeamName'");
    view = finder.findRequiredView(source, R.id.txt_team_position, "field 'txtTeamPosition'");
    target.txtTeamPosition = finder.castView(view, R.id.txt_team_position, "field 'txtTeamPosition'");
    // The field txtWeather is looked up under the img_weather id and cast to the field's declared
    // text view type.
    view = finder.findRequiredView(source, R.id.img_weather, "field 'txtWeather'");
    target.txtWeather = finder.castView(view, R.id.img_weather, "field 'txtWeather'");
    view = finder.findRequiredView(source, R.id.progress_importance, "field 'progressImportance'");
    target.progressImportance = finder.castView(view, R.id.progress_importance, "field 'progressImportance'");
    view = finder.findRequiredView(source, R.id.progress_assistance, "field 'progressAssistance'");
    target.progressAssistance = finder.castView(view, R.id.progress_assistance, "field 'progressAssistance'");
    view = finder.findRequiredView(source, R.id.progress_incomes, "field 'progressIncomes'");
    target.progressIncomes = finder.castView(view, R.id.progress_incomes, "field 'progressIncomes'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.seek_price, "field 'seekPrice'");
    target.seekPrice = finder.castView(view, R.id.seek_price, "field 'seekPrice'");
    view = finder.findRequiredView(source, R.id.lyt_price, "field 'lytPrice'");
    target.lytPrice = finder.castView(view, R.id.lyt_price, "field 'lytPrice'");
    view = finder.findRequiredView(source, R.id.foreground, "field 'viewForeground'");
    // Declared as a plain View, so the found view is stored without a cast; the same holds for
    // lytNextMatch below.
    target.viewForeground = view;
    view = finder.findRequiredView(source, R.id.embeddedMessageView, "field 'embeddedMessageView'");
    target.embeddedMessageView = finder.castView(view, R.id.embeddedMessageView, "field 'embeddedMessageView'");
    view = finder.findRequiredView(source, R.id.lyt_next_match, "field 'lytNextMatch'");
    target.lytNextMatch = view;
    view = finder.findRequiredView(source, R.id.img_player, "field 'imgPlayer'");
    target.imgPlayer = finder.castView(view, R.id.img_player, "field 'imgPlayer'");
    // The two buttons are not stored in fields; only the listeners attached to them keep a path
    // back to the target.
    view = finder.findRequiredView(source, R.id.btn_price_less, "method 'onPriceLessClicked'");
    // The debouncing listener ignores a click that comes in right after one it has just handled,
    // so a quick double tap steps the price once.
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
   * Nulls all fourteen fields that bind assigned. The click listeners stay attached to the two
   * button views and still reach the target through them.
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
    target.embeddedMessageView = null;
    target.lytNextMatch = null;
    target.imgPlayer = null;
  }
}
