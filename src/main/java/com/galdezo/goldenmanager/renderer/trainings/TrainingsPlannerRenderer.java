/*
 * Draws one slot of the training planner. A null item is an empty slot: it shows a plus marker,
 * the generic trainings glyph in half-transparent white on a transparent background, and no delete
 * cross. A non-null item shows its training's glyph on the background from its type enum. The
 * delete cross appears only when the training is not planified. inflate must run before bind so
 * the three fields are set.
 */
package com.galdezo.goldenmanager.renderer.trainings;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.model.bundle.trainings.TrainingBundle;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class TrainingsPlannerRenderer implements MultiWonder<TrainingBundle, TrainingsPlannerRenderer> {

  @Bind(R.id.txt_training_img)
  CustomFontTextView txtTrainingImg;
  @Bind(R.id.img_cross_delete)
  ImageView imgCrossDelete;
  @Bind(R.id.txt_training_plan_plus)
  CustomFontTextView txtTrainingPlanPlus;

  @Override public void bind(Context context, TrainingBundle item, int viewType, int position) {
    // Both branches set visibility, background, typeface, text and colour on every view, so a row
    // can switch between empty and filled without keeping stale state.
    if (item == null) {
      imgCrossDelete.setVisibility(View.GONE);

      txtTrainingImg.setBackgroundColor(context.getResources().getColor(R.color.transparent));

      txtTrainingPlanPlus.setVisibility(View.VISIBLE);

      // The icon typeface is loaded from assets on every bind.
      Typeface iconosTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/gmfont-webfont.ttf");
      txtTrainingImg.setTypeface(iconosTypeface);
      txtTrainingImg.setText(context.getString(R.string.gmfont_trainings));
      txtTrainingImg.setTextColor(context.getResources().getColor(R.color.white_transparent_50));
    } else {
      txtTrainingPlanPlus.setVisibility(View.GONE);
      txtTrainingImg.setBackgroundResource(R.drawable.gradient_attack_training_rounded);
      Typeface iconosTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/gm_trainings-webfont.ttf");
      txtTrainingImg.setTypeface(iconosTypeface);
      String trainingId = item.getTrainingType().getId();

      // The glyph is the string resource named "gmf_trainings_" plus the training type id; id "3"
      // looks up gmf_trainings_3.
      txtTrainingImg.setText(Utils.getStringResourceByName(context, "gmf_trainings_" + trainingId));

      txtTrainingImg.setBackgroundResource(item.getTrainingTypeEnum().trainingBGResource);
      txtTrainingImg.setTextColor(context.getResources().getColor(R.color.black_transparent_50));
      // A planified training cannot be removed from here, so it hides the cross.
      if (item.isPlanified()) {
        imgCrossDelete.setVisibility(View.GONE);
      } else {
        imgCrossDelete.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override public int getViewTypeCount() {
    return 1;
  }

  @Override public int getViewType(TrainingBundle item) {
    return 0;
  }

  @Override public View inflate(LayoutInflater inflater, ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.row_training_planner, parent, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public TrainingsPlannerRenderer newInstance() {
    return new TrainingsPlannerRenderer();
  }
}
