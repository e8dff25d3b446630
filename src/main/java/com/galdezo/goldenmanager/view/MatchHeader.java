/*
 * Shows a match score line as a horizontal row, with home goals and team name on one side, away on
 * the other, and a center panel between them. Each constructor calls init, which inflates the
 * header layout into this view and then binds the fields. After that, the setters only forward
 * strings to the bound text views. setHomeMatch swaps the background drawables of the three
 * containers based on one flag.
 */
package com.galdezo.goldenmanager.view;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * MatchHeader definition view
 */
public class MatchHeader extends LinearLayout {

    @Bind(R.id.txt_match_home_goals) CustomFontTextView homeGoals;
    @Bind(R.id.txt_match_home_team_name) CustomFontTextView homeTeamName;
    @Bind(R.id.txt_match_away_goals) CustomFontTextView awayGoals;
    @Bind(R.id.txt_match_away_team_name) CustomFontTextView awayTeamName;
    @Bind(R.id.lyt_match_away) LinearLayout awayMatchContainer;
    @Bind(R.id.lyt_match_home) LinearLayout homeMatchContainer;
    @Bind(R.id.lyt_match_center) View centerMatchContainer;

    public MatchHeader(Context context) {
        super(context);
        init();
    }

    public MatchHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MatchHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflation must come before binding: the bound IDs live in the inflated layout, and
        // binding first would fail because the required views are not yet children.
        inflate(getContext(), R.layout.match_header, this);
        ButterKnife.bind(this);
        //The header itself is not clickable
        setClickable(false);
        //Enable layout change animations
        LayoutTransition layoutTransition = new LayoutTransition();
        // With a LayoutTransition attached, child visibility and layout changes inside this row
        // are animated rather than applied at once.
        setLayoutTransition(layoutTransition);
        setOrientation(HORIZONTAL);
        // Baseline alignment is off, so the children are placed without lining up their text
        // baselines.
        setBaselineAligned(false);
    }

    public void setHomeGoals(String homeGoals) {
        this.homeGoals.setText(homeGoals);
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName.setText(homeTeamName);
    }

    public void setAwayGoals(String awayGoals) {
        this.awayGoals.setText(awayGoals);
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName.setText(awayTeamName);
    }

    /**
     * The flagged side gets the home drawable and the other side the away drawable. For example,
     * true gives home, away and time_home for the home, away and center containers; false gives
     * away, home and time_away.
     */
    public void setHomeMatch(boolean homeMatch) {
        homeMatchContainer.setBackgroundResource(homeMatch ? R.drawable.home : R.drawable.away);
        awayMatchContainer.setBackgroundResource(!homeMatch ? R.drawable.home : R.drawable.away);
        centerMatchContainer.setBackgroundResource(homeMatch ? R.drawable.time_home : R.drawable.time_away);
    }
}
