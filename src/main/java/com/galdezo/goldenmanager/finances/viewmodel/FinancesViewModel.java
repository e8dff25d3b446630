/*
 * Drives a match finances screen from the shared match-calendar state: the constructor subscribes
 * to that state, and each change picks a screen State and, when a match is known, publishes its
 * rival, weather, competition and an interest score through BehaviorSubjects the view observes.
 * For official home matches it then fetches the match configuration, which supplies the ticket
 * price, base price and facility incomes. The pricing methods combine those values with weather,
 * interest and stadium capacity to estimate attendance, income and a best ticket price, so they
 * give meaningful results only after a match and its configuration have both been processed.
 * Interest is held in a static field, so all instances share the last value written.
 */
package com.galdezo.goldenmanager.finances.viewmodel;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCup;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.kits.KitsViewModel;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.finances.MatchConfiguration;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.request.finances.MatchConfigurationRequest;
import com.galdezo.goldenmanager.model.response.finances.MatchConfigurationResponse;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.HashMap;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class FinancesViewModel extends BaseViewModel {

    /**
     * Shared by every instance; manageMatch overwrites it for each match and then raises it to at
     * least 0.2, and every pricing formula reads it.
     */
    private static float matchInterest = 0;
    /**
     * BehaviorSubjects keep their latest value, so a view that subscribes after the data arrives
     * still receives it.
     */
    private final BehaviorSubject<Weather> weatherSubject = BehaviorSubject.create();
    private final BehaviorSubject<String> teamNameSubject = BehaviorSubject.create();
    private final BehaviorSubject<Integer> playerImageSubject = BehaviorSubject.create();
    private final BehaviorSubject<Integer> nextMatchSubject = BehaviorSubject.create();
    private final BehaviorSubject<Integer> nextMatchBackgroundSubject = BehaviorSubject.create();
    private final BehaviorSubject<Integer> importanceSubject = BehaviorSubject.create();
    private final BehaviorSubject<Integer> ticketPriceSubject = BehaviorSubject.create();
    private final BehaviorSubject<Integer> teamPositionSubject = BehaviorSubject.create();
    private final BehaviorSubject<State> stateSubject = BehaviorSubject.create();
    /**
     * Set by manageState for the PLAYING_NOW and default cases; updateMatchConfiguration reads its
     * match id, so it needs one of those states to have run first.
     */
    private MatchCalendarBundle matchBundle;
    /**
     * Stays null until the first configuration response reaches manageMatchConfiguration;
     * resetTicketPrice checks for that, getMaxTicketPrice does not.
     */
    private MatchConfiguration matchConfiguration;
    private int stadiumCapacity = 0;
    private int baseTicketPrice = 0;
    /**
     * 1 for sunny and 0.8 for rainy; it is the attendance fraction at the base price before
     * interest is added.
     */
    private float weatherFactor = 0;
    /**
     * The three facility incomes are assistance × price products, summed by
     * facilitiesAverageIncome and added per spectator to the ticket price.
     */
    private float carParksAverageIncome = 0;
    private float restaurantsAverageIncome = 0;
    private float shopsAverageIncome = 0;
    private Subscription calendarStateSubscription;

    public FinancesViewModel() {
        setupBindings();
    }

    public Observable<Weather> weather() {
        return weatherSubject.asObservable();
    }

    public Observable<String> teamName() {
        return teamNameSubject.asObservable();
    }

    public Observable<Integer> playerImage() {
        return playerImageSubject.asObservable();
    }

    public Observable<Integer> nextMatch() {
        return nextMatchSubject.asObservable();
    }

    public Observable<Integer> nextMatchBackground() {
        return nextMatchBackgroundSubject.asObservable();
    }

    public Observable<Integer> importance() {
        return importanceSubject.asObservable();
    }

    public Observable<Integer> ticketPrice() {
        return ticketPriceSubject.asObservable();
    }

    public Observable<Integer> teamPosition() {
        return teamPositionSubject.asObservable();
    }

    public Observable<State> state() {
        return stateSubject.asObservable();
    }

    public int maximumAssistance() {
        return stadiumCapacity;
    }

    /**
     * Ends this view model's subscription to the shared calendar state. The fragment calls it when
     * its view goes away, since it builds a new view model for each new view.
     */
    public void cancelSubscriptions() {
        calendarStateSubscription.unsubscribe();
    }

    /**
     * Re-emits the stored price, dropping any value the view pushed since; does nothing before a
     * configuration has arrived.
     */
    public void resetTicketPrice() {
        if (matchConfiguration != null)
            ticketPriceSubject.onNext(matchConfiguration.getTicketPrice());
    }

    /**
     * Sends only the match id and the new price; a successful response goes through
     * manageMatchConfiguration, so the stored configuration and published price follow the
     * server's answer, while a failure emits ERROR.
     */
    public Observable<MatchConfiguration> updateMatchConfiguration(final int price) {
        MatchConfiguration matchConfigurationForRequest = new MatchConfiguration();
        matchConfigurationForRequest.setId(matchBundle.getMatch().getId());
        matchConfigurationForRequest.setTicketPrice(price);

        Observable<MatchConfiguration> request = RequestManager.performRequest(null, new MatchConfigurationRequest(matchConfigurationForRequest), 1145060415)
                .map(response -> ((MatchConfigurationResponse) response).getMatch_configuration());

        request.subscribe(this::manageMatchConfiguration, error -> {
            updateState(State.ERROR);
        });

        return request;
    }

    /**
     * Attendance times per-spectator revenue, rounded up: 1000 spectators, facilities 3.5, price
     * 10 gives ceil(1000 × 13.5) = 13500.
     */
    public double incomeForPrice(final double price, final float assistance) {
        return Math.ceil(assistance * (facilitiesAverageIncome() + price));
    }

    /**
     * Clamps the percentage to 0..1 before scaling by capacity and rounds down: weather 1,
     * interest 0.5, base 10, price 12 gives 1 − 0.2 + 0 = 0.8, so 4000 of 5000 seats.
     */
    public double realAssistanceForPrice(double price) {
        double realAssistance = Math.max(0.0, Math.min(1.0, assistancePercentageWithPrice(price, weatherFactor, matchInterest, baseTicketPrice)) * stadiumCapacity);
        return Math.floor(realAssistance);
    }

    /**
     * Linear in interest: 0.5 gives 0, the 0.2 floor gives −0.45 and 1 gives 0.75. The parameter
     * shadows the static field.
     */
    public float optimalTicketPriceVariation(float matchInterest) {
        return 1.5f * matchInterest - 0.75f;
    }

    /**
     * Distance is the smaller of the rival's position and the gap between positions: with 10
     * teams, us 3rd and rival 4th, min(4, 1) = 1 gives (10 − 1 − 1) / 8 = 1; us 1st and rival 10th
     * gives (10 − 9 − 1) / 8 = 0.
     */
    public float leagueMatchInterest(int teamsNumberParam, int ourPosition, int rivalPosition) {
        return (teamsNumberParam - Math.min(rivalPosition, Math.abs(rivalPosition - ourPosition)) - 1) / (teamsNumberParam - 2f);
    }

    /**
     * Falls linearly from 1.0 at round value 1 to 0.5 at round value totalRounds; with 4 rounds,
     * round 3 gives 0.5 + 0.5 / 3 ≈ 0.67.
     */
    public double cupMatchInterestForTotalRounds(int totalRounds, int round) {
        return 0.5d + ((totalRounds - round) * 0.5) / (totalRounds - 1);
    }

    /**
     * Calculate the expected percentage of assistance for a ticket price with the given match vars (weather, baseTicketPrice and matchInterest).
     *
     * @param price           a double with a possible ticket price
     * @param weatherFactor   a Float related to the current weather
     * @param matchInterest   a Float related to the match classification, importance, etc.
     * @param baseTicketPrice an Integer with the base ticket price
     * @return a double with the percentage of assistance (1 means full), not clamped
     */
    public double assistancePercentageWithPrice(double price, float weatherFactor, float matchInterest, int baseTicketPrice) {
        // At the base price the variation term is zero, so rainy weather with interest 1 gives 0.8
        // + 0.75 = 1.55; a price of 1.5 × base lowers that to 1.05.
        return weatherFactor - percentageTicketPriceVariationForSelectedPrice(price, baseTicketPrice) + optimalTicketPriceVariation(matchInterest);
    }

    /**
     * b × (a + v + 1) is the price at which the attendance formula reaches zero, using the
     * configured base assistance in place of the weather factor; base 10, assistance 1, interest
     * 0.5 gives 20, then capped by the configured maximum.
     */
    public int getMaxTicketPrice() {
        double maxPrice;
        double variationAfterPrice = Math.floor(matchConfiguration.getBaseTicketPrice() * (matchConfiguration.getBaseAssistance() + optimalTicketPriceVariation(matchInterest) + 1));
        maxPrice = Math.min(matchConfiguration.getMaxTicketPrice(), variationAfterPrice);
        return (int) maxPrice;
    }

    public double getBestIncome() {
        return incomeForPrice(bestPriceRounded(), bestPriceAssistance());
    }

    /**
     * Runs for every calendar state emission. Pre-season states leave matchBundle untouched; for
     * official home matches the configuration request starts after PLAYING_HOME is emitted, so
     * LOADING follows it in the state stream.
     */
    final void manageState(GlobalHelper.MatchesCalendarState state) {
        switch (state) {
            case JUST_REGISTERED:
            case UNASSIGNED:
            case PRESEASON:
                if (MatchesCalendarManager.hasNextMatch())
                    updateState(FinancesViewModel.State.FRIENDS_LEAGUE_MATCH);
                else
                    updateState(FinancesViewModel.State.NO_LEAGUE);
                break;
            case PLAYING_NOW:
                matchBundle = MatchesCalendarManager.getActiveMatchBundle();
                manageMatch(matchBundle);
                updateState(State.PLAYING_NOW);
                break;
            default:
                matchBundle = MatchesCalendarManager.getNextMatch2MinsBundle();
                manageMatch(matchBundle);

                if (!MatchesCalendarManager.isNextMatchOfficialCompetition()) {
                    updateState(FinancesViewModel.State.FRIENDS_LEAGUE_MATCH);
                } else if (MatchesCalendarManager.isNextMatchPlayingHome()) {
                    updateState(State.PLAYING_HOME);
                    getMatchConfiguration(matchBundle.getMatch().getId());
                } else {
                    updateState(State.PLAYING_AWAY);
                }
                break;
        }
    }

    /**
     * An error on the calendar stream is shown as NO_LEAGUE.
     */
    private void setupBindings() {
        calendarStateSubscription = MatchesCalendarManager.stateSubject.subscribe(
                state -> manageState(state),
                error -> updateState(State.NO_LEAGUE));
    }

    /**
     * Emits LOADING on subscribe and DONE_LOADING on the response, before manageMatchConfiguration
     * stores it; a failure emits ERROR instead.
     */
    private void getMatchConfiguration(String matchId) {
        RequestManager.performRequest(null, matchId, 1144060415)
                .doOnSubscribe(() -> updateState(State.LOADING))
                .doOnNext(ignored -> updateState(State.DONE_LOADING))
                .map(response -> ((MatchConfigurationResponse) response).getMatch_configuration())
                .subscribe(this::manageMatchConfiguration, error -> updateState(State.ERROR));
    }

    /**
     * Publishes the ticket price before updating the derived fields, so a subscriber reacting at
     * once to that price still sees the previous base price and facility incomes.
     */
    final void manageMatchConfiguration(MatchConfiguration matchConfiguration) {
        this.matchConfiguration = matchConfiguration;
        ticketPriceSubject.onNext(matchConfiguration.getTicketPrice());
        baseTicketPrice = matchConfiguration.getBaseTicketPrice();
        restaurantsAverageIncome = matchConfiguration.getRestaurantsAssistance() * matchConfiguration.getRestaurantsPrice();
        shopsAverageIncome = matchConfiguration.getShopsAssistance() * matchConfiguration.getShopsPrice();
        carParksAverageIncome = matchConfiguration.getParkingsAssistance() * matchConfiguration.getParkingsPrice();
    }

    /**
     * Sets capacity and weather, publishes rival details, and computes interest and importance by
     * competition type: league uses classification positions, the user's cup uses rounds, and
     * championship uses group positions or knockout rounds.
     */
    private void manageMatch(MatchCalendarBundle matchBundle) {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        long myTeamId = goldenSession.getMyTeam().getId();
        Match match = matchBundle.getMatch();
        CompetitionsHelper.Type competitionType = matchBundle.getCompetitionType();
        stadiumCapacity = goldenSession.getLevelSettings().stadiumCapacity;
        // The rival is whichever side of the bundle is not playing at home.
        Team rivalTeam = matchBundle.isPlayingAtHome() ? matchBundle.getAwayTeam() : matchBundle.getHomeTeam();

        if ("rainy".equalsIgnoreCase(match.getWeather())) {
            weatherSubject.onNext(Weather.RAINY);
            weatherFactor = 0.8f;
        } else {
            weatherSubject.onNext(Weather.SUNNY);
            weatherFactor = 1f;
        }

        teamNameSubject.onNext(rivalTeam.getName());
        nextMatchSubject.onNext(competitionType.getCompetitionNameResource());
        nextMatchBackgroundSubject.onNext(competitionType.getResourceColor());

        // The kit lookup is asynchronous and observed on the main thread, so playerImage may emit
        // after the other subjects.
        Observable<Integer> observable = KitsViewModel.getKitTypeByTeamId(rivalTeam.getTeamKitIds(), true)
                .observeOn(AndroidSchedulers.mainThread())
                .map(kitType -> kitType.kitResourceId);

        // Errors while loading the rival kit are ignored
        observable.subscribe(playerImageSubject::onNext, error -> {
        });

        int importance;
        if (competitionType == CompetitionsHelper.Type.LEAGUE) {
            long leagueId = BaseApplication.getInstance().getGoldenSession().getMyLeague().getId();
            int teamsNumber = LeaguesManager.getTeamsNumber(leagueId);
            int rivalPositionInClassification = LeaguesManager.getTeamPositionInClassification(rivalTeam.getId(), leagueId);
            int myTeamPositionInClassification = LeaguesManager.getTeamPositionInClassification(myTeamId, leagueId);
            teamPositionSubject.onNext(rivalPositionInClassification);
            matchInterest = leagueMatchInterest(teamsNumber, myTeamPositionInClassification, rivalPositionInClassification);
            // Importance is interest as a truncated percentage: 0.875 gives 87.
            importance = (int) (matchInterest * 100);
        } else if (competitionType == CompetitionsHelper.Type.GM_CUP) {
            LocalCup myCup = goldenSession.getMyLocalCup();
            int numberOfRounds = myCup.getRoundIds().size();
            int currentRound = match.getRoundNumber();
            double assistanceDouble = cupMatchInterestForTotalRounds(numberOfRounds, currentRound);
            matchInterest = (float) assistanceDouble;
            importance = (int) (matchInterest * 100);
        } else {
            Championship championship = BaseApplication.getInstance().getGoldenSession().getMyChampionship();
            boolean isGroupStage = LeaguesManager.isChampionshipInGroupStage();
            if (isGroupStage) {
                // Falls back to 4 teams if reading the first group league's size throws.
                int selectedLeagueTeamsNumber = 4;
                try {
                    selectedLeagueTeamsNumber = LeaguesManager.getTeamsNumber(championship.getLeagueIds().get(0));
                } catch (Exception e) {
                }
                String matchId = matchBundle.getMatch().getId();
                // The group league id is parsed from the fourth dash-separated segment of the
                // match id, so the id needs at least four segments with a numeric fourth.
                String[] matchIdSplit = matchId.split("-");
                Long leagueId = Long.valueOf(matchIdSplit[3]);
                int rivalPositionInClassification = LeaguesManager.getTeamPositionInClassification(rivalTeam.getId(), leagueId);
                int myTeamPositionInClassification = LeaguesManager.getTeamPositionInClassification(myTeamId, leagueId);
                teamPositionSubject.onNext(rivalPositionInClassification);
                matchInterest = leagueMatchInterest(selectedLeagueTeamsNumber, myTeamPositionInClassification, rivalPositionInClassification);
                importance = (int) (matchInterest * 100);
            } else {
                // Knockout stage: the cup is looked up by the championship's tournament id in the
                // session's local cups.
                long tournamentId = championship.getTournamentId();
                HashMap<Long, LocalCup> myCups = goldenSession.getLocalCups();
                LocalCup championshipCup = myCups.get(tournamentId);
                int numberOfRounds = championshipCup.getRoundIds().size();
                int currentRound = match.getRoundNumber();
                double assistanceDouble = cupMatchInterestForTotalRounds(numberOfRounds, currentRound);
                matchInterest = (float) assistanceDouble;
                importance = (int) (matchInterest * 100);
            }
        }

        // Only lower bounds are applied, after importance was computed from the unclamped
        // interest; both floors match, at 20 and 0.2.
        importance = Math.max(20, importance);
        matchInterest = Math.max(0.2f, matchInterest);
        importanceSubject.onNext(importance);
    }

    private float facilitiesAverageIncome() {
        return restaurantsAverageIncome + carParksAverageIncome + shopsAverageIncome;
    }

    /**
     * Income per seat is (w + v + 1 − p/b)(f + p), a downward parabola whose peak is p = (b(w + v
     * + 1) − f)/2. If attendance there exceeds full, the price giving exactly full attendance, b(w
     * + v), is used: b = 10, w = 1, v = 0, f = 2 gives 9 with attendance 1.1, so 10.
     */
    private double bestPrice() {
        double bestPrice = (baseTicketPrice * (weatherFactor + optimalTicketPriceVariation(matchInterest) + 1) - facilitiesAverageIncome()) * 0.5;

        if (assistancePercentageWithPrice(bestPrice, weatherFactor, matchInterest, baseTicketPrice) > 1) {
            bestPrice = baseTicketPrice * (optimalTicketPriceVariation(matchInterest) + weatherFactor);
        }
        return bestPrice;
    }

    /**
     * A whole-number best price is used as is; otherwise floor and ceiling are compared by income
     * using floored attendance, and a tie keeps the floor.
     */
    private int bestPriceRounded() {
        double bestPriceParam = bestPrice();
        int finalBestPrice;
        if (bestPriceParam % 1 == 0) {
            finalBestPrice = (int) bestPriceParam;
        } else {
            double flooredPrice = Math.floor(bestPriceParam);
            double ceiledPrice = Math.ceil(bestPriceParam);
            double income1 = incomeForPrice(flooredPrice, (int) realAssistanceForPrice(flooredPrice));
            double income2 = incomeForPrice(ceiledPrice, (int) realAssistanceForPrice(ceiledPrice));
            if (income2 > income1) {
                finalBestPrice = (int) ceiledPrice;
            } else {
                finalBestPrice = (int) flooredPrice;
            }
        }
        return finalBestPrice;
    }

    /**
     * Relative deviation from the base price: 12 against 10 gives 0.2, 8 gives −0.2.
     */
    private double percentageTicketPriceVariationForSelectedPrice(double selectedPrice, int baseTicketPrice) {
        return (selectedPrice - baseTicketPrice) / baseTicketPrice;
    }

    /**
     * Unlike realAssistanceForPrice this rounds up, so getBestIncome may count one spectator more
     * than the floor and ceiling comparison did.
     */
    private float bestPriceAssistance() {
        double bestPriceAssistance = Math.max(0.0, Math.min(1.0, assistancePercentageWithPrice(bestPriceRounded(), weatherFactor, matchInterest, baseTicketPrice)) * stadiumCapacity);
        return (float) Math.ceil(bestPriceAssistance);
    }

    private void updateState(State state) {
        stateSubject.onNext(state);
    }

    /**
     * Emitted through updateState by manageState, the calendar error handler and both
     * configuration requests.
     */
    public enum State {
        PLAYING_HOME, PLAYING_AWAY, NO_LEAGUE, PLAYING_NOW, LOADING, DONE_LOADING, FRIENDS_LEAGUE_MATCH, ERROR
    }

    /**
     * Any weather text other than "rainy", in any case, is shown as SUNNY.
     */
    public enum Weather {
        SUNNY, RAINY
    }
}
