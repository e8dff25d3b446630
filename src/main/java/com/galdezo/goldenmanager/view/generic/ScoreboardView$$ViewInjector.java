/*
 * Binds a ScoreboardView to its inflated layout. inject looks up the four training child views by
 * id and stores each one in the matching package-private field of the target. It also routes
 * clicks on any of them to target.onScoreboardClick, passing the clicked view. reset clears those
 * fields again. inject needs the layout already inflated into the source, since every lookup is
 * required.
 */
package com.galdezo.goldenmanager.view.generic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.trainings.ScoreboardTrainingView;

public class ScoreboardView$$ViewInjector {
    /**
     * findRequiredView fails with the given description when an id is absent, so a layout missing
     * any of the four views stops injection at that point and leaves later fields unset.
     */
    public static void inject(ButterKnife.Finder finder, final ScoreboardView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.attack_training_view, "field 'attackTrainingView' and method 'onScoreboardClick'");
        target.attackTrainingView = (ScoreboardTrainingView)view;
        // The debouncing listener filters rapid repeated taps, so one tap leads to one
        // onScoreboardClick. The cast succeeds because the listener is attached to the view cast
        // to ScoreboardTrainingView just above.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onScoreboardClick((ScoreboardTrainingView) clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.pass_training_view, "field 'passTrainingView' and method 'onScoreboardClick'");
        target.passTrainingView = (ScoreboardTrainingView)view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onScoreboardClick((ScoreboardTrainingView) clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.defense_training_view, "field 'defenseTrainingView' and method 'onScoreboardClick'");
        target.defenseTrainingView = (ScoreboardTrainingView)view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onScoreboardClick((ScoreboardTrainingView) clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.stamina_training_view, "field 'staminaTrainingView' and method 'onScoreboardClick'");
        target.staminaTrainingView = (ScoreboardTrainingView)view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onScoreboardClick((ScoreboardTrainingView) clicked);
            }
        });
    }

    /**
     * Clears only the four view references; the click listeners stay attached to the views
     * themselves.
     */
    public static void reset(ScoreboardView target) {
        target.attackTrainingView = null;
        target.passTrainingView = null;
        target.defenseTrainingView = null;
        target.staminaTrainingView = null;
    }
}
