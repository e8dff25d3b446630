/*
 * Declares the game server's HTTP API as a Retrofit 1 interface; Retrofit builds the
 * implementation from the annotations, and each method returns an RxJava Observable that emits the
 * parsed reply. Each method maps to one verb and one path relative to the adapter's base URL.
 * Arguments marked with Path fill the braces in that path, Query arguments are appended as query
 * parameters, and the Body argument is serialized by the adapter's converter. The reply is
 * deserialized into the Observable's type argument, so several endpoints that share a response
 * class also share its field mapping. The interface keeps no state, and no order of calls is
 * enforced here.
 */
package com.galdezo.goldenmanager.api.rx;

import com.galdezo.goldenmanager.billing.model.request.PaymentRequest;
import com.galdezo.goldenmanager.billing.model.request.PurchaseRequest;
import com.galdezo.goldenmanager.championships.model.response.ChampionshipResponse;
import com.galdezo.goldenmanager.championships.model.response.LeaguesResponse;
import com.galdezo.goldenmanager.championships.model.response.LocalCupResponse;
import com.galdezo.goldenmanager.championships.model.response.MatchResponse;
import com.galdezo.goldenmanager.championships.model.response.MatchesResponse;
import com.galdezo.goldenmanager.championships.model.response.RulesPrizesResponse;
import com.galdezo.goldenmanager.championships.model.response.TourMatchResponse;
import com.galdezo.goldenmanager.club.model.response.AwardsResponse;
import com.galdezo.goldenmanager.dashboard.viewmodel.JoinCompetitionRequest;
import com.galdezo.goldenmanager.dashboard.viewmodel.JoinCompetitionResponse;
import com.galdezo.goldenmanager.guide.Guide;
import com.galdezo.goldenmanager.guide.GuideResponse;
import com.galdezo.goldenmanager.kits.model.request.TeamKitsRequest;
import com.galdezo.goldenmanager.kits.model.response.TeamKitCreationResponse;
import com.galdezo.goldenmanager.kits.model.response.TeamKitTypesResponse;
import com.galdezo.goldenmanager.kits.model.response.TeamKitUpdateResponse;
import com.galdezo.goldenmanager.login.model.Bootstrap;
import com.galdezo.goldenmanager.login.model.Login;
import com.galdezo.goldenmanager.model.pojos.GoldenVersion;
import com.galdezo.goldenmanager.model.pojos.notification.WorldStatusEntity;
import com.galdezo.goldenmanager.model.request.LiveMatchChangesRequest;
import com.galdezo.goldenmanager.model.request.TeamRequest;
import com.galdezo.goldenmanager.model.request.TourMatchRequest;
import com.galdezo.goldenmanager.model.request.TrainingCreationRequest;
import com.galdezo.goldenmanager.model.request.UpdateTeamRequest;
import com.galdezo.goldenmanager.model.request.UpdateUserRequest;
import com.galdezo.goldenmanager.model.request.finances.MatchConfigurationRequest;
import com.galdezo.goldenmanager.model.request.finances.SponsorShipRequest;
import com.galdezo.goldenmanager.model.request.lineup.SquadRequest;
import com.galdezo.goldenmanager.model.request.market.JoinAuctionRequest;
import com.galdezo.goldenmanager.model.request.market.PlaceAutobidRequest;
import com.galdezo.goldenmanager.model.request.market.PlaceBidRequest;
import com.galdezo.goldenmanager.model.request.market.PlayerPurchaseRequest;
import com.galdezo.goldenmanager.model.request.market.SaleRequest;
import com.galdezo.goldenmanager.model.request.shop.MoneyExchangeRequest;
import com.galdezo.goldenmanager.model.request.video.VideoEventRequest;
import com.galdezo.goldenmanager.model.response.TeamReportResponse;
import com.galdezo.goldenmanager.model.response.TeamResponse;
import com.galdezo.goldenmanager.model.response.competitions.TeamsResponse;
import com.galdezo.goldenmanager.model.response.application.ClientConfigurationResponse;
import com.galdezo.goldenmanager.model.response.application.EmptyOKResponse;
import com.galdezo.goldenmanager.model.response.application.HeartbeatResponse;
import com.galdezo.goldenmanager.model.response.finances.FinanceSummaryResponse;
import com.galdezo.goldenmanager.model.response.finances.MatchConfigurationResponse;
import com.galdezo.goldenmanager.model.response.finances.SponsorShipsResponse;
import com.galdezo.goldenmanager.model.response.finances.SponsorsResponse;
import com.galdezo.goldenmanager.model.response.finances.SponsorshipSignResponse;
import com.galdezo.goldenmanager.model.response.lineup.InjuryResponse;
import com.galdezo.goldenmanager.model.response.lineup.LineupResponse;
import com.galdezo.goldenmanager.model.response.lineup.MentalitiesResponse;
import com.galdezo.goldenmanager.model.response.lineup.SquadResponse;
import com.galdezo.goldenmanager.model.response.market.AuctionResponse;
import com.galdezo.goldenmanager.model.response.market.AuctionsResponse;
import com.galdezo.goldenmanager.model.response.market.BidResponse;
import com.galdezo.goldenmanager.model.response.market.PlayerDealsResponse;
import com.galdezo.goldenmanager.model.response.market.PlayerDirectPurchaseResponse;
import com.galdezo.goldenmanager.model.response.market.PlayerPurchaseResponse;
import com.galdezo.goldenmanager.model.response.market.SaleResponse;
import com.galdezo.goldenmanager.model.response.match.LiveMatchResponse;
import com.galdezo.goldenmanager.model.response.match.LiveMatchStatusResponse;
import com.galdezo.goldenmanager.model.response.match.MatchSummaryResponse;
import com.galdezo.goldenmanager.model.response.match.PlayersResponse;
import com.galdezo.goldenmanager.model.response.shop.CoinPacksResponse;
import com.galdezo.goldenmanager.model.response.trainings.MyTrainingsResponse;
import com.galdezo.goldenmanager.model.response.trainings.TrainingCompletionResponse;
import com.galdezo.goldenmanager.model.response.trainings.TrainingCreationResponse;
import com.galdezo.goldenmanager.model.response.user.AchievementsResponse;
import com.galdezo.goldenmanager.model.response.user.AvatarsResponse;
import com.galdezo.goldenmanager.model.response.user.LoginResponse;
import com.galdezo.goldenmanager.model.response.user.TeamPlayersResponse;
import com.galdezo.goldenmanager.model.response.user.UserResponse;
import com.galdezo.goldenmanager.model.response.user.UsersResponse;
import com.galdezo.goldenmanager.model.response.user.WalletResponse;
import com.galdezo.goldenmanager.offers.model.OffersResponse;
import com.galdezo.goldenmanager.offers.model.PlayerAvailabilityStatusesResponse;
import com.galdezo.goldenmanager.player.update.model.PlayerOffersResponse;
import com.galdezo.goldenmanager.player.update.model.PlayerUpdatesResponse;
import com.galdezo.goldenmanager.signup.model.request.AuthToken;
import com.galdezo.goldenmanager.signup.model.request.TeamCreation;
import com.galdezo.goldenmanager.signup.model.request.WizardRequest;
import com.galdezo.goldenmanager.signup.model.response.WizardListResponse;
import com.galdezo.goldenmanager.signup.model.response.WizardResponse;
import com.galdezo.goldenmanager.store.ingot.model.IngotPackagesResponse;
import com.galdezo.goldenmanager.team_stats.model.response.SeasonSummaryResponse;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * The suppression targets an IDE inspection about redundant modifiers on interface members and has
 * no effect at runtime.
 */
