/*
 * Declares the app's REST client as a Retrofit interface: each method binds one HTTP verb and path
 * to a server call, and a RestAdapter turns the interface into a working proxy at runtime. Every
 * method returns void and runs asynchronously, so its result or error reaches the caller only
 * through its Callback, typed to the model the reply body is converted into. @Path values fill the
 * URL template, @Query values and fixed query strings are appended, and @Body objects are
 * serialized by the adapter's converter. Paths resolve against the adapter's endpoint; most sit
 * under /api, but versioning, world status and the social login routes do not.
 */
package com.galdezo.goldenmanager.api.service;

import com.galdezo.goldenmanager.billing.model.request.PaymentRequest;
import com.galdezo.goldenmanager.billing.model.request.PurchaseRequest;
import com.galdezo.goldenmanager.championships.model.response.ChampionshipResponse;
import com.galdezo.goldenmanager.championships.model.response.LeaguesResponse;
import com.galdezo.goldenmanager.championships.model.response.LocalCupResponse;
import com.galdezo.goldenmanager.championships.model.response.MatchResponse;
import com.galdezo.goldenmanager.championships.model.response.MatchesResponse;
import com.galdezo.goldenmanager.championships.model.response.RulesPrizesResponse;
import com.galdezo.goldenmanager.club.model.response.AwardsResponse;
import com.galdezo.goldenmanager.login.model.Bootstrap;
import com.galdezo.goldenmanager.login.model.Login;
import com.galdezo.goldenmanager.model.pojos.GoldenVersion;
import com.galdezo.goldenmanager.model.pojos.notification.WorldStatusEntity;
import com.galdezo.goldenmanager.model.request.LiveMatchChangesRequest;
import com.galdezo.goldenmanager.model.request.TeamRequest;
import com.galdezo.goldenmanager.model.request.TrainingCreationRequest;
import com.galdezo.goldenmanager.model.request.UpdateTeamRequest;
import com.galdezo.goldenmanager.model.request.UpdateUserRequest;
import com.galdezo.goldenmanager.model.request.finances.MatchConfigurationRequest;
import com.galdezo.goldenmanager.model.request.finances.SponsorShipRequest;
import com.galdezo.goldenmanager.model.request.market.JoinAuctionRequest;
import com.galdezo.goldenmanager.model.request.market.PlaceAutobidRequest;
import com.galdezo.goldenmanager.model.request.market.PlaceBidRequest;
import com.galdezo.goldenmanager.model.request.market.PlayerPurchaseRequest;
import com.galdezo.goldenmanager.model.request.market.SaleRequest;
import com.galdezo.goldenmanager.model.response.TeamReportResponse;
import com.galdezo.goldenmanager.model.response.TeamResponse;
import com.galdezo.goldenmanager.model.response.competitions.TeamsResponse;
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
import com.galdezo.goldenmanager.model.response.trainings.MyTrainingsResponse;
import com.galdezo.goldenmanager.model.response.trainings.TrainingCompletionResponse;
import com.galdezo.goldenmanager.model.response.trainings.TrainingCreationResponse;
import com.galdezo.goldenmanager.model.response.user.AvatarsResponse;
import com.galdezo.goldenmanager.model.response.user.LoginResponse;
import com.galdezo.goldenmanager.model.response.user.TeamPlayersResponse;
import com.galdezo.goldenmanager.model.response.user.UserResponse;
import com.galdezo.goldenmanager.model.response.user.UsersResponse;
import com.galdezo.goldenmanager.model.response.user.WalletResponse;
import com.galdezo.goldenmanager.player.update.model.PlayerOffersResponse;
import com.galdezo.goldenmanager.player.update.model.PlayerUpdatesResponse;
import com.galdezo.goldenmanager.signup.model.request.AuthToken;
import com.galdezo.goldenmanager.signup.model.request.TeamCreation;
import com.galdezo.goldenmanager.signup.model.request.WizardRequest;
import com.galdezo.goldenmanager.signup.model.response.WizardListResponse;
import com.galdezo.goldenmanager.signup.model.response.WizardResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Instances come from the adapter rather than from an implementation class, so only each method's
 * annotations decide the request that is sent. Method names are labels and can differ from the
 * resource they reach, as with getTournament and requestFinanceSummary.
 */
public interface GenericService {

  // AUTHENTICATION API

  @POST("/api/authentication/sessions")
  void getSession(@Body Login model, Callback<LoginResponse> callback);

