/*
 * Shows the final match of a tournament round: the competition artwork and title, both teams, the
 * score or live state, and tap targets for rival reports and for the match itself. newInstance
 * packs the round, the competition type and the metal name into the arguments. The view is
 * inflated from one of two layouts depending on an A/B test. initData reads the arguments later,
 * either when the tab is selected or when a GenericEvent with one particular request type arrives.
 * tournamentRound doubles as a loaded flag: it is reset to null on each view creation, so
 * onPageSelected fills the screen on the first selection after that.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentGroup;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentPairing;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentRound;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.navigation.RivalReportNavigation;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.animation.RotateAnimator;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class GenericTournamentFinalFragment extends BaseFragment implements BaseTabStripFragment.OnFragmentTabSelected {

    /**
     * Views bound by ButterKnife in onFragmentCreateView and cleared in onFragmentDestroyView;
     * they hold usable references only between those calls.
     */
    @Bind(R.id.img_flash)
    ImageView imgFlash;
    @Bind(R.id.txtFinalTournamentName)
    TextView txtFinalTournamentName;
    @Bind(R.id.txtFinalTournamentSubTitle)
    TextView txtFinalTournamentSubTitle;
    @Bind(R.id.txt_local_player_score)
    TextView txtHomeScore;
    @Bind(R.id.txt_local_player)
    TextView txtHomeName;
    @Bind(R.id.txt_out_player_score)
    TextView txtAwayScore;
    @Bind(R.id.txt_out_player)
    TextView txtAwayName;
    @Bind(R.id.img_cup)
    ImageView imgCup;
    @Bind(R.id.img_home_fb)
    ImageView imgHomeFb;
    @Bind(R.id.img_away_fb)
    ImageView imgAwayFb;
    @Bind(R.id.layout_result)
    LinearLayout lytScore;
    @Bind(R.id.img_playing_now)
    ImageView imgMatchState;
    @Bind(R.id.img_away_user_img)
    @Nullable
    ImageView awayUserImage;
    @Bind(R.id.img_home_user_img)
    @Nullable
    ImageView homeUserImage;
    @Bind(R.id.img_away_flag)
    @Nullable
    ImageView awayCountryFlag;
    @Bind(R.id.img_home_flag)
    @Nullable
    ImageView homeCountryFlag;
    @Bind(R.id.txt_local_player_nickname)
    @Nullable
    CustomFontTextView homeNickname;
    @Bind(R.id.txt_out_player_nickname)
    @Nullable
    CustomFontTextView awayNickname;
    @Bind(R.id.fragment_competition_final_home_ll)
    @Nullable
    ViewGroup homeContainer;
    @Bind(R.id.fragment_competition_final_away_ll)
    @Nullable
    ViewGroup awayContainer;

    /**
     * Round read from the arguments by initData. While it is null, onPageSelected treats the
     * current view as not yet filled.
     */
    private TournamentRound tournamentRound;

    /**
     * Stores all three inputs as arguments under fixed keys that initData reads back, so they
     * survive fragment recreation. The round is stored as a Parcelable and the type as a
     * Serializable.
     */
    public static GenericTournamentFinalFragment newInstance(TournamentRound tournamentRound, CompetitionsHelper.Type competitionType, String metalName) {
        GenericTournamentFinalFragment f = new GenericTournamentFinalFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.tournament.round", tournamentRound);
        args.putSerializable("arg.competition.type", competitionType);
        args.putString("arg.metal.name", metalName);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData checks the same test key again before it touches the optional avatar views, and
        // the v2 layout is chosen here under that key.
        boolean isNewLeagueTableActive = FeatureManager.isABTestActive("avatar_league_table_android");

        View containerView = inflater.inflate(isNewLeagueTableActive ? R.layout.fragment_competition_final_v2 : R.layout.fragment_competition_final, container, false);
        ButterKnife.bind(this, containerView);
        // Resetting the round marks the fresh view as unfilled, so the next onPageSelected runs
        // initData to populate it.
        tournamentRound = null;

        return containerView;
    }

    @Override
    public void onEvent(GenericEvent event) {
        // Only this request type triggers a fill, and it runs even if the round was already
        // loaded. Each such event rebinds the data and replaces the click listeners on the current
        // views.
        if(event.getRequestType() == 1718190215) {
            initData();
        }
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Unbinding after the parent teardown nulls the bound fields. initData dereferences those
        // fields, so it must not run after this point.
        ButterKnife.unbind(this);
    }

    /**
     * Populates the views from the arguments and the session. The header steps always run. The
     * match section runs only when the round, its first group, that group's first pairing and the
     * pairing's first match are all present.
     */
    private void initData() {
        Bundle arguments = getArguments();
        // Missing arguments mean the fragment was not created through newInstance, so it fails at
        // once with a message from the string resources.
        if(arguments == null) {
            throw new IllegalStateException(getString(R.string.fragment_instantiation_error));
        }
        tournamentRound = arguments.getParcelable("arg.tournament.round");
        CompetitionsHelper.Type competitionType = (CompetitionsHelper.Type) arguments.getSerializable("arg.competition.type");
        String metalName = arguments.getString("arg.metal.name");

        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        HashMap<Long, Team> teams = goldenSession.getTeams();
        Context context = getActivity();

        // Drawables are resolved by name from the competition type. If getType() returned "cup"
        // and metalName were "gold", the flash would be "cup_flash" and the trophy "cup_gold".
        imgFlash.setImageDrawable(Utils.getDrawableResourceByName(context, competitionType.getType() + "_flash"));

        String resourceCupName = competitionType.getType() + "_" + metalName;
        imgCup.setImageDrawable(Utils.getDrawableResourceByName(context, resourceCupName));

        // The title joins the competition name and the localized word for the final round with one
        // space. The subtitle shows the metal name tinted with that metal's color.
        String textNameFinal = getString(competitionType.getCompetitionNameResource()) + " " + context.getResources().getString(R.string.common_tournament_round_final);
        txtFinalTournamentName.setText(textNameFinal);
        txtFinalTournamentSubTitle.setText(metalName);
        txtFinalTournamentSubTitle.setTextColor(Utils.getColorByMetal(context, metalName));

        if(tournamentRound != null) {
            TournamentGroup tournamentGroup = tournamentRound.getTournamentGroups().get(0);
            if(tournamentGroup != null) {
                TournamentPairing pairing = tournamentGroup.getTournamentPairings().get(0);
                if(pairing != null && pairing.getMatches().size() > 0) {
                    final Match finalMatch = pairing.getMatches().get(0);

                    if(finalMatch != null) {
                        final Team homeTeam = teams.get(finalMatch.getHomeTeamId());
                        final Team awayTeam = teams.get(finalMatch.getAwayTeamId());

                        // The score row gets the selectable background only when the match has
                        // goals, in line with the score click handler below, which acts only in
                        // that case.
                        lytScore.setBackgroundResource(finalMatch.hasGoals() ? R.drawable.black_row_selector : R.drawable.gradient_darker_gray_to_black_transparent_90);

                        txtHomeName.setText(homeTeam.getName());
                        txtAwayName.setText(awayTeam.getName());

                        // By default the highlight background and the click listeners go on the
                        // name text views. Under the avatar test they go on the whole side
                        // containers instead.
                        View backgroundHomeContainer = txtHomeName;
                        View backgroundAwayContainer = txtAwayName;

                        if(FeatureManager.isABTestActive("avatar_league_table_android")) {
                            backgroundHomeContainer = homeContainer;
                            backgroundAwayContainer = awayContainer;

                            // Each user lookup is null-checked on its own. A missing user leaves
                            // that side's flag, nickname and avatar untouched, while the other
                            // side is still filled.
                            User homeUser = BaseApplication.getInstance().getGoldenSession().getUserById(homeTeam.getUserId());
                            if(homeUser != null) {
                                homeCountryFlag.setImageResource(Utils.getFlagResourceByCountryName(context, homeUser.getCountryFlagName()));
                                homeNickname.setText(homeTeam.getManagerNickname());
                                // Picasso loads the avatar from its URL in the background and sets
                                // it on the image view when it arrives.
                                Picasso.with(context).load(homeUser.getAvatarUrl()).into(homeUserImage);
                            }

                            User awayUser = BaseApplication.getInstance().getGoldenSession().getUserById(awayTeam.getUserId());
                            if(awayUser != null) {
                                awayCountryFlag.setImageResource(Utils.getFlagResourceByCountryName(context, awayUser.getCountryFlagName()));
                                awayNickname.setText(awayTeam.getManagerNickname());
                                Picasso.with(context).load(awayUser.getAvatarUrl()).into(awayUserImage);
                            }
                        }

                        // Finished matches show both goal counts and hide the state icon. Pending
                        // and live matches blank the score, then show a loading or a ball icon and
                        // spin it. Any other state only hides the icon.
                        switch(finalMatch.getMatchState()) {
                            case HAS_SUMMARY:
                                txtHomeScore.setText(String.valueOf(finalMatch.getHomeGoals()));
                                txtAwayScore.setText(String.valueOf(finalMatch.getAwayGoals()));
                                stopBallAnimation();
                                break;
                            case PENDING_RESULT:
                                showMatchState();
                                imgMatchState.setImageResource(R.drawable.loading);
                                break;
                            case PLAYING_NOW:
                                showMatchState();
                                imgMatchState.setImageResource(R.drawable.ball);
                                break;
                            default:
                                stopBallAnimation();
                                break;
                        }
                        // The signed-in user's own team gets the highlight background. Each side
                        // is checked on its own, so an id matching both sides would highlight
                        // both.
                        if(finalMatch.getHomeTeamId() == goldenSession.getUser().getTeamId()) {
                            backgroundHomeContainer.setBackgroundResource(R.drawable.shape_gray_dark_gray_90);
                        }

                        if(finalMatch.getAwayTeamId() == goldenSession.getUser().getTeamId()) {
                            backgroundAwayContainer.setBackgroundResource(R.drawable.shape_gray_dark_gray_90);
                        }

                        // The friend badge is only ever made visible here, never hidden, so the
                        // layout's default visibility covers the non-friend case.
                        if(goldenSession.getUser().getFriendIds().contains(homeTeam.getUserId())) {
                            imgHomeFb.setVisibility(View.VISIBLE);
                        }

                        if(goldenSession.getUser().getFriendIds().contains(awayTeam.getUserId())) {
                            imgAwayFb.setVisibility(View.VISIBLE);
                        }

                        // Final copies so the anonymous listeners below can capture the session
                        // and the type.
                        final GoldenSession session = goldenSession;
                        final CompetitionsHelper.Type type = competitionType;
                        // Tapping a side plays a selection sound and opens that team's rival
                        // report. The id check runs at click time and skips the user's own team.
                        backgroundHomeContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(finalMatch.getHomeTeamId() != session.getUser().getTeamId()) {
                                    MusicManager.playFX(R.raw.selection_2);
                                    new RivalReportNavigation(homeTeam, type.getType()).navigate(getActivity());
                                }
                            }
                        });
                        backgroundAwayContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(finalMatch.getAwayTeamId() != session.getUser().getTeamId()) {
                                    MusicManager.playFX(R.raw.selection_2);
                                    new RivalReportNavigation(awayTeam, type.getType()).navigate(getActivity());
                                }
                            }
                        });

                        // Tapping the score plays a sound and posts the match through
                        // EventManager, but only when the match has goals; otherwise the tap does
                        // nothing.
                        lytScore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(finalMatch.hasGoals()) {
                                    MusicManager.playFX(R.raw.selection_2);
                                    EventManager.sendEvent(finalMatch, 111212024);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Used for the pending and live states. It clears both score texts so no earlier numbers show
     * beside the state icon, then reveals and spins the icon.
     */
    private void showMatchState() {

        txtHomeScore.setText("");
        txtAwayScore.setText("");
        imgMatchState.setVisibility(View.VISIBLE);
        startBallAnimation();
    }

    private void startBallAnimation() {

        // A new RotateAnimator is built around the state icon on each call.
        RotateAnimator animator = new RotateAnimator(imgMatchState);
        animator.startAnimation();
    }

    private void stopBallAnimation() {

        // Used for finished and other non-live states. It hides the icon and clears any animation
        // attached to it.
        imgMatchState.setVisibility(View.GONE);
        imgMatchState.clearAnimation();
    }

    @Override
    public void onPageSelected() {
        // Loads the data lazily on tab selection. Once initData has stored a non-null round, later
        // selections leave the screen as it is until the view is recreated.
        if(tournamentRound == null) {
            initData();
        }
    }
}
