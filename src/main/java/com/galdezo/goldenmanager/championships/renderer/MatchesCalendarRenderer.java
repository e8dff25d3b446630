/*
 * Draws one match row of the calendar list. inflateView inflates the row layout and binds its
 * views to this instance's fields, and bindView then fills them from a MatchCalendarBundle.
 * Because the bound views live in fields, newInstance supplies a fresh renderer with its own set.
 * bindView first resets the friend icons and the state icon, then styles the score area by match
 * state, and finally sets click listeners that dispatch the opponent's team or, when there are
 * goals, the match.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import unnamed.CompetitionType;
import unnamed.EventDispatcher;
import unnamed.ImageAnimator;
import unnamed.ListRenderer;
import unnamed.SoundPlayer;

/**
 * Renderer class to draw a row of the match calendar list.
 */
public class MatchesCalendarRenderer implements ListRenderer<MatchCalendarBundle> {

	@Bind(R.id.txt_date) protected TextView txtDate;

	@Bind(R.id.img_home_fb) protected ImageView imgHomeFb;
	@Bind(R.id.txt_player_home) protected CustomFontTextView txtPlayerHome;

	@Bind(R.id.lyt_score) protected FrameLayout lytScore;
	@Bind(R.id.txt_score) protected CustomFontTextView txtScore;
	@Bind(R.id.img_match_state) protected ImageView imgMatchState;

	@Bind(R.id.txt_player_away) protected CustomFontTextView txtPlayerAway;
	@Bind(R.id.img_away_fb) protected ImageView imgAwayFb;

	@Bind(R.id.lyt_home) protected View lytHome;
	@Bind(R.id.lyt_away) protected View lytAway;

	/**
	 * There is one row layout, so every item maps to view type 0.
	 */
	@Override public int getViewTypeCount() {
		return 1;
	}

	@Override public int getViewType(MatchCalendarBundle item) {
		return 0;
	}

	@Override public View inflateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.row_calendar_match, parent, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override public void bindView(Context context, MatchCalendarBundle row, int position, int viewType) {
		Resources resources = context.getResources();
		Match match = row.getMatch();
		Team home = row.getHomeTeam();
		Team away = row.getAwayTeam();

		// The foreground marks whether the match has goals; for HAS_SUMMARY, showScore sets the
		// non-empty foreground again.
		final int scoreLytBg = match.hasGoals() ? R.drawable.bg_calendar_not_empty : R.drawable.bg_calendar_empty;
		lytScore.setForeground(resources.getDrawable(scoreLytBg));

		// The home side is highlighted when the user plays at home and the away side otherwise;
		// the other side gets bg_clear.
		final int homeBackground = row.isPlayingAtHome() ? R.drawable.bg_home : R.drawable.bg_clear;
		lytHome.setBackgroundResource(homeBackground);

		final int awayBackground = row.isPlayingAtHome() ? R.drawable.bg_clear : R.drawable.bg_home;
		lytAway.setBackgroundResource(awayBackground);

		CompetitionType competitionType = row.getCompetitionType();

		txtPlayerHome.setText(home.getName());
		txtPlayerAway.setText(away.getName());

		// Both friend icons are reset so that, whatever an earlier bind left, updateFriendIcon can
		// show at most the opponent's icon.
		imgAwayFb.setVisibility(View.GONE);
		imgHomeFb.setVisibility(View.GONE);
		updateFriendIcon(row);

		// The state icon is hidden and its animation cleared before the switch. Only
		// PENDING_RESULT and PLAYING_NOW show it again, through showPendingState.
		imgMatchState.setVisibility(View.GONE);
		hideMatchState();

		// HAS_SUMMARY shows the result. PENDING_RESULT and PLAYING_NOW hide the score and show an
		// animated warning or clock icon. FUTURE shows a blank score, and any other state leaves
		// the score views as they are.
		switch (match.getMatchState()) {
			case HAS_SUMMARY: {
				showScore(resources, match, row.isPlayingAtHome());
			} break;
			case PENDING_RESULT: {
				showPendingState(resources);
				imgMatchState.setImageResource(R.drawable.ic_warning);
			} break;
			case PLAYING_NOW: {
				showPendingState(resources);
				imgMatchState.setImageResource(R.drawable.ic_clock);
			} break;
			case FUTURE: {
				showFutureState(resources, row);
			} break;

			default:
				break;
		}

		txtDate.setText(row.getMatchDateToShow());
		// The date background depends on the competition type.
		txtDate.setBackgroundResource(competitionType.getDateBackground());

		// only the opponent's side opens its team
		lytHome.setOnClickListener(view -> {
			if (!row.isPlayingAtHome()) {
				SoundPlayer.play(2131100160);
				EventDispatcher.dispatch(home, 111312024);
			}
		});
		lytAway.setOnClickListener(view -> {
			if (row.isPlayingAtHome()) {
				SoundPlayer.play(2131100160);
				EventDispatcher.dispatch(away, 111312024);
			}
		});
		// The score area dispatches the match only when it has goals; otherwise the click does
		// nothing.
		lytScore.setOnClickListener(view -> {
			if (match.hasGoals()) {
				SoundPlayer.play(2131100160);
				EventDispatcher.dispatch(match, 111212024);
			}
		});
	}