  /**
   * Takes no parameters, so the server alone decides which avatars are listed.
   */
  @GET("/api/avatars")
  void getAvatars(Callback<AvatarsResponse> callback);

  // WIZARD API

  @GET("/api/wizards")
  void getWizards(Callback<WizardListResponse> callback);

  /**
   * The wizard id is fixed at 1 in the path, so every step is a PUT to that same resource and only
   * the WizardRequest body tells one step from another.
   */
  @PUT("/api/wizards/1")
  void doWizardStep(@Body WizardRequest wizardRequest, Callback<WizardResponse> callback);

  /**
   * Same path as getTeamsFromArrayIds but with POST, so the TeamCreation body creates a team, and
   * the reply uses the same TeamResponse model as getTeam.
   */
  @POST("/api/teams")
  void registerTeam(@Body TeamCreation teamCreation, Callback<TeamResponse> callback);

  // API MAINTENANCE

  @GET("/api/heart_beat")
  void getHeartbeat(Callback<HeartbeatResponse> callback);

  /**
   * This method provides the last version available of our game.
   */
  @GET("/android")
  void getVersioning(Callback<GoldenVersion> callback);

  /**
   * Like getVersioning, this path has no /api prefix, so it resolves directly under the endpoint
   * root.
   */
  @GET("/world_status")
  void getMaintenanceStatus(Callback<WorldStatusEntity> callback);

  // BOOTSTRAP API

  @GET("/api/bootstrap")
  void bootstrap(Callback<Bootstrap> callback);

  // USERS API

  @GET("/api/users/{userId}")
  void getUser(@Path("userId") String userId, Callback<UserResponse> callback);

  /**
   * Shares its URL template with getUser; only the verb and the UpdateUserRequest body differ, and
   * the reply comes back as the same UserResponse.
   */
  @PUT("/api/users/{userId}")
  void updateUser(@Path("userId") String userId, @Body UpdateUserRequest updateUserRequest, Callback<UserResponse> callback);

  /**
   * No filter or paging parameters are sent, so the list returned is whatever the server gives for
   * a bare GET.
   */
  @GET("/api/users")
  void getUsers(Callback<UsersResponse> callback);

  // TEAM API

  @GET("/api/teams/{teamId}")
  void getTeam(@Path("teamId") String teamId, Callback<TeamResponse> callback);

  /**
   * Overloaded with the next method on the same URL. Java picks between them by argument types at
   * compile time, so a String id with an UpdateTeamRequest lands here.
   */
  @PUT("/api/teams/{teamId}")
  void updateTeam(@Path("teamId") String teamId, @Body UpdateTeamRequest updateTeamRequest, Callback<TeamResponse> callback);

  /**
   * The long id is turned into text when the path is built, so team 42 yields /api/teams/42, just
   * as the String overload would with "42"; only the body type, TeamRequest, differs.
   */
  @PUT("/api/teams/{teamId}")
  void updateTeam(@Path("teamId") long teamId, @Body TeamRequest teamRequest, Callback<TeamResponse> callback);

  /**
   * Despite its name, the call carries no ids or query parameters; it is a plain GET on
   * /api/teams.
   */
  @GET("/api/teams")
  void getTeamsFromArrayIds(Callback<TeamsResponse> callback);

  /**
   * The path segment is a team id, under a different resource from getTeam, and the reply is
   * TeamReportResponse.
   */
  @GET("/api/team_reports/{teamId}")
  void getTeamReports(@Path("teamId") String teamId, Callback<TeamReportResponse> callback);

  /**
   * Takes no team id, so which team's players come back is not set by this call.
   */
  @GET("/api/team_players")
  void getTeamPlayers(Callback<TeamPlayersResponse> callback);

  // PLAYER API

  @GET("/api/player_updates")
  void getPlayerUpdates(Callback<PlayerUpdatesResponse> callback);

  /**
   * Returns PlayersResponse from the match models package, even though the path is the general
   * players list.
   */
  @GET("/api/players")
  void getPlayers(Callback<PlayersResponse> callback);

  /**
   * Reaches player_sale_offers, and the reply uses PlayerOffersResponse from the player update
   * package.
   */
  @GET("/api/player_sale_offers")
  void getPlayerSaleOffers(Callback<PlayerOffersResponse> callback);

  // PLAYER MARKET API

  @GET("/api/auctions?participating=false")
  void getAuctionsNotParticipating(Callback<AuctionsResponse> callback);

