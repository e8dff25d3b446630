/*
 * Runs the team-skills step of signup as a chain of animations. Once the activity is created, the
 * whiteboard image starts pulsing after a delay. A tap on it stops the pulse and slides in the
 * attack, pass and defense layouts strictly one after another, each started from the previous
 * one's end callback. One second after the last one ends, the host is told onTeamSkillsFinished.
 * The chain is cut short through LabelAnimationListener's cancel flag, through the labelAnimator
 * field and through the handler, all of which onDestroyView clears.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.util.MusicManager;

/**
 * Fragment to show the team skills.
 */
public class SignupTeamSkillsFragment extends BaseFragment {

    LinearLayout lytAttack;
    LinearLayout lytPass;
    LinearLayout lytDefense;
    ImageView imgWhiteboard;

    /**
     * Loaded in onActivityCreated and cancelled by the first whiteboard tap. A tap before
     * onActivityCreated would find it null.
     */
    private AnimatorSet pulseAnimator;
    /**
     * Holds the most recently created label set. Each set starts only after the previous one ends,
     * so this is the one still running, and it is the one onDestroyView cancels.
     */
    private AnimatorSet labelAnimator;
    OnSignupInteractionListener listener;
    /**
     * Runs the delayed finish callback on the Looper of the thread that constructed the fragment.
     * onDestroyView clears its pending messages.
     */
    Handler handler = new Handler();

    @Override public void onEvent(GenericEvent event) { }

    @Override public String getFragmentName() {
        return SignupTeamSkillsFragment.class.getSimpleName();
    }

    public static SignupTeamSkillsFragment newInstance() {
        return new SignupTeamSkillsFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_team_skills, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (OnSignupInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " " + getString(R.string.fragment_signup_listener_error));
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started here rather than in onCreateView because the resources and the injected
        // imgWhiteboard are both available by this point.
        this.startPulse();
    }

    /**
     * Creates the pulse animator, and starts it after the long animation time.
     */
    private void startPulse() {
        this.pulseAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this.getActivity(), R.animator.pulse);
        this.pulseAnimator.setTarget(this.imgWhiteboard);
        // The pulse waits the resource value animation_time_long before starting. The same integer
        // is used as each label's duration in slideAndFadeIn.
        this.pulseAnimator.setStartDelay(this.getResources().getInteger(R.integer.animation_time_long));
        this.pulseAnimator.start();
    }

    /**
     * Cancels the pulse animation, and animates the attack, pass and defense labels
     * one after the other.
     */
    public void onClickWhiteboard() {
        this.pulseAnimator.cancel();
        // Disabling the image keeps later taps from running the chain again. A second run would
        // call cancel on an already-cancelled pulse and start duplicate label sets.
        this.imgWhiteboard.setEnabled(false);
        this.imgWhiteboard.setImageDrawable(this.getResources().getDrawable(R.drawable.whiteboard));
        // The attack set is the head of the chain. Its end callback starts the pass set, and the
        // pass set's callback starts the defense set.
        final AnimatorSet labelSet = this.slideAndFadeIn(this.lytAttack);
        labelSet.addListener(new LabelAnimationListener() {
            @Override protected void onAnimationFinished() {
               SignupTeamSkillsFragment.this.animatePassLabel();
            }
        });
        labelSet.start();
        MusicManager.play(R.raw.silbato);
    }

    /**
     * Animates the pass label and calls {@link #animateDefenseLabel()}
     * method when finishes.
     */
    final void animatePassLabel() {
        final AnimatorSet passSet = this.slideAndFadeIn(this.lytPass);
        passSet.addListener(new LabelAnimationListener() {
            @Override protected void onAnimationFinished() {
              SignupTeamSkillsFragment.this.animateDefenseLabel();
            }
        });
        passSet.start();
    }

    /**
     * Animates the defense label and, a second after it finishes, calls
     * {@code OnSignupInteractionListener#onTeamSkillsFinished()}.
     */
    final void animateDefenseLabel() {
        final AnimatorSet defenseSet = this.slideAndFadeIn(this.lytDefense);
        defenseSet.addListener(new LabelAnimationListener() {
            @Override protected void onAnimationFinished() {
                // Waits 1000 ms after the defense label ends before handing control back to the
                // host.
                SignupTeamSkillsFragment.this.handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        // If the fragment detached during the delay, getActivity is null and the
                        // host is not notified.
                        if (SignupTeamSkillsFragment.this.getActivity() != null) {
                            listener.onTeamSkillsFinished();
                        }
                    }
                }, 1000);
            }
        });
        defenseSet.start();
    }

    /**
     * Loads the slide and fade in animation for the given layout.
     *
     * @param lytToAnimate The linear layout to animate.
     * @return An AnimatorSet with the loaded animation.
     */
    private AnimatorSet slideAndFadeIn(LinearLayout lytToAnimate) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this.getActivity(), R.animator.slide_and_fade_in);
        set.setTarget(lytToAnimate);
        // Overrides whatever duration the XML animator declares, so all three labels share the
        // animation_time_long length.
        set.setDuration(this.getResources().getInteger(R.integer.animation_time_long));
        // Each call replaces the stored set, which is how labelAnimator always tracks the newest
        // stage of the chain.
        this.labelAnimator = set;
        return set;
    }

    @Override public void onDestroyView() {
        if (this.labelAnimator != null) {
            // Cancelling flags the set's LabelAnimationListener, so the end event that follows
            // does not start the next stage on a torn-down view.
            this.labelAnimator.cancel();
        }
        super.onDestroyView();
        ButterKnife.reset(this);
        // Drops any pending 1000 ms finish callback so it cannot fire after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Animator also calls onAnimationEnd after onAnimationCancel, so a cancelled label set is
     * remembered and does not advance the chain.
     */
    abstract class LabelAnimationListener implements Animator.AnimatorListener {
        /**
         * Each listener instance belongs to one set. Once true, this flag stays true, so that set
         * can never advance the chain.
         */
        private boolean cancelled;

        @Override public void onAnimationStart(Animator animation) { }

        @Override public void onAnimationEnd(Animator animation) {
            if (!this.cancelled) {
                this.onAnimationFinished();
            }
        }

        @Override public void onAnimationCancel(Animator animation) {
            this.cancelled = true;
        }

        @Override public void onAnimationRepeat(Animator animation) { }

        abstract protected void onAnimationFinished();
    }
}
