/*
 * Displays one news item: the date, a competition header, a match score panel and three featured
 * players, each backed by an auction bundle. The activity creates it through newInstance, which
 * stores the news item in the fragment arguments; onFragmentCreate reads it back. The views are
 * bound in onFragmentCreateView and filled in by setInitData once the activity exists. Taps on
 * close, the results area or a player are passed to the listener the activity sets, which closes
 * the screen with a result.
 */
package com.galdezo.goldenmanager.gmnews.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.gmnews.OnGMNewsCloseListener;
import com.galdezo.goldenmanager.gmnews.widget.GMNewsFieldPlayerView;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.gmnews.GMNews;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class GMNewsFragment extends BaseFragment{

    // -----------------------------------------------------------------------------------
    // Attributes
    // -----------------------------------------------------------------------------------
    @Bind(R.id.txt_date) CustomFontTextView txtDate;
    @Bind(R.id.img_result) RoundedImageView imgResult;
    @Bind(R.id.txt_competition_icon) CustomFontTextView txtCompetitionIcon;
    @Bind(R.id.txt_competition) CustomFontTextView txtCompetition;
    @Bind(R.id.txt_home_team) CustomFontTextView txtHomeTeam;
    @Bind(R.id.img_result_bg) ImageView imgResultBg;
    @Bind(R.id.txt_score) CustomFontTextView txtScore;
    @Bind(R.id.txt_away_team) CustomFontTextView txtAwayTeam;
    @Bind(R.id.txt_matchday) CustomFontTextView txtMatchday;
    @Bind(R.id.txt_news_title) CustomFontTextView txtNewsTitle;
    @Bind(R.id.txt_bottom_view_icon) CustomFontTextView txtBottomViewIcon;
    @Bind(R.id.txt_bottom_view) CustomFontTextView txtBottomView;
    @Bind(R.id.view_player_golden) GMNewsFieldPlayerView viewPlayerGolden;
    @Bind(R.id.view_player_silver) GMNewsFieldPlayerView viewPlayerSilver;
    @Bind(R.id.view_player_bronze) GMNewsFieldPlayerView viewPlayerBronze;
    @Bind(R.id.lyt_competition) LinearLayout lytCompetition;

    /**
     * Read from the arguments in onFragmentCreate; setInitData and onResultclick use it without a
     * null check.
     */
    private GMNews gmNews;
    /**
     * Set by the host activity after the fragment is created or restored; it is not kept in the
     * arguments.
     */
    private OnGMNewsCloseListener onGMNewsCloseListener;

    // -----------------------------------------------------------------------------------
    // Public methods
    // -----------------------------------------------------------------------------------
    public static GMNewsFragment newInstance(GMNews gmNewsBundle) {
        GMNewsFragment gmNewsFragment = new GMNewsFragment();
        Bundle args = new Bundle();
        // The key matches the activity's extra key, so the same value passes from intent to
        // arguments unchanged.
        args.putParcelable("args.intent.gmnews", gmNewsBundle);
        gmNewsFragment.setArguments(args);
        return gmNewsFragment;
    }

    // -----------------------------------------------------------------------------------
    // Fragment methods
    // -----------------------------------------------------------------------------------

    @Override public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            gmNews = (GMNews) args.get("args.intent.gmnews");
        } else {
            // Mirrors the activity's check: without arguments there is no news item, so the
            // failure is logged and then thrown.
            RuntimeException runtime = new IllegalStateException("Extras are null at: " + getClass().getName() + ". Closing it.");
            Crashlytics.logException(runtime);
            throw runtime;
        }
    }

    @Override public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_gm_news, container, false);
        // Fills the @Bind fields from the inflated layout and attaches the click handlers; these
        // fields are null until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onFragmentActivityCreated(Bundle savedInstanceState){
		super.onFragmentActivityCreated(savedInstanceState);
        // Runs after the views are bound and gmNews is loaded, the two things setInitData needs.
        setInitData();
    }

    @Override public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Clears the view fields, so any code using them after the view is destroyed finds null.
        ButterKnife.unbind(this);
    }

    // -----------------------------------------------------------------------------------
    // Subscribe & Bus methods (EventBus)
    // -----------------------------------------------------------------------------------
    @Override public void onEvent(GenericEvent event) {
    }

    // -----------------------------------------------------------------------------------
    // Widget listeners
    // -----------------------------------------------------------------------------------
    @OnClick(R.id.txt_close) public void onCloseClick() {
        MusicManager.playFX(R.raw.cancelar_y_cerrar);
        // Passes no intent, so the activity finishes with RESULT_CANCELED and no event code.
        onGMNewsCloseListener.close(Activity.RESULT_CANCELED, null);
    }

    /**
     * The match goes out as the Object argument; the activity casts it to Match for this event
     * code.
     */
    @OnClick(R.id.lyt_results) public void onResultclick() {
        if (onGMNewsCloseListener != null) {
            // 9422215 is the code the activity checks before casting the object to Match and
            // adding it to the result.
            onGMNewsCloseListener.closeWithResult(gmNews.getMatch(), 9422215);
        }
    }

    @OnClick({R.id.view_player_golden, R.id.view_player_silver, R.id.view_player_bronze})
    public void onPlayerSelected(GMNewsFieldPlayerView viewPlayer) {
        // The tag is the AuctionBundle that setInitData stored on this player view, so the tap
        // sends back that player's auction.
        AuctionBundle auction = (AuctionBundle) viewPlayer.getTag();
        // Sent with RESULT_OK; the caller tells this case apart from a match result by the code
        // 113701054.
        onGMNewsCloseListener.closeWithPlayerAuction(auction, 113701054);
    }


    // -----------------------------------------------------------------------------------
    // Helper methods
    // -----------------------------------------------------------------------------------
    private void setInitData() {
        // Every getter here is called on gmNews without a check, so the news item must be complete
        // before this runs.
        txtDate.setText(gmNews.getDateText());
        imgResult.setImageResource(gmNews.getEmotionalBgResultDrawableId());
        lytCompetition.setBackgroundResource(gmNews.getCompetitionBgDrawableId());
        txtCompetitionIcon.setText(gmNews.getHeaderIcon());
        txtCompetition.setText(gmNews.getHeaderText());
        txtHomeTeam.setText(gmNews.getHomeTeamName());
        txtAwayTeam.setText(gmNews.getAwayTeamName());
        txtScore.setText(gmNews.getScore());
        // getScoreLytBgDrawableId must return a drawable resource id, since it is passed to
        // getDrawable.
        txtScore.setBackground(getResources().getDrawable(gmNews.getScoreLytBgDrawableId()));
        imgResultBg.setImageResource(gmNews.getScoreBgDrawableId());
        txtMatchday.setText(gmNews.getMatchDayText());
        txtNewsTitle.setText(gmNews.getNewsTitleText());
        txtBottomViewIcon.setText(gmNews.getMarketHeaderIcon());
        txtBottomView.setText(gmNews.getMarketHeaderText());


        // Each player view gets its player for display and its whole bundle as a tag, which
        // onPlayerSelected reads back; a missing bundle fails here with a NullPointerException.
        viewPlayerGolden.setPlayer(gmNews.getGoldenPlayerBundle().getPlayer());
        viewPlayerGolden.setTag(gmNews.getGoldenPlayerBundle());
        viewPlayerSilver.setPlayer(gmNews.getSilverPlayerBundle().getPlayer());
        viewPlayerSilver.setTag(gmNews.getSilverPlayerBundle());
        viewPlayerBronze.setPlayer(gmNews.getBronzePlayerBundle().getPlayer());
        viewPlayerBronze.setTag(gmNews.getBronzePlayerBundle());
    }

    /**
     * The activity calls this on every create, including after a restore.
     */
    public void setOnGMNewsCloseListener(OnGMNewsCloseListener onGMNewsCloseListener) {
        this.onGMNewsCloseListener = onGMNewsCloseListener;
    }
}
