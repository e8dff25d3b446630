/*
 * Shows the imminent match and lets the user set its ticket price for a home game. The screen
 * estimates attendance and income from that price. On start, setupMatchInfo fills the header and
 * computes the weather and league factors. For home matches it then requests the match
 * configuration, and the code-132 reply stores matchConfiguration and draws the gauges through
 * updateIncomeViews. Moving the slider or tapping the buttons reruns the demand model (priceRatio,
 * demandFactor, attendanceForPrice, estimateAttendance) and turns on confirmation mode. A later
 * event sends the chosen price as request 133 and clears that mode when the save reply arrives.
 */
package com.galdezo.goldenmanager.fragment.finances;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.manager.LeaguesManager;
import com.galdezo.goldenmanager.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.bundle.competitions.MatchCalendarBundle;
import com.galdezo.goldenmanager.model.pojos.competitions.Championship;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.model.pojos.finances.MatchConfiguration;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.request.finances.MatchConfigurationRequest;
import com.galdezo.goldenmanager.model.response.finances.MatchConfigurationResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.CircularProgressAnimation;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.ProgressAnimation;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LargeCircularProgress;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;

/**
 * The fragment is its own slider listener. updateIncomeViews attaches it to seekPrice.
 */
public class FinancesFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

	CustomFontTextView txtNextMatch;
	CustomFontTextView txtTeamName;
	CustomFontTextView txtTeamPosition;
	CustomFontTextView imgWeather;
	ProgressBar progressImportance;
	LargeCircularProgress progressAssistance;
	LargeCircularProgress progressIncomes;
	CustomFontTextView txtPrice;
	SeekBar seekPrice;
	LinearLayout lytPrice;
	View viewForeground;
	InnerNotificationView innerNotificationView;

	View lytNextMatch;

	/**
	 * Stays null until the code-132 reply arrives. It is replaced by the server's copy after each
	 * save (code 133).
	 */
	private MatchConfiguration matchConfiguration;
	/**
	 * The highest possible attendance, taken from the session's level settings. It is the ceiling
	 * of every attendance estimate.
	 */
	private int maxAssistance;
	private int basePrice;
	/**
	 * Set to 0.8 for rainy matches and 1 otherwise. It adds directly to demand, so rain removes
	 * 0.2 from the demand of every price.
	 */
	private float weatherFactor;

	/**
	 * Each of these three is extra spend per attendee: assistance times price for that outlet.
	 * They are summed in getTotalExtraIncome and added to the ticket price.
	 */
	private float restaurantsIncome;
	private float parkingsIncome;
	private float shopsIncome;

	private MatchCalendarBundle matchCalendarBundle;
	private CompetitionsHelper.Type competitionType;
	/**
	 * These positions and leagueSize are only set for league matches, or when there is no
	 * tournament. Otherwise they keep their previous values, or zero. computeLeagueFactor reads
	 * them for every competition.
	 */
	private int opponentPosition;
	private int myLeaguePosition;
	private int leagueSize;
	private Team opponentTeam;

	@Override
	public String getFragmentTag() {
		return FinancesFragment.class.getSimpleName();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_finances, container, false);
		ButterKnife.inject(this, layout);
		return layout;
	}

	/**
	 * Events are told apart by their code. The "on_error" action is checked first, so a failed 132
	 * or 133 never reaches the success branches below.
	 */
	@Override public void onEvent(GenericEvent event) {
		if (event.getAction().equals("on_error")) {
			// Failed loading or saving the match configuration
			if (event.getCode() == 132 || event.getCode() == 133) {
				hideLoading();
				if (event.getCode() == 133) {
					getActionBarActivity().hideProgress();
				}
				// The alert is shown only while the host activity is active.
				if (getActionBarActivity().isActive()) {
					NotificationsCenter.showAlert(getActivity(), event.getMessage());
				}
			}
		} else if (event.getCode() == 112017104) {
			// For this code the payload is the calendar state. Only PLAYING_NOW rebuilds the
			// screen, through setupMatchInfo.
			GlobalHelper.MatchesCalendarState nextMatchState = ((GlobalHelper.MatchesCalendarState) event.getData());
			switch (nextMatchState) {
				case PLAYING_NOW:
					setupMatchInfo();
					break;
				default:
					//No action
					break;
			}

		} else if (event.getCode() == 132) {
			// Match configuration loaded
			matchConfiguration = ((MatchConfigurationResponse) event.getData()).getMatch_configuration();
			// true: the gauges animate up from zero on the first draw.
			updateIncomeViews(true);
			hideLoading();

		} else if (event.getCode() == 113703024) {
			// Save the selected price, never below the minimum ticket price
			getActionBarActivity().showProgress();
			// The update carries only the match id and the new ticket price.
			MatchConfiguration updatedMatchConfiguration = new MatchConfiguration();
			updatedMatchConfiguration.setId(matchCalendarBundle.getMatch().getId());
			// For example, with a minimum of 5, a slider at 3 saves 5 and a slider at 8 saves 8.
			// This needs matchConfiguration and matchCalendarBundle to be loaded already.
			int newPrice = seekPrice.getProgress();
			int price = newPrice > matchConfiguration.getMin_ticket_price() ? newPrice : matchConfiguration
					.getMin_ticket_price();
			updatedMatchConfiguration.setTicket_price(price);
			// The task is tagged 133. onEvent matches that code both for the saved configuration
			// and for its error.
			new GenericTask(getActivity(), null, new MatchConfigurationRequest(updatedMatchConfiguration),
					133).start();

		} else if (event.getCode() == 133) {
			// Match configuration saved
			matchConfiguration = ((MatchConfigurationResponse) event.getData()).getMatch_configuration();
			getActionBarActivity().hideProgress();
			hidePriceEditor();
			NotificationsCenter.showConfirmation(getActivity(), getString(R.string.notifications_price_saved));

		} else if (event.getCode() == 113711024) {
			// Drops the edit. updateIncomeViews(false) puts the slider back to the stored ticket
			// price and redraws the gauges without animation.
			hidePriceEditor();
			updateIncomeViews(false);

		} else if (event.getCode() == 113708024) {
			// Reverts the editor only for half-screen accept/discard notifications.
			if (((Notification) event.getData()).getNotificationSize() == NotificationHelper.NotificationSize.HALF_SCREEN_ACCEPT_DISCARD) {
				hidePriceEditor();
				updateIncomeViews(false);
			}

		} else if (event.getCode() == 113709024) {
			if (((Notification) event.getData()).getNotificationSize() == NotificationHelper.NotificationSize.HALF_SCREEN_ACCEPT_DISCARD) {
				//No action
			}

		} else if (event.getCode() == 113709024) {
			if (((Notification) event.getData()).getNotificationSize() == NotificationHelper.NotificationSize.HALF_SCREEN_ACCEPT_DISCARD) {
			}
		}
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupMatchInfo();
	}

	/**
	 * Sets up the action bar first. Then it chooses one of three outcomes: the no-league notice,
	 * the away-match notice, or loading the configuration for a home match.
	 */
	private void setupMatchInfo() {
		ActionBarActivity actionBar = getActionBarActivity();
		actionBar.setActionBarVisible(true);
		actionBar.resetActionBar();
		actionBar.setActionBarMode(1);
		actionBar.setActionBarIcon(getString(R.string.gmfont_tickets));
		actionBar.refreshActionBar();

		// In these three states there is no imminent match to price, so the match fields are left
		// unset.
		if (MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.JUST_REGISTERED
				|| MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.PRESEASON
				|| MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.UNASSIGNED) {
			hideLoading();
			showNoLeagueNotification();
		} else {
			/*
			 * Load the match info
			 */
			matchCalendarBundle = MatchesCalendarManager.getImminentBundle();
			competitionType = matchCalendarBundle.getCompetitionType();
			// The opponent is the away team when we play at home, and the home team otherwise.
			opponentTeam = matchCalendarBundle.isiPlayAtHome() ? matchCalendarBundle.getAwayTeam()
					: matchCalendarBundle.getHomeTeam();
			setupMatchDetails();

			// Only home matches load a configuration. Away matches never set matchConfiguration.
			if (MatchesCalendarManager.isCurrentMatchAtHome()) {
				new GenericTask(getActivity(), null, matchCalendarBundle.getMatch().getId(),
						132).start();
			} else {
				showAwayMatchNotification();
				hideLoading();
			}
		}
	}

	/**
	 * Fills the opponent header and sets weatherFactor, maxAssistance and, for league matches, the
	 * position fields. It then animates the importance bar with a percentage taken from the
	 * competition type.
	 */
	private void setupMatchDetails() {
		GoldenSession session = BaseApplication.getInstance().getGoldenSession();

		maxAssistance = session.getLevelSettings().maxAssistance;
		long myTeamId = session.getMyTeam().getId();
		Match match = matchCalendarBundle.getMatch();

		/*
		 * Set the weather factor
		 */
		if ("rainy".equalsIgnoreCase(match.getWeather())) {
			imgWeather.setText(getString(R.string.gmfont_weather_rainy));
			weatherFactor = 0.8f;
		} else {
			imgWeather.setText(getString(R.string.gmfont_weather_sunny));
			weatherFactor = 1f;
		}

		txtTeamName.setText(opponentTeam.getName());
		txtNextMatch.setText(getString(R.string.club_economy_next_match_away_title));
		txtNextMatch.setBackgroundResource(matchCalendarBundle.getCompetitionType().getDrawableResId());

		int importance;
		// League matches use table positions. GM cups use the round within the local cup. Other
		// competitions use positions when there is no tournament, and otherwise the round within
		// the championship's tournament cup.
		if (competitionType == CompetitionsHelper.Type.LEAGUE) {
			/*
			 * Retrieve the position of the opponent team
			 */
			long LeaguesBy = BaseApplication.getInstance().getGoldenSession().getMyLeague().getId();
			leagueSize = LeaguesManager.getNumberOfTeams(LeaguesBy);
			opponentPosition = LeaguesManager.getTeamPosition(opponentTeam.getId(), LeaguesBy);
			myLeaguePosition = LeaguesManager.getTeamPosition(myTeamId, LeaguesBy);

			txtTeamPosition.setText(getString(R.string.club_finances_league_position) + ": " + opponentPosition);

			// For a 20-team league with us 5th and the opponent 7th, the factor is 17/18, about
			// 0.944, so the importance is 94.
			importance = (int) (computePositionFactor(leagueSize, myLeaguePosition, opponentPosition) * 100);
		} else if (matchCalendarBundle.getCompetitionType() == CompetitionsHelper.Type.GM_CUP) {
			// For a cup with 4 rounds, round 1 gives 1.0 (importance 100) and round 4 gives 0.5
			// (importance 50).
			importance = (int) (computeTeamFactor(session.getMyLocalCup().getRound_ids().size(),
					match.getRoundNumber()) * 100);
		} else {
			Championship championship = BaseApplication.getInstance().getGoldenSession().getMyChampionship();
			if (LeaguesManager.isWithoutTournament()) {
				// The league id is the fourth part of the match id
				Long leagueId = Long.valueOf(matchCalendarBundle.getMatch().getId().split("-")[3]);
				leagueSize = LeaguesManager.getNumberOfTeams(leagueId);
				opponentPosition = LeaguesManager.getTeamPosition(opponentTeam.getId(), leagueId);
				myLeaguePosition = LeaguesManager.getTeamPosition(myTeamId, leagueId);
				txtTeamPosition.setText(getString(R.string.club_finances_league_position) + ": " + opponentPosition);
				importance = (int) (computePositionFactor(leagueSize, myLeaguePosition, opponentPosition) * 100);
			} else {
				long tournamentId = championship.getTournament_id();
				// Looks up the local cup by the championship's tournament id.
				importance = (int) (computeTeamFactor(session.getLocalCups()
						.get(tournamentId).getRound_ids().size(), match.getRoundNumber()) * 100);
			}
		}

		// The importance bar never shows less than 20%.
		final int percentage = Math.max(20, importance);

		/*
		 * Set the importance of the match using a progress bar
		 */

		final ProgressAnimation animation = new ProgressAnimation(progressImportance, 0, percentage);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setDuration(500);

		// Starts 500 ms later. The check skips the animation if the fragment was detached or its
		// views were reset in the meantime.
		progressImportance.postDelayed(new Runnable() {

			@Override public void run() {
				if (getActivity() != null && progressImportance != null) {
					progressImportance.startAnimation(animation);
				}
			}
		}, 500);

	}

	/**
	 * Draws the price, attendance and income gauges for the slider's current price. When a
	 * configuration is loaded, it first copies the stored prices into the slider and the per-head
	 * extras. Without one, the slider and the extras keep their current values.
	 */
	private void updateIncomeViews(boolean animate) {

		if (matchConfiguration != null) {
			seekPrice.setMax(matchConfiguration.getMax_ticket_price());
			seekPrice.setProgress(matchConfiguration.getTicket_price());
			txtPrice.setText(String.valueOf(matchConfiguration.getTicket_price()));

			basePrice = matchConfiguration.getBase_ticket_price();

			// Each outlet contributes assistance times price. These are per-attendee amounts that
			// estimateAttendance adds to the ticket price.
			restaurantsIncome = matchConfiguration.getRestaurants_assistance()
					* matchConfiguration.getRestaurants_price();
			shopsIncome = matchConfiguration.getShops_assistance() * matchConfiguration.getShops_price();
			parkingsIncome = matchConfiguration.getParkings_assistance() * matchConfiguration.getParkings_price();
		}

		progressAssistance.setCircularProgressType(GlobalHelper.CircularProgressType.ASSISTANCE);
		progressIncomes.setCircularProgressType(GlobalHelper.CircularProgressType.INCOMES);

		int price = seekPrice.getProgress();
		// Attached after the setProgress above, so on the first pass that initial set does not
		// trigger onProgressChanged and its sound.
		seekPrice.setOnSeekBarChangeListener(this);

		progressAssistance.setMaxValue(maxAssistance);
		progressAssistance.setTextValue(String.valueOf((int) attendanceForPrice(price)));

		// The income gauge's maximum is the income at the best ticket price, so reaching it means
		// the price earns as much as the model allows.
		progressIncomes.setMaxValue((int) estimateAttendance(getBestTicketPrice(), getMaxIncome()));
		// At a price of 20 with 666 attendees and 5 in extras, the income is 666 × 25 = 16650.
		double incomes = estimateAttendance(price, (int) attendanceForPrice(price));
		progressIncomes.setTextValue(Utils.formatNumber(incomes, 0));

		if (animate) {
			// The same resource value serves as both the animation length and the start delay.
			long animationDuration = getResources().getInteger(R.integer.animation_time_long);
			long animationDelay = getResources().getInteger(R.integer.animation_time_long);

			//Assistance
			final CircularProgressAnimation animation1 = new CircularProgressAnimation(progressAssistance, 0,
					(int) attendanceForPrice(price));
			animation1.setInterpolator(new DecelerateInterpolator());
			animation1.setDuration(animationDuration);

			// The same detach guard as the importance animation, since the runnable can outlive
			// the views.
			progressAssistance.postDelayed(new Runnable() {

				@Override public void run() {
					if (getActivity() != null && progressAssistance != null) {
						progressAssistance.startAnimation(animation1);
					}
				}
			}, animationDelay);

			//Incomes
			final CircularProgressAnimation animation2 = new CircularProgressAnimation(progressIncomes, 0,
					(int) incomes);
			animation2.setInterpolator(new DecelerateInterpolator());
			animation2.setDuration(animationDuration);

			progressIncomes.postDelayed(new Runnable() {

				@Override public void run() {
					if (getActivity() != null && progressIncomes != null) {
						progressIncomes.startAnimation(animation2);
					}
				}
			}, animationDelay);
		} else {
			// No animation: the gauges jump straight to their values.
			progressAssistance.setProgressValue((int) attendanceForPrice(price));
			progressIncomes.setProgressValue((int) incomes);
		}
	}

	/**
	 * Hides both the match header and the price editor, leaving only the notice.
	 */
	private void showNoLeagueNotification() {
		lytNextMatch.setVisibility(View.GONE);
		lytPrice.setVisibility(View.GONE);
		innerNotificationView.setNotificationBundle(NotificationHelper.NotificationEventBundle.FINANCES_NO_LEAGUE);
		innerNotificationView.setVisibility(View.VISIBLE);
	}

	/**
	 * Keeps the match header visible but hides the price editor.
	 */
	private void showAwayMatchNotification() {
		lytPrice.setVisibility(View.GONE);
		innerNotificationView.setNotificationBundle(NotificationHelper.NotificationEventBundle.AWAY_MATCH);
		innerNotificationView.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns income, not attendance: the given head count times the spend per head (extras plus
	 * ticket), rounded up. For example, 966 × (5 + 17) = 21252.
	 */
	private double estimateAttendance(double ticketPrice, float attendancePercent) {
		double thisIncome = attendancePercent * (getTotalExtraIncome() + ticketPrice);
		return Math.ceil(thisIncome);
	}

	private float getTotalExtraIncome() {
		return restaurantsIncome + parkingsIncome + shopsIncome;
	}

	/**
	 * Income is roughly maxAssistance × (W + L + 1 − p/b) × (p + E), and its peak lies at p = (b(W
	 * + L + 1) − E)/2, which is the first formula. If demand there exceeds 1, attendance is capped
	 * and the price is raised to b(W + L), where demand is exactly 1. Example: b=10, W=1, L≈0.667,
	 * E=5 gives about 10.83. Demand there is about 1.58, so the price becomes about 16.67.
	 */
	private double computeOptimalPrice() {
		double href = ((basePrice) * (weatherFactor + computeLeagueFactor() + 1) - getTotalExtraIncome()) * 0.5d;

		if (demandFactor(href) > 1) {
			href = (basePrice) * (computeLeagueFactor() + weatherFactor);
		}

		return href;
	}

	/**
	 * Keeps a whole optimal price as it is. Otherwise it compares the income of the price rounded
	 * down with the price rounded up. With 16.67: price 16 gives 1000 × 21 = 21000 and price 17
	 * gives 966 × 22 = 21252, so 17 is chosen.
	 */
	private int getBestTicketPrice() {
		double optimalTicketPrice = computeOptimalPrice();
		// True whenever the price has no fractional part.
		boolean isOptimalPriceOdd = optimalTicketPrice % 1.0f == 0;
		int finalOptimalPrice;
		if (isOptimalPriceOdd) {
			finalOptimalPrice = (int) optimalTicketPrice;
		} else {
			double optimalTicketPriceRoundedDown = Math.floor(optimalTicketPrice);
			double optimalTicketPriceRoundedUp = Math.ceil(optimalTicketPrice);
			double optimalTicketPriceIncomesRoundedDown = estimateAttendance(optimalTicketPriceRoundedDown,
					(int) attendanceForPrice(optimalTicketPriceRoundedDown));
			double optimalTicketPriceIncomesRoundedUp = estimateAttendance(optimalTicketPriceRoundedUp,
					(int) attendanceForPrice(optimalTicketPriceRoundedUp));

			// On equal incomes the lower price wins.
			if (optimalTicketPriceIncomesRoundedUp > optimalTicketPriceIncomesRoundedDown) {
				finalOptimalPrice = (int) optimalTicketPriceRoundedUp;
			} else {
				finalOptimalPrice = (int) optimalTicketPriceRoundedDown;
			}
		}
		return finalOptimalPrice;

	}

	/**
	 * Maps the position factor linearly: 1 gives 0.75, 0.5 gives 0 and 0 gives −0.75. Positions
	 * still at zero give (0 − 0 − 1)/(0 − 2) = 0.5, which makes this 0.
	 */
	private float computeLeagueFactor() {
		return 1.5f * computePositionFactor(leagueSize, myLeaguePosition, opponentPosition) - 0.75f;
	}

	/**
	 * The distance between the two positions, capped at the opponent's position, is taken off
	 * leagueSize − 1 and scaled by leagueSize − 2. Closer rivals score higher.
	 */
	private float computePositionFactor(int leagueSize, int boardPosition, int teamPosInList) {
		return (leagueSize - Math.min(teamPosInList, Math.abs(teamPosInList - boardPosition)) - 1) / (leagueSize - 2f);
	}

	/**
	 * Scales linearly from 1.0 at round 1 down to 0.5 at the last round, when roundNumber equals
	 * numTeamsInRound.
	 */
	private double computeTeamFactor(int numTeamsInRound, int roundNumber) {
		return (numTeamsInRound - roundNumber) * 0.5d / (numTeamsInRound - 1) + 0.5d;
	}

	/**
	 * The relative markup over the base price: 12 against a base of 10 gives 0.2.
	 */
	private double priceRatio(double ticketPrice) {
		return (ticketPrice - basePrice) / basePrice;
	}

	/**
	 * Demand falls one-for-one with the markup. For example, 1 − 0.2 + 0.667 ≈ 1.47.
	 */
	private double demandFactor(double ticketPrice) {
		return weatherFactor - priceRatio(ticketPrice) + computeLeagueFactor();
	}

	/**
	 * Capped at full capacity and floored at zero. With 1000 seats, a demand of 1.47 gives 1000
	 * and a demand of 0.667 gives 666.
	 */
	private double attendanceForPrice(double ticketPrice) {
		double thisIncome = maxAssistance * Math.min(1, demandFactor(ticketPrice));
		return Math.floor(Math.max(0, thisIncome));
	}

	/**
	 * This is the attendance at the best ticket price, rounded up. updateIncomeViews turns it into
	 * the income gauge's maximum.
	 */
	private float getMaxIncome() {
		return (float) Math.ceil(Math.max(0, maxAssistance * Math.min(1, demandFactor(getBestTicketPrice()))));
	}

	/**
	 * Enters confirmation mode once: it shows the dimming foreground and greys the action bar.
	 * Repeated calls while already in that mode do nothing.
	 */
	public void markPriceChanged() {
		if (!getActionBarActivity().isConfirmationMode()) {
			getActionBarActivity().setConfirmationMode(true);
			viewForeground.setVisibility(View.VISIBLE);
			setActionBarColor(getResources().getColor(R.color.dark_gray));
		}
	}

	/**
	 * Undoes markPriceChanged only if confirmation mode is on, but always restores the tickets
	 * icon.
	 */
	public void hidePriceEditor() {
		if (getActionBarActivity().isConfirmationMode()) {
			getActionBarActivity().exitConfirmationMode();
			viewForeground.setVisibility(View.GONE);
			resetActionBarColor();
		}

		getActionBarActivity().setActionBarIcon(getString(R.string.gmfont_tickets));
	}

	/**
	 * Nulls the injected views, which is why the delayed runnables check them for null.
	 */
	@Override public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	/**
	 * Runs for user drags and for programmatic setProgress calls alike. Only user drags enter
	 * confirmation mode here. The buttons enter it themselves through decreasePrice and
	 * increasePrice.
	 */
	@Override public void onProgressChanged(SeekBar seekingbar, int progress, boolean fromUser) {
		MusicManager.playSound(R.raw.entradas_y_autopujas);
		// A slider position of 0 is shown and priced as 1, but the slider itself stays at 0.
		progress = progress == 0 ? 1 : progress;
		txtPrice.setText(String.valueOf(progress));

		double incomes = estimateAttendance(progress, (int) attendanceForPrice(progress));
		progressIncomes.setProgressValue((int) incomes);
		progressIncomes.setTextValue(Utils.formatNumber(incomes, 0));
		// The cash-register sound plays once the income reaches the gauge maximum, that is, the
		// best price's income.
		if (progressIncomes.getMaxValue() <= (int) incomes) {
			MusicManager.playSound(R.raw.caja_registradora);
		}

		progressAssistance.setProgressValue((int) attendanceForPrice(progress));
		progressAssistance.setTextValue(String.valueOf((int) attendanceForPrice(progress)));

		if (fromUser && !getActionBarActivity().isConfirmationMode()) {
			markPriceChanged();
		}

	}

	@Override public void onStartTrackingTouch(SeekBar seekbar) {
	}

	@Override public void onStopTrackingTouch(SeekBar seekbar) {
	}

	/**
	 * Stops at 0. Each step runs onProgressChanged through setProgress before marking the price as
	 * changed.
	 */
	public void decreasePrice() {
		int progress = seekPrice.getProgress();
		if (progress > 0) {
			seekPrice.setProgress(progress - 1);
			markPriceChanged();
		}
	}

	/**
	 * Stops at the slider maximum, which is the configuration's max ticket price once loaded.
	 */
	public void increasePrice() {
		int progress = seekPrice.getProgress();
		if (progress < seekPrice.getMax()) {
			seekPrice.setProgress(progress + 1);
			markPriceChanged();
		}
	}

}
