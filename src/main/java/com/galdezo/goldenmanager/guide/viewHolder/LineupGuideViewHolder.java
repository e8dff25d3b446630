/*
 * Lineup contract for guide steps: three show methods each take an AnimatorListener, three getters
 * return arrays of scoreboard views, and hideLineup hides the lineup.
 */
package com.galdezo.goldenmanager.guide.viewHolder;

import android.animation.Animator;
import android.view.View;

public interface LineupGuideViewHolder extends GuideViewHolder {

    void showAttackPlayers(Animator.AnimatorListener animatorListener);

    void showPassPlayers(Animator.AnimatorListener animatorListener);

    void showDefensePlayers(Animator.AnimatorListener animatorListener);

    /**
     * Get the blue glow drawables pointers
     * to interact with them
     */
    View[] getAttackScoreboard();

    /**
     * Like getAttackScoreboard, returns an array of views, here for the pass scoreboard.
     */
    View[] getPassScoreboard();

    View[] getDefenseScoreboard();

    void hideLineup();
}
