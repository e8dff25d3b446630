/*
 * Wires the seven view fields of GMNewsFieldPlayerView to the children of an inflated layout, and
 * clears them again later. bind looks up each id in source and casts the view it finds to the
 * field's declared type. The quoted field name only labels the error raised when a view is missing
 * or has the wrong type. unbind sets every field back to null, so the target must not use them
 * again until it is bound anew.
 */
package com.galdezo.goldenmanager.gmnews.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class GMNewsFieldPlayerView$$ViewBinder<T extends GMNewsFieldPlayerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so each of these ids must exist in the
    // layout the target inflated.
    view = finder.findRequiredView(source, R.id.img_player, "field 'imgPlayer'");
    target.imgPlayer = finder.castView(view, R.id.img_player, "field 'imgPlayer'");
    view = finder.findRequiredView(source, R.id.img_issue, "field 'imgIssue'");
    target.imgIssue = finder.castView(view, R.id.img_issue, "field 'imgIssue'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_position, "field 'txtPosition'");
    target.txtPosition = finder.castView(view, R.id.txt_position, "field 'txtPosition'");
    view = finder.findRequiredView(source, R.id.txt_star, "field 'txtStar'");
    target.txtStar = finder.castView(view, R.id.txt_star, "field 'txtStar'");
    view = finder.findRequiredView(source, R.id.txt_lvl, "field 'txtlvl'");
    target.txtlvl = finder.castView(view, R.id.txt_lvl, "field 'txtlvl'");
    view = finder.findRequiredView(source, R.id.progress_tiredness, "field 'progressTiredness'");
    target.progressTiredness = finder.castView(view, R.id.progress_tiredness, "field 'progressTiredness'");
  }

  @Override public void unbind(T target) {
    // Nulling drops the references so the views can be collected along with their layout.
    target.imgPlayer = null;
    target.imgIssue = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtStar = null;
    target.txtlvl = null;
    target.progressTiredness = null;
  }
}