@SuppressWarnings("UnnecessaryInterfaceModifier")
public interface ReactiveGenericService {

    /**
     * Like the auth calls and getMaintenanceStatus, this path sits outside the /api prefix used by
     * most endpoints; Retrofit 1 requires every path here to begin with a slash.
     */
    @GET("/android")
    Observable<GoldenVersion> getVersioning();

    /**
     * facebookLogin and googleLogin send the same AuthToken body class and parse the same Login
     * class, so changing either class affects both sign-in routes.
     */
    @POST("/auth/facebook_token")
    Observable<Login> facebookLogin(@Body AuthToken token);

    @POST("/auth/google")
    Observable<Login> googleLogin(@Body AuthToken authToken);

    /**
     * The token travels in the URL path, not in a body; Retrofit 1 rejects a null path value with
     * an IllegalArgumentException before sending anything. The Object type argument means no model
     * class shapes the parsed reply.
     */
    @GET("/identities/google/{google_token}")
    Observable<Object> getGoogleIdentity(@Path("google_token") String googleToken);

    /**
     * getHeartbeat and getMeta hit different paths but both parse into HeartbeatResponse, so both
     * replies must fit that class's fields.
     */
    @GET("/api/heart_beat")
    Observable<HeartbeatResponse> getHeartbeat();

