/*
 * A clickable card with a golden rounded foreground that shows the session user's avatar and their
 * team's name and level. On construction it inflates its partial layout, binds its three child
 * views, then schedules three loads that read from the application's session: team name and level
 * after the long animation delay, and the avatar on a later pass of the message loop. Each load
 * does nothing when the session has no team or user. The reload methods rerun a load, and the
 * setters overwrite text directly, which a still-pending delayed load will later replace.
 */
package com.galdezo.goldenmanager.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cesards.android.foregroundviews.ForegroundRelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.squareup.picasso.Picasso;

public class ProfileView extends ForegroundRelativeLayout {

    @Bind(R.id.profile_image) ImageView profileView;
    @Bind(R.id.profile_level) CustomFontTextView levelView;
    @Bind(R.id.profile_team) CustomFontTextView teamView;

    public ProfileView(final Context context) {
        super(context);
        init();
    }

    public ProfileView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.setForeground(getResources().getDrawable(R.drawable.fg_golden_rounded_30));
        this.setClickable(true);
        inflate(getContext(), R.layout.partial_profile, this);
        // Binding has to follow inflate, because the fields are found among the inflated children,
        // and the loads below use them straight away.
        ButterKnife.bind(this);

        loadTeamInfo();
        loadLevelInfo();
        loadProfileImages();
    }

    private void loadTeamInfo() {
        // Posting on the view delays the session read by the animation_time_long integer resource,
        // in milliseconds, so the text appears only after that interval.
        teamView.postDelayed(() -> {
            final Team team = BaseApplication.getInstance().getGoldenSession().getMyTeam();
            if (team != null) teamView.setText(team.getName());
        }, getResources().getInteger(R.integer.animation_time_long));
    }

    private void loadLevelInfo() {
        levelView.postDelayed(() -> {
            final Team team = BaseApplication.getInstance().getGoldenSession().getMyTeam();
            if (team != null) {
                final String level = team.getLevel();
                // The level string becomes part of a resource name, so a level "X" looks up
                // "levels.names.X"; the text color is also chosen from the same level.
                final String levelText = Utils.getStringResourceByName(getContext(), "levels.names." + level);
                levelView.setTextColor(GMUtils.getTextColorByLevel(getContext(), level));
                levelView.setText(levelText);
            }
        }, getResources().getInteger(R.integer.animation_time_long));
    }

    private void loadProfileImages() {
        // A Handler created here uses the constructing thread's looper, and posting defers the
        // avatar load until the current message, including this construction, has finished.
        final Handler handler = new Handler();
        handler.post(()-> {
            final User user = BaseApplication.getInstance().getGoldenSession().getUser();
            // Picasso fits and center-crops the large avatar into the image view; with no user the
            // image is left unchanged.
            if (user != null) Picasso.with(getContext()).load(user.getLargeAvatarUrl()).fit().centerCrop().into(profileView);
        });
    }

    public void reloadTeamInfo() {
        this.loadTeamInfo();
    }

    public void reloadProfileView() {
        this.loadProfileImages();
    }

    /**
     * Only the text changes here; unlike loadLevelInfo, the level color is not updated.
     */
    public void setLevel(final String newLevel) {
        levelView.setText(newLevel);
    }

    public void setTeamView(final String newTeam) {
        teamView.setText(newTeam);
    }
}
