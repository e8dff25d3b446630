/*
 * Renders one entry of the user's match calendar: the two teams, the date on the competition's
 * background, and either a placeholder score, a spinning ball, or the final result coloured as
 * win, tie or lose for the user. There is a single row type, so createView always inflates the
 * same layout and injects it into this object's widget fields. bindView chooses the row's state
 * from the app's current time, the match date and the match's progress, then hands off to
 * applyUpcomingState or applyMatchScore. It also attaches tap listeners for the opponent and for
 * scored results.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.model.bundle.competitions.MatchCalendarBundle;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.Date;

public class MatchesCalendarRenderer implements MultiWonder<MatchCalendarBundle> {

    /**
     * Package-visible for MatchesCalendarRenderer$$ViewInjector; null until createView has run.
     */
    TextView date;
    ImageView homeFbIcon;
    CustomFontTextView homePlayer;
    CustomFontTextView score;
    CustomFontTextView awayPlayer;
    ImageView awayFbIcon;
    View homeLayout;
    View awayLayout;
    FrameLayout scoreLayout;
    ImageView ball;

    /**
     * Infinite rotation for ball. It is created in the constructor while ball is still null and
     * gets its target in bindView.
     */
    private ObjectAnimator rotationAnimator;

    public MatchesCalendarRenderer(){
        initAnimation();
    }

    @Override
    public int getViewType(MatchCalendarBundle bundle) {
        // Every bundle maps to type 0, so createView ignores viewType.
        return 0;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup group, int viewType) {
        View v = inflater.inflate(R.layout.row_calendar_entry, group, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public MatchesCalendarRenderer getWonder() {
        // A new renderer per call, so each injected row keeps its own fields and animator.
        return create();
    }

    @Override
    public void bindView(Context context, final MatchCalendarBundle bundle, int viewType, int position) {
        // read adapter item and set text and background with its data fields
        Resources res = context.getResources();
        final Match match = bundle.getMatch();
        final Team homeTeam = bundle.getHomeTeam();
        final Team awayTeam = bundle.getAwayTeam();

        // The golden foreground matches the score listener's hasGoals test; applyMatchScore sets
        // it again for shown results.
        scoreLayout.setForeground(res.getDrawable(match.hasGoals() ? R.drawable.bg_transparent_golden : R.drawable.transparent));

        // The user's side gets the darker gradient and the opponent's side the selector. Both are
        // set on every bind, so a reused row is fully restyled.
        int homeBg = bundle.isiPlayAtHome() ? R.drawable.gradient_darker_gray_to_nearly_black_transparent_90 : R.drawable.bg_gradient_gray_selector;
        homeLayout.setBackgroundResource(homeBg);
        int awayBg = !bundle.isiPlayAtHome() ? R.drawable.gradient_darker_gray_to_nearly_black_transparent_90 : R.drawable.bg_gradient_gray_selector;
        awayLayout.setBackgroundResource(awayBg);

        CompetitionsHelper.Type competitionType = bundle.getCompetitionType();
        // Current time comes from BaseApplication.getCurrentTimeMillis, so row state follows the
        // time that method reports.
        Date now = new Date(BaseApplication.getInstance().getCurrentTimeMillis());
        Date dateMatch = bundle.getMatchDate();

        //set up the content
        homePlayer.setText(homeTeam.getName());
        awayPlayer.setText(awayTeam.getName());

        // Both icons are hidden first because applyFriendIcon only sets the opponent's icon;
        // without this, a reused row could keep an icon on the user's side.
        awayFbIcon.setVisibility(View.GONE);
        homeFbIcon.setVisibility(View.GONE);
        applyFriendIcon(bundle);

        // Hidden by default; only the live branch below shows it.
        ball.setVisibility(View.GONE);

        // State order: a match still in the future is upcoming; a started match that is live or
        // awaiting its result shows the ball; a past match with no goals falls back to the
        // upcoming look; otherwise the result is shown. Example: a past match with goals reaches
        // applyMatchScore.
        if(now.before(dateMatch)){
           applyUpcomingState(res,bundle);
        }else if(bundle.getMatch().isPlayingOrPendingResult()){
            score.setVisibility(View.GONE);
            date.setTextColor(res.getColor(R.color.dark_gold_yellow_transparent_90));
            scoreLayout.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
            homePlayer.setTextColor(res.getColor(R.color.white));
            awayPlayer.setTextColor(res.getColor(R.color.white));

            ball.setVisibility(View.VISIBLE);
            rotationAnimator.setTarget(ball);
            // The check keeps rebinding from calling start on an animator that is already running.
            if(!rotationAnimator.isStarted()){
                rotationAnimator.start();
            }
        }else if(!match.hasGoals()){
           applyUpcomingState(res,bundle);
        }else{
            applyMatchScore(res,match,bundle.isiPlayAtHome());
        }

        // The date text and competition background are applied after the state branch, which only
        // sets the date's text colour.
        date.setText(bundle.getMatchDateToShow());
        date.setBackgroundResource(competitionType.getDrawableResId());


        // Home taps act only when the user plays away, so only the opponent's side sends its team
        // with code 111312024; the away listener mirrors this.
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!bundle.isiPlayAtHome()){
                    MusicManager.playSound(R.raw.selection_2);
                    EventManager.sendEvent(homeTeam, 111312024);
                }
            }
        });

        awayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bundle.isiPlayAtHome()){
                    MusicManager.playSound(R.raw.selection_2);
                    EventManager.sendEvent(awayTeam, 111312024);
                }

            }
        });

        // Score taps send the match with code 111212024 only when it has goals.
        scoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (match.hasGoals()) {
                    MusicManager.playSound(R.raw.selection_2);
                    EventManager.sendEvent(match, 111212024);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One, for the single type 0.
        return 1;
    }

    private void initAnimation() {
        // A full turn every 2000 ms, repeating forever at constant speed.
        rotationAnimator = ObjectAnimator.ofFloat(ball, "rotation", 0, 360);
        rotationAnimator.setDuration(2000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
    }

    public MatchesCalendarRenderer create() {
        return new MatchesCalendarRenderer();
    }

    private void applyMatchScore(Resources res, Match match, boolean imAtHome){
        // myGoals and opGoals hold the home and away goals whichever side the user plays, so the
        // text always reads home first, e.g. 3 - 1.
        int myGoals = match.getHomeGoals();
        int opGoals = match.getAwayGoals();

        score.setText(myGoals+" - "+opGoals);
        score.setVisibility(View.VISIBLE);

        // The user's side decides whether these goals count as a win or a loss.
        applyResultColors(res, imAtHome, myGoals, opGoals);

        homePlayer.setTextColor(res.getColor(R.color.white_transparent_50));
        awayPlayer.setTextColor(res.getColor(R.color.white_transparent_50));
        date.setTextColor(res.getColor(R.color.white_transparent_50));

        scoreLayout.setForeground(res.getDrawable(R.drawable.bg_transparent_golden));
    }

    private void applyUpcomingState(Resources res, MatchCalendarBundle bundle){
        // Placeholder score with the neutral dark gradient and a transparent frame, used for
        // future matches and for past ones without goals.
        score.setText(" - ");
        score.setVisibility(View.VISIBLE);

        // The date turns gold only for the next match, and not while it is live or awaiting a
        // result; every other upcoming row gets white.
        boolean applyDateColors = bundle.isNextMatch() && !bundle.getMatch().isPlayingOrPendingResult();
        date.setTextColor(res.getColor(applyDateColors ? R.color.dark_gold_yellow_transparent_90 : R.color.white));
        homePlayer.setTextColor(res.getColor(R.color.white));
        awayPlayer.setTextColor(res.getColor(R.color.white));
        score.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
        scoreLayout.setBackgroundResource(android.R.color.transparent);
    }

    private void applyResultColors(Resources res, boolean atHome, int homeGoals, int awayGoals){
        int scoreColor, scoreBg;

        // Each branch sets both the score gradient and the frame drawable. Example: 1-2 at home
        // gives lose and lose, the same 1-2 away gives win and win, and 2-2 gives tie for either
        // side.
        if(atHome){
            if(homeGoals < awayGoals){
                scoreColor = R.drawable.gradient_forthcoming_matches_lose;
                scoreBg = R.drawable.lose;
            }else if(homeGoals == awayGoals){
                scoreColor = R.drawable.gradient_forthcoming_matches_tie;
                scoreBg = R.drawable.tie;
            }else{
                scoreColor = R.drawable.gradient_forthcoming_matches_win;
                scoreBg = R.drawable.win;
            }
        }else{
            if(homeGoals < awayGoals){
                scoreColor = R.drawable.gradient_forthcoming_matches_win;
                scoreBg = R.drawable.win;
            }else if(homeGoals == awayGoals){
                scoreColor = R.drawable.gradient_forthcoming_matches_tie;
                scoreBg = R.drawable.tie;
            }else{
                scoreColor = R.drawable.gradient_forthcoming_matches_lose;
                scoreBg = R.drawable.lose;
            }
        }

        score.setBackgroundResource(scoreColor);
        scoreLayout.setBackgroundResource(scoreBg);
    }

    private void applyFriendIcon(MatchCalendarBundle bundle){
        // Only the opponent's icon can show: at home that is the away icon, away it is the home
        // icon. The user's own icon stays GONE, as bindView left it.
        if(bundle.isiPlayAtHome()){
            awayFbIcon.setVisibility(bundle.isMyFriend() ? View.VISIBLE : View.GONE);
        }else{
            homeFbIcon.setVisibility(bundle.isMyFriend() ? View.VISIBLE : View.GONE);
        }
    }

}