    @GET("/api/meta")
    Observable<HeartbeatResponse> getMeta();

    @GET("/api/achievements")
    Observable<AchievementsResponse> getAchievements();

    @GET("/api/avatars")
    Observable<AvatarsResponse> getAvatars();

    @GET("/api/championships/{championshipId}")
    Observable<ChampionshipResponse> getChampionship(@Path("championshipId") String championshipId);

    @GET("/api/local_cups/{tournamentId}")
    Observable<LocalCupResponse> getTournament(@Path("tournamentId") String tournamentId);

    @GET("/api/matches/{matchId}")
    Observable<MatchResponse> getMatch(@Path("matchId") String matchId);

    @GET("/api/match_configurations/{matchId}")
    Observable<MatchConfigurationResponse> getMatchConfiguration(@Path("matchId") String matchId);

    @GET("/api/match_summaries/{matchId}")
    Observable<MatchSummaryResponse> getMatchSummary(@Path("matchId") String matchId);

    /**
     * Same path as getMatchConfiguration; only the verb separates the write from the read, and the
     * server's reply is parsed back into MatchConfigurationResponse.
     */
    @PUT("/api/match_configurations/{matchId}")
    Observable<MatchConfigurationResponse> setMatchConfiguration(@Path("matchId") String matchId, @Body MatchConfigurationRequest matchConfigurationRequest);

    @GET("/api/prizes")
    Observable<RulesPrizesResponse> getRulesAndPrizes();

    @GET("/api/leagues")
    Observable<LeaguesResponse> getLeagues();

    @GET("/api/lineups")
    Observable<LineupResponse> getLineups();

    @GET("/api/mentalities")
    Observable<MentalitiesResponse> getMentalities();

    @GET("/api/squads/{squadId}")
    Observable<SquadResponse> getSquad(@Path("squadId") String squadId);

    /**
     * getSquad takes a String id and this method takes a Long for the same placeholder; Retrofit 1
     * turns path values into text with String.valueOf, so squad 12 gives /api/squads/12 either
     * way, while a null Long fails before sending.
     */
    @PUT("/api/squads/{squadId}")
    Observable<EmptyOKResponse> setSquad(@Path("squadId") Long squadId, @Body SquadRequest squadRequest);

    @GET("/api/teams/{teamId}")
    Observable<TeamResponse> getTeam(@Path("teamId") String teamId);

    /**
     * Despite the name, there is no parameter, so the request is always the bare /api/teams with
     * no ids attached.
     */
    @GET("/api/teams")
    Observable<TeamsResponse> getTeamsFromArrayIds();

