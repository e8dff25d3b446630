/*
 * Base row for one world tour step. Subclasses supply the layout, the constructors inflate and
 * bind it, and callers then fill in the team name, badge and profile picture. Visibility is set
 * either at once, through showViews or resetViews, or animated through showViewsAnimated. That
 * method records each animator it starts, so a later call or cancelAnimations can stop them, and
 * the last animator of a run tells the TourStep whether it finished without being cancelled.
 */
package com.galdezo.goldenmanager.world_tour.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.world_tour.model.pojo.TourStep;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public abstract class WorldTourStepView extends RelativeLayout {

    @Bind(R.id.view_tour_team_bg)
    View teamBackground;

    @Bind(R.id.img_world_tour_rival_flag)
    ImageView imgFlag;

    @Bind(R.id.img_world_tour_current_step_profile)
    ImageView imgProfile;

    @Bind(R.id.img_world_tour_rival_team)
    CustomFontTextView txtTeam;

    @Bind(R.id.bg_glow_tour)
    View viewGlow;

    @Bind(R.id.txt_locker)
    View txtLock;

    @Bind(R.id.lyt_locker_bg)
    View viewLockBackground;

    /**
     * Animators started by the latest showViewsAnimated call; created in init and emptied by
     * cancelAnimations.
     */
    private ArrayList<Animator> animations;

    public WorldTourStepView(Context context) {
        super(context);
        init();
    }

    public WorldTourStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorldTourStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public WorldTourStepView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public View getTeamBackground() {
        return teamBackground;
    }

    public View getViewLockBackground() {
        return viewLockBackground;
    }

    public void setTeamName(String name) {
        txtTeam.setText(name);
    }

    public void setTeamBadge(int worldTourTeamId) {
        // The drawable is looked up by a resource name built from the team id, e.g. id 7 gives
        // tour_step_team_badge_7.
        imgFlag.setImageDrawable(Utils.getDrawableResourceByName(getContext(), "tour_step_team_badge_" + worldTourTeamId));
    }

    public void setTeamBadge(String rivalBadgeUrl) {
        // Remote badge variant: Picasso loads the URL asynchronously into the flag view.
        Picasso.with(getContext()).load(rivalBadgeUrl).into(imgFlag);
    }

    public void loadImageProfile(boolean isCurrent) {
        // Only the current step shows the signed-in user's large avatar; other rows leave the
        // profile image as it is.
        if (isCurrent) {
            User user = BaseApplication.getInstance().getGoldenSession().getUser();
            Picasso.with(getContext())
                    .load(user.getLargeAvatarUrl())
                    .fit()
                    .centerCrop()
                    .into(imgProfile);
        }
    }

    /**
     * Puts every child in its final state without animation: profile and glow show only for the
     * current step, and the lock views only while the step is locked. Scales are set back to 1.
     */
    public void showViews(boolean isCurrent, boolean isUnlocked) {
        teamBackground.setAlpha(1f);
        imgFlag.setAlpha(1f);
        imgFlag.setScaleX(1f);
        imgFlag.setScaleY(1f);
        txtTeam.setAlpha(1f);
        imgProfile.setAlpha(isCurrent ? 1f : 0f);
        imgProfile.setScaleX(1f);
        imgProfile.setScaleY(1f);
        viewGlow.setAlpha(isCurrent ? 1f : 0f);
        viewGlow.setVisibility(VISIBLE);
        viewLockBackground.setAlpha(isUnlocked ? 0f : 1f);
        viewLockBackground.setVisibility(isUnlocked ? View.INVISIBLE : View.VISIBLE);
        txtLock.setAlpha(isUnlocked ? 0f : 1f);
        txtLock.setScaleX(1f);
        txtLock.setScaleY(1f);
    }

    /**
     * Hides the content by alpha only, keeping the glow visible and the lock background invisible,
     * so later fades start from zero.
     */
    public void resetViews() {
        teamBackground.setAlpha(0f);
        imgFlag.setAlpha(0f);
        txtTeam.setAlpha(0f);
        imgProfile.setAlpha(0f);
        viewGlow.setAlpha(0f);
        viewGlow.setVisibility(VISIBLE);
        viewLockBackground.setAlpha(0f);
        viewLockBackground.setVisibility(View.INVISIBLE);
        txtLock.setAlpha(0f);
    }

    public void showViewsAnimated(TourStep tourStep) {
        // Stops the animators from any previous call first, so two runs never drive the same views
        // at once.
        cancelAnimations();
        // Delays come from integer resources: profile and glow wait the long delay, lock views the
        // medium one, and team views start at once.
        int animDelay = getResources().getInteger(R.integer.animation_time_long);
        int lockAnimDelay = getResources().getInteger(R.integer.animation_time_medium);
        animations.add(AnimationUtils.fadeIn(teamBackground, 0));
        animations.add(AnimationUtils.pop(imgFlag, 0));
        animations.add(AnimationUtils.fadeIn(txtTeam, 0));

        if (tourStep.isCurrent()) {
            animations.add(AnimationUtils.pop(imgProfile, animDelay));
            // Alpha is zeroed before the glow is made visible, so it fades in from nothing.
            viewGlow.setAlpha(0f);
            viewGlow.setVisibility(VISIBLE);
            animations.add(AnimationUtils.fadeIn(viewGlow, animDelay));
        } else {
            // GONE, unlike the INVISIBLE used elsewhere, also takes the glow out of layout.
            viewGlow.setVisibility(GONE);
        }

        if (!tourStep.isUnlocked()) {
            viewLockBackground.setAlpha(0f);
            viewLockBackground.setVisibility(VISIBLE);
            animations.add(AnimationUtils.fadeIn(viewLockBackground, lockAnimDelay));
            animations.add(AnimationUtils.pop(txtLock, lockAnimDelay));
        } else {
            // Unlocked steps hide the lock instantly, with no animator.
            viewLockBackground.setVisibility(View.INVISIBLE);
            txtLock.setAlpha(0f);
        }

        // The listener goes on the last animator added, which depends on the step: the lock pop
        // when locked, the glow fade when current and unlocked, and the team text fade otherwise.
        // Three animators are always added first, so get cannot fail here.
        animations.get(animations.size() - 1).addListener(new AnimatorListenerAdapter() {
            // Per-run flag, needed because a cancelled Animator also calls onAnimationEnd, so the
            // end callback alone cannot tell the two cases apart.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Marks the step as animated only when the run ended without being cancelled.
                tourStep.setAnimated(!cancelled);
            }
        });
    }

    private void init() {
        // The layout must be inflated before ButterKnife binds, because binding looks up the ids
        // among this view's children.
        renderView();
        ButterKnife.bind(this);
        animations = new ArrayList<>();
    }

    public void cancelAnimations() {
        // animations is null when init did not run.
        if (animations != null) {
            for (Animator a : animations) {
                a.cancel();
            }
            animations.clear();
        }
    }

    /**
     * Runs from the superclass constructors, before subclass field initialisers, so
     * implementations must only inflate into this view.
     */
    public abstract View renderView();
}