	private void updateFriendIcon(MatchCalendarBundle item) {
		if (item.isPlayingAtHome()) {
			// The friend icon belongs to the opponent: the away side when the user plays at home,
			// the home side otherwise.
			imgAwayFb.setVisibility(item.isMyFriend() ? View.VISIBLE : View.GONE);
		} else {
			imgHomeFb.setVisibility(item.isMyFriend() ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Example: 2 home goals and 1 away goal give the text "2 - 1".
	 */
	private void showScore(Resources resources, Match match, boolean playingAtHome) {
		int goalsLocal = match.getHomeGoals();
		int goalsVisitor = match.getAwayGoals();

		txtScore.setText(goalsLocal + " - " + goalsVisitor);
		txtScore.setVisibility(View.VISIBLE);

		applyScoreColors(playingAtHome, goalsLocal, goalsVisitor);

		txtPlayerHome.setTextColor(resources.getColor(R.color.white_ghost));
		txtPlayerAway.setTextColor(resources.getColor(R.color.white_ghost));
		txtDate.setTextColor(resources.getColor(R.color.white_ghost));
		lytScore.setForeground(resources.getDrawable(R.drawable.bg_calendar_not_empty));
	}

	/**
	 * Colours follow the result from the user's side. With isLocal true and 1 - 3, the local side
	 * lost, giving the red and defeat backgrounds. With isLocal false, the same 1 - 3 is a win,
	 * giving green and victory. Equal goals give grey in both cases.
	 */
	private void applyScoreColors(boolean isLocal, int goalsLocal, int goalsVisitor) {
		int scoreBg, bg;
		if (isLocal) {
			if (goalsLocal < goalsVisitor) {
				scoreBg = R.drawable.bg_rounded_calendar_red;
				bg = R.drawable.bg_calendar_defeat;
			} else if (goalsLocal == goalsVisitor) {
				scoreBg = R.drawable.bg_rounded_calendar_grey;
				bg = R.drawable.bg_calendar_row_grey;
			} else {
				scoreBg = R.drawable.bg_rounded_calendar_green;
				bg = R.drawable.bg_calendar_victory;
			}
		} else {
			if (goalsLocal < goalsVisitor) {
				scoreBg = R.drawable.bg_rounded_calendar_green;
				bg = R.drawable.bg_calendar_victory;
			} else if ((goalsLocal == goalsVisitor)) {
				scoreBg = R.drawable.bg_rounded_calendar_grey;
				bg = R.drawable.bg_calendar_row_grey;
			} else {
				scoreBg = R.drawable.bg_rounded_calendar_red;
				bg = R.drawable.bg_calendar_defeat;
			}
		}
		txtScore.setBackgroundResource(scoreBg);
		lytScore.setBackgroundResource(bg);
	}

	/**
	 * The date is drawn in rounded_gray only for the next match when it is not already playing or
	 * pending a result; other future matches use gray.
	 */
	private void showFutureState(Resources resources, MatchCalendarBundle item) {
		txtScore.setText(" - ");
		txtScore.setVisibility(View.VISIBLE);

		boolean isNext = item.isNextMatch() && !item.getMatch().isPlayingOrPendingResult();
		int textColor = isNext ? R.color.rounded_gray : R.color.gray;
		txtDate.setTextColor(resources.getColor(textColor));
		txtPlayerHome.setTextColor(resources.getColor(R.color.gray));
		txtPlayerAway.setTextColor(resources.getColor(R.color.gray));
		txtScore.setBackgroundResource(R.drawable.bg_calendar_row_white);
		lytScore.setBackgroundResource(android.R.color.transparent);

	}

	/**
	 * Hides the score text and starts the icon animation; the caller then chooses the icon image.
	 */
	private void showPendingState(Resources resources) {
		txtScore.setVisibility(View.GONE);
		txtDate.setTextColor(resources.getColor(R.color.rounded_gray));
		txtPlayerHome.setTextColor(resources.getColor(R.color.gray));
		txtPlayerAway.setTextColor(resources.getColor(R.color.gray));
		lytScore.setBackgroundResource(R.drawable.bg_calendar_row_white);
		startMatchStateAnimation();
		imgMatchState.setVisibility(View.VISIBLE);
	}

	/**
	 * Starts animating the match state icon.
	 */
	private void startMatchStateAnimation() {
		new ImageAnimator(imgMatchState).start();
	}

	/**
	 * Hides the match state icon and clears any running animation on it.
	 */
	private void hideMatchState() {
		imgMatchState.setVisibility(View.GONE);
		imgMatchState.clearAnimation();
	}

	/**
	 * Returns a renderer whose fields are still unbound, so binding it does not touch this
	 * instance's views.
	 */
	@Override public MatchesCalendarRenderer newInstance() {
		return new MatchesCalendarRenderer();
	}

}