    /**
     * The fully qualified return type is the same class as the imported Bootstrap, which
     * getABTests and getFeatures also return, so three endpoints share one model.
     */
    @GET("/api/bootstrap")
    Observable<com.galdezo.goldenmanager.login.model.Bootstrap> bootstrap();

    @GET("/api/ab_tests")
    Observable<Bootstrap> getABTests();

    @GET("/api/features")
    Observable<Bootstrap> getFeatures();

    @GET("/api/team_players")
    Observable<TeamPlayersResponse> getTeamPlayers();

    @GET("/api/season_summaries")
    Observable<SeasonSummaryResponse> getSeasonSummary();

    @GET("/api/users/{userId}")
    Observable<UserResponse> getUser(@Path("userId") String id);

    @GET("/api/users")
    Observable<UsersResponse> getUsers();

    /**
     * The body is the same Login type that facebookLogin and googleLogin emit; the reply is a
     * separate LoginResponse.
     */
    @POST("/api/authentication/sessions")
    Observable<LoginResponse> getSession(@Body Login loginRequest);

    @GET("/api/client_configuration")
    Observable<ClientConfigurationResponse> getSocketConfiguration();

    /**
     * Posting here yields a BidResponse; placeBid and placeAutoBid take a numeric bid id for the
     * /api/bids/{bidId} path below.
     */
    @POST("/api/bids")
    Observable<BidResponse> enterAuction(@Body JoinAuctionRequest joinAuctionRequest);

    @PUT("/api/bids/{bidId}")
    Observable<BidResponse> placeBid(@Path("bidId") Long id, @Body PlaceBidRequest placeBidRequest);

    /**
     * Same verb and URL as placeBid; the two differ only in body class, so the server can tell a
     * manual bid from an autobid only by the JSON fields each request object serializes.
     */
    @PUT("/api/bids/{bidId}")
    Observable<BidResponse> placeAutoBid(@Path("bidId") Long id, @Body PlaceAutobidRequest placeAutobidRequest);

    @GET("/api/auctions/{auctionId}")
    Observable<AuctionResponse> getAuction(@Path("auctionId") String id);

    /**
     * The participating flag is fixed text inside the path, so two methods cover true and false
     * instead of one Query parameter; Retrofit 1 allows static query text in a path but no
     * placeholders in it.
     */
    @GET("/api/auctions?participating=true")
    Observable<AuctionsResponse> getAuctionsParticipating();

    @GET("/api/auctions?participating=false")
    Observable<AuctionsResponse> getAuctionsNotParticipating();

    @GET("/api/offers")
    Observable<OffersResponse> getOffers();

    @POST("/api/team_kits")
    Observable<TeamKitCreationResponse> createTeamKit(@Body TeamKitsRequest teamKitsRequest);

    @GET("/api/team_kit_types")
    Observable<TeamKitTypesResponse> getTeamKitTypes();

    /**
     * The primitive long can never be null, so the path always gets a value; createTeamKit and
     * this method share TeamKitsRequest as the body class.
     */
    @PUT("/api/team_kits/{teamKitId}")
    Observable<TeamKitUpdateResponse> updateTeamKit(@Path("teamKitId") long teamKitId, @Body TeamKitsRequest editTeamKitRequest);

    @POST("/api/sponsorships")
    Observable<SponsorshipSignResponse> signSponsorShip(@Body SponsorShipRequest sponsorShipRequest);

    @GET("/api/balance_items")
    Observable<FinanceSummaryResponse> requestFinanceSummary();

    @GET("/api/sponsorships")
    Observable<SponsorShipsResponse> getSponsorShips();

    @GET("/api/sponsors")
    Observable<SponsorsResponse> getSponsors();

    /**
     * Game packs are parsed into TeamKitTypesResponse, the same class getTeamKitTypes uses, so
     * both replies must match its fields.
     */
    @GET("/api/game_packs")
    Observable<TeamKitTypesResponse> getGamePacks();

    @GET("/api/wallets")
    Observable<WalletResponse> getWallet();

