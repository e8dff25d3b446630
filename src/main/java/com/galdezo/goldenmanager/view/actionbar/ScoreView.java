/*
 * A match scoreboard widget that inflates a layout with two score text views and binds them. It
 * can set both scores from a MatchScore or reset them to zero. It also colours the side that has
 * possession. Painting one side resets the other to white, so after any paint call only that side
 * is highlighted.
 */
package com.galdezo.goldenmanager.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.match.MatchScore;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class ScoreView extends LinearLayout {

    @Bind(R.id.scoreRight) CustomFontTextView scoreAway;
    @Bind(R.id.scoreLeft) CustomFontTextView scoreHome;

    public ScoreView(Context context) {
        super(context);
        init();
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.partial_score, this);
        ButterKnife.bind(this);
    }

    /**
     * A null score throws here, because the goals are read without a check.
     */
    public void updateScore(MatchScore score) {
        updateScoreAway(score.getAwayGoals());
        updateScoreHome(score.getHomeGoals());
    }

    public void resetScore(){
        updateScoreAway(0);
        updateScoreHome(0);
    }

    /**
     * The argument is a colour resource id, not a colour value, and it is resolved through
     * getResources().getColor.
     */
    public void paintPossessionAway(int colorAway) {
        scoreAway.setTextColor(getResources().getColor(colorAway));
        paintScoreHomeWhite();
    }

    public void paintPossessionHome(int colorHome) {
        scoreHome.setTextColor(getResources().getColor(colorHome));
        paintScoreAwayWhite();
    }

    private void updateScoreAway(int scoreAwayValue) {
        scoreAway.setText(String.valueOf(scoreAwayValue));
    }

    private void updateScoreHome(int scoreHomeValue){
        scoreHome.setText(String.valueOf(scoreHomeValue));
    }

    private void paintScoreAwayWhite(){
        scoreAway.setTextColor(getResources().getColor(R.color.white));
    }

    private void paintScoreHomeWhite(){
        scoreHome.setTextColor(getResources().getColor(R.color.white));
    }

}
