/*
 * Connects the nine child views of the field_player_view layout to FieldPlayerView's fields,
 * looking each one up by id and casting it to the field's type. Every lookup here is required, so
 * the layout must contain all nine ids, and a missing one fails with an error naming the field.
 * unbind sets all nine references back to null so that the target no longer holds the views.
 */
package com.galdezo.goldenmanager.lineup.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FieldPlayerView$$ViewBinder<T extends com.galdezo.goldenmanager.lineup.view.FieldPlayerView> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_player, "field 'imgPlayer'");
    target.imgPlayer = finder.castView(view, R.id.img_player, "field 'imgPlayer'");
    view = finder.findRequiredView(source, R.id.img_issue, "field 'imgIssue'");
    target.imgIssue = finder.castView(view, R.id.img_issue, "field 'imgIssue'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_position, "field 'txtPosition'");
    target.txtPosition = finder.castView(view, R.id.txt_position, "field 'txtPosition'");
    view = finder.findRequiredView(source, R.id.txt_position_name, "field 'txtPositionName'");
    target.txtPositionName = finder.castView(view, R.id.txt_position_name, "field 'txtPositionName'");
    // No cast is made because lytContainer is declared as a plain View.
    view = finder.findRequiredView(source, R.id.lyt_container, "field 'lytContainer'");
    target.lytContainer = view;
    view = finder.findRequiredView(source, R.id.txt_star, "field 'txtStar'");
    target.txtStar = finder.castView(view, R.id.txt_star, "field 'txtStar'");
    view = finder.findRequiredView(source, R.id.txt_lvl, "field 'txtlvl'");
    target.txtlvl = finder.castView(view, R.id.txt_lvl, "field 'txtlvl'");
    view = finder.findRequiredView(source, R.id.progress_tiredness, "field 'progressTiredness'");
    target.progressTiredness = finder.castView(view, R.id.progress_tiredness, "field 'progressTiredness'");
  }

  @Override public void unbind(T target) {
    target.imgPlayer = null;
    target.imgIssue = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtPositionName = null;
    target.lytContainer = null;
    target.txtStar = null;
    target.txtlvl = null;
    target.progressTiredness = null;
  }
}
