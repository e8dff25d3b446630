/*
 * Renders a competition's matchdays with five row kinds: group header, matchday subheader, match
 * row, see-all row and empty separator. getViewType maps a bundle to a type, createView inflates
 * that type's layout and injects its widgets into this object's fields, and bindView fills them. A
 * match row shows both teams and either the score or, while the match is live or awaiting its
 * result, a spinning ball. It marks the user's team with a win, tie or lose score background and
 * turns taps on other teams or on a scored result into events.
 */
package com.galdezo.goldenmanager.renderer.competitions;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.model.bundle.competitions.MatchDayBundle;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MatchdaysRenderer implements MultiWonder<MatchDayBundle> {

    /**
     * Package-visible for MatchdaysRenderer$$ViewInjector; null until createView injects a view.
     */
    CustomFontTextView header;
    ImageView homeFbIcon;
    CustomFontTextView homePlayer;
    CustomFontTextView score;
    CustomFontTextView awayPlayer;
    ImageView awayFbIcon;
    LinearLayout homeLayout;
    LinearLayout awayLayout;
    FrameLayout scoreLayout;
    ImageView ball;

    /**
     * One infinite rotation per renderer, shared by every bind of the view this renderer holds.
     */
    private ObjectAnimator rotationAnimator;

    /**
     * initAnimation runs while ball is still null, so the animator has no target until a match row
     * is bound.
     */
    public MatchdaysRenderer(){
        initAnimation();
    }


    @Override
    public int getViewType(MatchDayBundle bundle) {
        // The order of checks settles overlaps: null gives 4, then group name 0, subheader 1 and
        // see-all 3, and anything else is match row 2. A bundle that is both a group name and a
        // subheader becomes a group header.
        int type = 2;
        if(bundle==null) type = 4;
        else if(bundle.isGroupName()) type = 0;
        else if(bundle.isSubheader()) type = 1;
        else if(bundle.isSeeAll()) type = 3;

        return type;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup group, int viewType) {
        View v = null;

        // Each case must use the number getViewType gives for that kind of bundle.
        switch (viewType) {
            case 0:
                v = inflater.inflate(R.layout.header_group, group, false);
                break;

            case 1:
                v = inflater.inflate(R.layout.subheader_matchday, group, false);
                break;

            case 2:
                v = inflater.inflate(R.layout.row_match, group, false);
                break;

            case 3:
                v = inflater.inflate(R.layout.row_see_all, group, false);
                break;

            case 4:
                v = inflater.inflate(R.layout.row_empty_separator, group, false);
                break;

        }

        // Injects for every type, so the widget fields then refer to v's widgets and the next
        // bindView on this renderer writes into v.
        ButterKnife.inject(this, v);

        return v;
    }

    @Override
    public MatchdaysRenderer getWonder() {
        return create();
    }

    @Override
    public void bindView(Context context, final MatchDayBundle bundle, int viewType, int position) {
        // read adapter item and set text and background with its data fields
        Resources res = context.getResources();
        // Only types 0 and 2 bind data. Subheader, see-all and separator rows, including the null
        // bundle behind type 4, stay as inflated.
        switch (viewType) {
            /* Render header */
            case 0:
                header.setText(bundle.getGroupName());
                int competitionType = bundle.getCompetitionType().getDrawableResId();
                header.setBackgroundResource(competitionType);
                break;

            /* Render the row */
            case 2:
                final Match match = bundle.getMatch();
                // A match without a summary id is treated as pending from the AI, and its score
                // never gets a win, tie or lose background.
                boolean isPendingFromAi = match.getSummaryId()==null;

                // The golden foreground appears exactly when the score listener below reacts,
                // since both test hasGoals.
                scoreLayout.setForeground(match.hasGoals() ? res.getDrawable(R.drawable.bg_transparent_golden) : res.getDrawable(R.drawable.transparent));

                homePlayer.setText(bundle.getHomeTeam().getName());
                homeFbIcon.setVisibility(bundle.isHomeMyFriend() ? View.VISIBLE : View.GONE);
                awayPlayer.setText(bundle.getAwayTeam().getName());
                awayFbIcon.setVisibility(bundle.isAwayMyFriend() ? View.VISIBLE : View.GONE);
                // The formatted result is written first and then cleared below if the match is
                // still live or awaiting its result.
                score.setText(match.getFormatedResult());

                // Live or pending matches hide the score and spin the ball. Otherwise the animator
                // is cancelled and the ball hidden, so a reused row stops spinning for a finished
                // match.
                if(match.isPlayingOrPendingResult()){
                    scoreLayout.setBackgroundResource(R.drawable.transparent);
                    score.setText("");
                    resetScoreBackground();
                    ball.setVisibility(View.VISIBLE);
                    rotationAnimator.setTarget(ball);
                    rotationAnimator.start();
                }else{
                    rotationAnimator.cancel();
                    ball.setVisibility(View.GONE);
                }

                //set up colors of my team
                if(bundle.getHomeTeam().getId() == bundle.getMyTeamId()) { //home
                    // User's team at home: its side gets the darker shape. The score gets a result
                    // background only when the match has a summary id and goals. This runs after
                    // the live branch above, so it decides the final score background.
                    homeLayout.setBackgroundResource(R.drawable.shape_gray_dark_gray_90);
                    awayLayout.setBackgroundResource(R.drawable.bg_gradient_gray_selector);
                    if(isPendingFromAi || !match.hasGoals()){
                        resetScoreBackground();
                    }else {
                        applyResultBackground(0,match,res);
                    }
                }else if(bundle.getAwayTeam().getId() == bundle.getMyTeamId()){ //away
                    // Mirror case for the user's team playing away; passing 1 makes the away goals
                    // count as the user's.
                    awayLayout.setBackgroundResource(R.drawable.shape_gray_dark_gray_90);
                    homeLayout.setBackgroundResource(R.drawable.bg_gradient_gray_selector);
                    if(isPendingFromAi || !match.hasGoals()){
                        resetScoreBackground();
                    }else{
                        applyResultBackground(1,match,res);
                    }
                }else{
                    // Neither team is the user's, so both sides get the selector and the score
                    // stays neutral whatever the result.
                    homeLayout.setBackgroundResource(R.drawable.bg_gradient_gray_selector);
                    awayLayout.setBackgroundResource(R.drawable.bg_gradient_gray_selector);
                    resetScoreBackground();
                }


                // Listeners are replaced on each bind and capture this bundle. Tapping the user's
                // own side does nothing; tapping another team plays a sound and sends that team
                // with code 111312024.
                homeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bundle.getMyTeamId() != bundle.getHomeTeam().getId()){
                            MusicManager.playSound(R.raw.selection_2);
                            EventManager.sendEvent(bundle.getHomeTeam(), 111312024);
                        }
                    }
                });

                awayLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bundle.getMyTeamId() != bundle.getAwayTeam().getId()){
                            MusicManager.playSound(R.raw.selection_2);
                            EventManager.sendEvent(bundle.getAwayTeam(), 111312024);
                        }

                    }
                });

                // Score taps send the match with code 111212024 only when it has goals; a goalless
                // or unplayed match ignores the tap.
                scoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (match.hasGoals()) {
                            MusicManager.playSound(R.raw.selection_2);
                            EventManager.sendEvent(match, 111212024);
                        }
                    }
                });

                break;
        }
    }

    private void initAnimation() {
        // Turns 0 to 360 degrees every 2000 ms, repeating forever at constant speed. ball is null
        // when this runs, which is why bindView calls setTarget.
        rotationAnimator = ObjectAnimator.ofFloat(ball, "rotation", 0, 360);
        rotationAnimator.setDuration(2000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
    }

    private void resetScoreBackground(){
        // Neutral score look: transparent frame and the dark score gradient. Used for live
        // matches, AI-pending or goalless results, and rows that don't involve the user.
        scoreLayout.setBackgroundResource(R.drawable.transparent);
        score.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
    }

    private void applyResultBackground(int playAt, Match match, Resources res){
        // playAt is 0 when the user is at home and 1 when away. Example: 2-1 with playAt 0 is a
        // win; the same 2-1 with playAt 1 fails the tie check and becomes a loss; 1-1 is a tie for
        // either side.
        if((match.getHomeGoals() > match.getAwayGoals() && playAt==0) || (match.getHomeGoals()< match.getAwayGoals() && playAt==1)){
            score.setBackgroundResource(R.drawable.gradient_forthcoming_matches_win);
        }else if(match.getHomeGoals() == match.getAwayGoals()){
            score.setBackgroundResource(R.drawable.gradient_forthcoming_matches_tie);
        }else{
            score.setBackgroundResource(R.drawable.gradient_forthcoming_matches_lose);
        }
    }


    @Override
    public int getItemCount() {
        // Five, matching the type numbers 0 to 4 from getViewType.
        return 5;
    }

    /**
     * Factory used by getWonder; each instance builds its own animator in the constructor.
     */
    public MatchdaysRenderer create() {
        return new MatchdaysRenderer();
    }

}