    @GET("/api/coins_packages")
    Observable<CoinPacksResponse> getCoinPacks();

    @GET("/api/ingots_packages")
    Observable<IngotPackagesResponse> getIngotPackages();

    /**
     * exchangeMoney, sendPurchase, validatePayment and healInjury all parse their reply as
     * WalletResponse.
     */
    @POST("/api/money_exchanges")
    Observable<WalletResponse> exchangeMoney(@Body MoneyExchangeRequest exchangeMoneyRequest);

    @POST("/api/purchases")
    Observable<WalletResponse> sendPurchase(@Body PurchaseRequest iabPurchaseRequest);

    /**
     * Deprecated, so the compiler warns at call sites; sendPurchase posts a PurchaseRequest to
     * /api/purchases and parses the same WalletResponse.
     */
    @Deprecated
    @POST("/api/payments")
    Observable<WalletResponse> validatePayment(@Body PaymentRequest iabPurchaseRequest);

    @POST("/api/teams")
    Observable<TeamResponse> registerTeam(@Body TeamCreation teamCreation);

    /**
     * First of two updateTeam overloads on the same PUT path; this one takes a String id and an
     * UpdateTeamRequest body.
     */
    @PUT("/api/teams/{teamId}")
    Observable<TeamResponse> updateTeam(@Path("teamId") String teamId, @Body UpdateTeamRequest teamRequest);

    /**
     * The trailing slash is kept and team_id is appended, so team 42 gives
     * /api/awards/?team_id=42; being a primitive, the id is always sent.
     */
    @Deprecated
    @GET("/api/awards/")
    Observable<AwardsResponse> getAwards(@Query("team_id") long teamId);

    @POST("/api/trainings")
    Observable<TrainingCreationResponse> createTrainings(@Body TrainingCreationRequest trainingCreationRequest);

    @GET("/api/trainings")
    Observable<MyTrainingsResponse> getMyTrainings();

    /**
     * A POST with no Body parameter: nothing here names which trainings are completed, so the
     * request carries only the path.
     */
    @POST("/api/training_completitions")
    Observable<TrainingCompletionResponse> completeTrainings();

    @GET("/api/matches")
    Observable<MatchesResponse> getMatches();

    /**
     * A DELETE on an injury is parsed as a WalletResponse, whereas getInjury, a GET on the same
     * path, parses an InjuryResponse.
     */
    @DELETE("/api/injuries/{injuryId}")
    Observable<WalletResponse> healInjury(@Path("injuryId") String injuryId);

    @GET("/api/player_updates")
    Observable<PlayerUpdatesResponse> getPlayerUpdates();

    @GET("/api/player_sale_offers")
    Observable<PlayerOffersResponse> getPlayerSaleOffers();

    @GET("/api/player_purchases")
    Observable<PlayerPurchaseResponse> getPlayerPurchases();

    @GET("/api/player_deals")
    Observable<PlayerDealsResponse> getPlayerDeals();

    /**
     * Same path as getPlayerPurchases; the GET parses PlayerPurchaseResponse while this POST sends
     * a PlayerPurchaseRequest and parses PlayerDirectPurchaseResponse.
     */
    @POST("/api/player_purchases")
    Observable<PlayerDirectPurchaseResponse> directPurchase(@Body PlayerPurchaseRequest playerPurchaseRequest);

    @POST("/api/player_sales")
    Observable<SaleResponse> sellPlayer(@Body SaleRequest saleRequest);

    /**
     * The placeholder name import_code must match the annotation value exactly, or Retrofit 1
     * reports the missing replacement when it validates the method.
     */
    @GET("/api/player_availability_statuses/{import_code}")
    Observable<PlayerAvailabilityStatusesResponse> getPlayerAvailabilityStatuses(@Path("import_code") String import_code);

    @GET("/api/players")
    Observable<PlayersResponse> getPlayers();

