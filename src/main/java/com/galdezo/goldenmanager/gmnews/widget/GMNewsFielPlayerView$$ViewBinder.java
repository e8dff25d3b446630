/*
 * Copies each view of a player card, looked up by resource id in the given source, into the
 * matching field of a GMNewsFielPlayerView, and nulls those fields again on unbind.
 * ButterKnife.bind(this) in the view's constructor is what reaches bind here. Every lookup uses
 * findRequiredView, and the quoted field name labels the error raised when an id is absent or has
 * the wrong view class.
 */
package com.galdezo.goldenmanager.gmnews.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class GMNewsFielPlayerView$$ViewBinder<T extends com.galdezo.goldenmanager.gmnews.widget.GMNewsFielPlayerView>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and then cast to the type of the field it is assigned to, so a layout
   * whose view at that id has another class fails here rather than at first use.
   */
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
    view = finder.findRequiredView(source, R.id.txt_star, "field 'txtStar'");
    target.txtStar = finder.castView(view, R.id.txt_star, "field 'txtStar'");
    view = finder.findRequiredView(source, R.id.txt_lvl, "field 'txtlvl'");
    target.txtlvl = finder.castView(view, R.id.txt_lvl, "field 'txtlvl'");
    view = finder.findRequiredView(source, R.id.progress_tiredness, "field 'progressTiredness'");
    target.progressTiredness = finder.castView(view, R.id.progress_tiredness, "field 'progressTiredness'");
  }

  /**
   * Drops all seven view references; reading any of these fields after this call gives null.
   */
  @Override public void unbind(T target) {
    target.imgPlayer = null;
    target.imgIssue = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtStar = null;
    target.txtlvl = null;
    target.progressTiredness = null;
  }
}