  /**
   * The participating flag is hard-coded in the annotation, so this method and
   * getAuctionsNotParticipating hit the same path and differ only in true versus false.
   */
  @GET("/api/auctions?participating=true")
  void getAuctionsParticipating(Callback<AuctionsResponse> callback);

  /**
   * The auction id fills the template, so "15" requests /api/auctions/15.
   */
  @GET("/api/auctions/{auctionId}")
  void getAuction(@Path("auctionId") String auctionId, Callback<AuctionResponse> callback);

  /**
   * placeBid and placeAutoBid share this PUT URL; only the body type, PlaceBidRequest or
   * PlaceAutobidRequest, tells the server which kind of bid is meant.
   */
  @PUT("/api/bids/{bidId}")
  void placeBid(@Path("bidId") Long bidId, @Body PlaceBidRequest placeBidRequest, Callback<BidResponse> callback);

  @PUT("/api/bids/{bidId}")
  void placeAutoBid(@Path("bidId") Long bidId, @Body PlaceAutobidRequest autobidRequest, Callback<BidResponse> callback);

  /**
   * POSTs to the bids collection with no id in the path, unlike the two PUT calls above that
   * address a single bid.
   */
  @POST("/api/bids")
  void enterAuction(@Body JoinAuctionRequest joinAuctionRequest, Callback<BidResponse> callback);

  /**
   * GET on the same path that directPurchase POSTs to, with a different reply model.
   */
  @GET("/api/player_purchases")
  void getPlayerPurchases(Callback<PlayerPurchaseResponse> callback);

  /**
   * POSTs a SaleRequest; the reply is SaleResponse.
   */
  @POST("/api/player_sales")
  void sellPlayer(@Body SaleRequest saleRequest, Callback<SaleResponse> callback);

  /**
   * Same path as getPlayerPurchases, but POST with a body creates a purchase and returns
   * PlayerDirectPurchaseResponse.
   */
  @POST("/api/player_purchases")
  void directPurchase(@Body PlayerPurchaseRequest playerPurchaseRequest, Callback<PlayerDirectPurchaseResponse> callback);

  /**
   * No parameters; lists player deals as the server returns them.
   */
  @GET("/api/player_deals")
  void getPlayerDeals(Callback<PlayerDealsResponse> callback);

  // LINEUP API

  @GET("/api/lineups")
  void getLineups(Callback<LineupResponse> callback);

  /**
   * The injury id is a path segment.
   */
  @GET("/api/injuries/{injuryId}")
  void getInjury(@Path("injuryId") String injuryId, Callback<InjuryResponse> callback);

  /**
   * DELETE on the injury resource; the reply is decoded as WalletResponse, not an injury model, so
   * callers get wallet data back.
   */
  @DELETE("/api/injuries/{injuryId}")
  void healInjury(@Path("injuryId") String injuryId, Callback<WalletResponse> callback);

  /**
   * The squad id is a path segment; the reply is SquadResponse.
   */
  @GET("/api/squads/{squadId}")
  void getSquad(@Path("squadId") String squadId, Callback<SquadResponse> callback);

  /**
   * Takes no parameters.
   */
  @GET("/api/mentalities")
  void getMentalities(Callback<MentalitiesResponse> callback);

  // GROUND + FRIENDLY + JOURNALIST API

  @GET("/api/awards/")
  void getAwards(@Query("team_id") long teamId, Callback<AwardsResponse> statsResponse);
  // PRIZES API

  @GET("/api/prizes")
  void getRulesAndPrizes(Callback<RulesPrizesResponse> responseCallback);
  // MATCHES API

  @GET("/api/matches")
  void getMatches(Callback<MatchesResponse> matchesResponseCallback);

  /**
   * Fetches one match by id, while getMatches above lists them with no parameters.
   */
  @GET("/api/matches/{matchId}")
  void getMatch(@Path("matchId") String matchId, Callback<MatchResponse> callback);

  /**
   * Uses the same match id under match_summaries, so one id serves several match-related
   * resources.
   */
  @GET("/api/match_summaries/{matchId}")
  void getMatchSummary(@Path("matchId") String matchId, Callback<MatchSummaryResponse> matchSummaryResponseCallback);

  /**
   * The fixed raw=true query is kept after the match id is filled in, so "7" requests
   * /api/live_matches/7?raw=true.
   */
  @GET("/api/live_matches/{matchId}?raw=true")
  void getLiveMatch(@Path("matchId") String matchId, Callback<LiveMatchResponse> liveMatchResponseCallback);

