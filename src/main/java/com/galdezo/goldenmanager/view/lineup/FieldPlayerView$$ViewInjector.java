/*
 * Binds each widget field of a FieldPlayerView to the view found under its layout id in the
 * source, casting it to the field's declared type, while reset clears the same fields to null.
 */
package com.galdezo.goldenmanager.view.lineup;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FieldPlayerView$$ViewInjector {
  /**
   * Fills nine fields one after another; if the view under an id has a different type than its
   * field, the cast throws ClassCastException and the fields after it stay unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.view.lineup.FieldPlayerView target, Object source) {
    View view;
    view = finder.a(source, R.id.img_player, "field 'imgPlayer'");
    target.imgPlayer = (ImageView) view;
    view = finder.a(source, R.id.img_issue, "field 'imgIssue'");
    target.imgIssue = (ImageView) view;
    view = finder.a(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) view;
    view = finder.a(source, R.id.txt_position, "field 'txtPosition'");
    target.txtPosition = (TextView) view;
    view = finder.a(source, R.id.txt_position_name, "field 'txtPositionName'");
    target.txtPositionName = (TextView) view;
    view = finder.a(source, R.id.lyt_container, "field 'lytContainer'");
    // lytContainer is declared as a plain View, so no cast is needed here.
    target.lytContainer = view;
    view = finder.a(source, R.id.txt_star, "field 'txtStar'");
    target.txtStar = (TextView) view;
    view = finder.a(source, R.id.txt_lvl, "field 'txtlvl'");
    target.txtLvl = (TextView) view;
    view = finder.a(source, R.id.progress_tiredness, "field 'progressTiredness'");
    target.progressTiredness = (ProgressBar) view;
  }

  /**
   * Nulls every field that inject assigned, so the target keeps no references to the inflated
   * views.
   */
  public static void reset(com.galdezo.goldenmanager.view.lineup.FieldPlayerView target) {
    target.imgPlayer = null;
    target.imgIssue = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtPositionName = null;
    target.lytContainer = null;
    target.txtStar = null;
    target.txtLvl = null;
    target.progressTiredness = null;
  }
}
