/*
 * Butter Knife binder that finds the four score gauges in the inflated scoreboard layout by
 * resource id and assigns them to the package-private fields of the scoreboard view, then clears
 * them again on unbind. findRequiredView throws if an id is missing, using the description string
 * in its message, and castView converts the found view to the field's type.
 */
package com.galdezo.goldenmanager.view.actionbar;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.LargeCircularProgress;

// Generated code from Butter Knife. Do not modify!
public class ActionbarScoreboardView$$ViewBinder<T extends com.galdezo.goldenmanager.view.actionbar.ActionbarScoreboardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.score_attack, "field 'attackView'");
    target.attackView = finder.castView(view, R.id.score_attack, "field 'attackView'");
    view = finder.findRequiredView(source, R.id.score_pass, "field 'passView'");
    target.passView = finder.castView(view, R.id.score_pass, "field 'passView'");
    view = finder.findRequiredView(source, R.id.score_defense, "field 'defenseView'");
    target.defenseView = finder.castView(view, R.id.score_defense, "field 'defenseView'");
    view = finder.findRequiredView(source, R.id.score_stamina, "field 'staminaView'");
    target.staminaView = finder.castView(view, R.id.score_stamina, "field 'staminaView'");
  }

  /**
   * Nulls every bound field so the target stops referencing its child views; the fields must be
   * bound again before any method of the target uses them.
   */
  @Override public void unbind(T target) {
    target.attackView = null;
    target.passView = null;
    target.defenseView = null;
    target.staminaView = null;
  }
}
