/*
 * Looks up the four training gauges of a ScoreboardView by resource id and stores them in its
 * package-visible fields, then clears those fields again on unbind.
 */
package com.galdezo.goldenmanager.scoreboard.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.trainings.fragment.ScoreboardTrainingView;

public class ScoreboardView$$ViewBinder<T extends ScoreboardView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.attack_training_view, "field 'attackTrainingView'");
    target.attackTrainingView = finder.castView(view, R.id.attack_training_view, "field 'attackTrainingView'");
    view = finder.findRequiredView(source, R.id.pass_training_view, "field 'passTrainingView'");
    target.passTrainingView = finder.castView(view, R.id.pass_training_view, "field 'passTrainingView'");
    view = finder.findRequiredView(source, R.id.defense_training_view, "field 'defenseTrainingView'");
    target.defenseTrainingView = finder.castView(view, R.id.defense_training_view, "field 'defenseTrainingView'");
    view = finder.findRequiredView(source, R.id.stamina_training_view, "field 'staminaTrainingView'");
    target.staminaTrainingView = finder.castView(view, R.id.stamina_training_view, "field 'staminaTrainingView'");
  }

  @Override
  public void unbind(T target) {
    target.attackTrainingView = null;
    target.passTrainingView = null;
    target.defenseTrainingView = null;
    target.staminaTrainingView = null;
  }
}