    /**
     * The raw=true flag is always sent on this GET, while updateLiveMatch puts changes to the same
     * path without it.
     */
    @GET("/api/live_matches/{matchId}?raw=true")
    Observable<LiveMatchResponse> getLiveMatch(@Path("matchId") String matchId);

    @PUT("/api/live_matches/{matchId}")
    Observable<LiveMatchResponse> updateLiveMatch(@Path("matchId") String matchId, @Body LiveMatchChangesRequest liveMatchTimelineUpdate);

    /**
     * Separate status path; the reply is parsed into LiveMatchStatusResponse rather than the full
     * LiveMatchResponse.
     */
    @GET("/api/live_match_statuses/{matchId}")
    Observable<LiveMatchStatusResponse> getLiveMatchStatus(@Path("matchId") String matchId);

    @POST("/api/join_competition_requests")
    Observable<JoinCompetitionResponse> competitionQueue(@Body JoinCompetitionRequest joinCompetitionRequest);

    @PUT("/api/users/{userId}")
    Observable<UserResponse> updateUser(@Path("userId") String id, @Body UpdateUserRequest user);

    /**
     * As with getGoogleIdentity, the Object type argument leaves the reply without a model class.
     */
    @GET("/api/world_tours/{tourId}")
    Observable<Object> getSingleWorldTour(@Path("tourId") String tourId);

    /**
     * Despite the get prefix this is a POST that sends a TourMatchRequest; markMatchAsFinished
     * later sends DELETE to /api/world_tour_matches/{matchId}.
     */
    @POST("/api/world_tour_matches")
    Observable<TourMatchResponse> getTourMatch(@Body TourMatchRequest tourMatchRequest);

    @DELETE("/api/world_tour_matches/{matchId}")
    Observable<EmptyOKResponse> markMatchAsFinished(@Path("matchId") String matchId);

    @POST("/api/video_events")
    Observable<EmptyOKResponse> sendVideoEvent(@Body VideoEventRequest videoEventRequest);

    /**
     * Sits outside /api like the auth and version paths.
     */
    @GET("/world_status")
    Observable<WorldStatusEntity> getMaintenanceStatus();

    @GET("/api/wizards")
    Observable<WizardListResponse> getWizards();

    /**
     * The wizard id 1 is fixed in the path, so every step goes to the same resource and only the
     * WizardRequest body changes.
     */
    @PUT("/api/wizards/1")
    Observable<WizardResponse> doWizardStep(@Body WizardRequest wizard);

    /**
     * The wildcard type argument gives callers an Observable of unknown element type, so no field
     * of the reply can be relied on through this interface.
     */
    @PUT("/api/guides/{id}")
    Observable<?> updateGuide(@Path("id") String id, @Body Guide guide);

    /**
     * Both values are primitives and always sent: account 7 from 0 gives
     * /api/guides?account_id=7&from=0.
     */
    @GET("/api/guides")
    Observable<GuideResponse> getGuides(@Query("account_id") long id, @Query("from") long from);

    /**
     * Second updateTeam overload on the same PUT path; Java picks between the two by static
     * argument types, so a long id with a TeamRequest lands here and a String id with an
     * UpdateTeamRequest lands on the first.
     */
    @PUT("/api/teams/{teamId}")
    Observable<TeamResponse> updateTeam(@Path("teamId") long teamId, @Body TeamRequest teamRequest);

    /**
     * Team reports live on their own path keyed by team id, and the reply is parsed into
     * TeamReportResponse, not TeamResponse.
     */
    @GET("/api/team_reports/{teamId}")
    Observable<TeamReportResponse> getTeamReports(@Path("teamId") String teamId);

    /**
     * Same path as healInjury; here the GET verb returns the injury itself as InjuryResponse.
     */
    @GET("/api/injuries/{injuryId}")
    Observable<InjuryResponse> getInjury(@Path("injuryId") String injuryId);
}
