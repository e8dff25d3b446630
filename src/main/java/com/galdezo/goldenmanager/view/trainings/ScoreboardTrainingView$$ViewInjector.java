/*
 * Binds a ScoreboardTrainingView's score container, circular progress, star image and type label
 * to the children with matching ids in its inflated layout, and reset clears them.
 */
package com.galdezo.goldenmanager.view.trainings;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LargeCircularProgress;

public class ScoreboardTrainingView$$ViewInjector {
  /**
   * Only lookups are made here, with no listeners; each lookup carries a text naming the field it
   * fills.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.view.trainings.ScoreboardTrainingView target, Object source) {
    target.scoreContainer = (LinearLayout) finder.findRequiredView(source, R.id.scoreview_container, "field 'scoreContainer'");
    target.scoreview = (LargeCircularProgress) finder.findRequiredView(source, R.id.scoreview, "field 'scoreview'");
    target.imgStar = (ImageView) finder.findRequiredView(source, R.id.img_star, "field 'imgStar'");
    target.txtTypePosition = (CustomFontTextView) finder.findRequiredView(source, R.id.txt_type_position, "field 'txtTypePosition'");
  }

  /**
   * Clears the four references, so the view's setters cannot be used until inject runs again.
   */
  public static void reset(com.galdezo.goldenmanager.view.trainings.ScoreboardTrainingView target) {
    target.scoreContainer = null;
    target.scoreview = null;
    target.imgStar = null;
    target.txtTypePosition = null;
  }
}