  /**
   * The PUT path has no raw query, unlike getLiveMatch, yet the reply is still a
   * LiveMatchResponse.
   */
  @PUT("/api/live_matches/{matchId}")
  void updateLiveMatch(@Path("matchId") String matchId, @Body LiveMatchChangesRequest liveMatchChangesRequest, Callback<LiveMatchResponse> liveMatchResponseCallback);

  /**
   * Match configurations are keyed by the match id.
   */
  @GET("/api/match_configurations/{matchId}")
  void getMatchConfiguration(@Path("matchId") String matchId, Callback<MatchConfigurationResponse> matchConfigurationResponseCallback);

  /**
   * The final on the body parameter has no effect in an interface declaration; the request is a
   * PUT with a MatchConfigurationRequest body.
   */
  @PUT("/api/match_configurations/{matchId}")
  void setMatchConfiguration(@Path("matchId") String matchId, @Body final MatchConfigurationRequest matchConfigurationRequest, Callback<MatchConfigurationResponse> matchConfigurationResponseCallback);

  /**
   * Separate from getLiveMatch: it reaches live_match_statuses for the same id and returns
   * LiveMatchStatusResponse.
   */
  @GET("/api/live_match_statuses/{matchId}")
  void getLiveMatchStatus(@Path("matchId") String matchId, Callback<LiveMatchStatusResponse> liveMatchStatusResponseCallback);

  // CHAMPIONSHIP API

  @GET("/api/championships/{championshipId}")
  void getChampionship(@Path("championshipId") String championshipId, Callback<ChampionshipResponse> callback);

  /**
   * Takes no parameters.
   */
  @GET("/api/leagues")
  void getLeagues(Callback<LeaguesResponse> callback);

  /**
   * The tournament id goes into the local_cups path, and the reply is LocalCupResponse.
   */
  @GET("/api/local_cups/{tournamentId}")
  void getTournament(@Path("tournamentId") String tournamentId, Callback<LocalCupResponse> callback);

  // WALLET API

  @GET("/api/wallets")
  void getWallet(Callback<WalletResponse> responseCallback);

  /**
   * Posts a PurchaseRequest; the reply is the wallet model, the same type getWallet returns.
   */
  @POST("/api/purchases")
  void sendPurchase(@Body PurchaseRequest purchaseRequest, Callback<WalletResponse> responseCallback);

  @Deprecated
  @POST("/api/payments")
  void validatePayment(@Body PaymentRequest paymentRequest, Callback<WalletResponse> callback);

  /**
   * Maps to balance_items, and the reply is decoded into FinanceSummaryResponse.
   */
  @GET("/api/balance_items")
  void requestFinanceSummary(Callback<FinanceSummaryResponse> callback);

  // TRAINING API

  @GET("/api/trainings")
  void getMyTrainings(Callback<MyTrainingsResponse> callback);

  /**
   * POST on the same path as getMyTrainings, with a TrainingCreationRequest body.
   */
  @POST("/api/trainings")
  void createTrainings(@Body TrainingCreationRequest trainingCreationRequest, Callback<TrainingCreationResponse> callback);

  @POST("/api/training_completitions")
  void completeTrainings(Callback<TrainingCompletionResponse> callback);

  // FINANCES

  //SponsorShips

  @GET("/api/sponsorships")
  void getSponsorShips(Callback<SponsorShipsResponse> sponsorshipsResponseCallback);

  /**
   * Same path as getSponsorShips but POST with a body, answered by SponsorshipSignResponse.
   */
  @POST("/api/sponsorships")
  void signSponsorShip(@Body SponsorShipRequest sponsorshipRequest, Callback<SponsorshipSignResponse> sponsorshipSignResponseCallback);

  //Sponsors
  @GET("/api/sponsors")
  void getSponsors(Callback<SponsorsResponse> sponsorsResponseCallback);

  /**
   * The Google token is a path segment, and with Callback<Object> the reply has no dedicated
   * model, so its shape depends on the converter.
   */
  @GET("/identities/google/{google_token}")
  void getGoogleIdentity(@Path("google_token") String googleToken, Callback<Object> callback);

  /**
   * Sends an AuthToken and gets back a Login, the same type getSession posts as its body.
   */
  @POST("/auth/google")
  void googleLogin(@Body AuthToken authToken, Callback<Login> loginCallback);

  /**
   * Same body and reply types as googleLogin; only the path differs.
   */
  @POST("/auth/facebook_token")
  void facebookLogin(@Body AuthToken authToken, Callback<Login> loginCallback);
}
