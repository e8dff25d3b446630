/*
 * Turns a numeric request type and an optional request object into a Retrofit call that returns an
 * RxJava Observable. performRequest picks the base URL. Social-login, versioning and maintenance
 * types go to fixed hosts that the gm.host system property can override. Every other type uses the
 * application's endpoint and fails early with a GMError when that endpoint is empty. call then
 * builds a RestAdapter for that URL and uses a switch to map the type to one
 * ReactiveGenericService method, casting the request object to whatever that method takes.
 */
package com.galdezo.goldenmanager.api.rx;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.CustomErrorInterceptor;
import com.galdezo.goldenmanager.api.RequestInterceptorFacade;
import com.galdezo.goldenmanager.api.client.AppClient;
import com.galdezo.goldenmanager.api.client.BaseOkHttpClient;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.billing.model.request.PaymentRequest;
import com.galdezo.goldenmanager.billing.model.request.PurchaseRequest;
import com.galdezo.goldenmanager.dashboard.viewmodel.JoinCompetitionRequest;
import com.galdezo.goldenmanager.guide.Guide;
import com.galdezo.goldenmanager.guide.GuideRequest;
import com.galdezo.goldenmanager.kits.model.request.TeamKitsRequest;
import com.galdezo.goldenmanager.login.model.Login;
import com.galdezo.goldenmanager.model.pojos.generic.GMError;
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
import com.galdezo.goldenmanager.model.request.market.PlaceAutoBidRequestWithAuctionId;
import com.galdezo.goldenmanager.model.request.market.PlaceBidRequestWithAuctionId;
import com.galdezo.goldenmanager.model.request.market.PlayerPurchaseRequest;
import com.galdezo.goldenmanager.model.request.market.SaleRequest;
import com.galdezo.goldenmanager.model.request.shop.MoneyExchangeRequest;
import com.galdezo.goldenmanager.model.request.video.VideoEventRequest;
import com.galdezo.goldenmanager.signup.model.request.AuthToken;
import com.galdezo.goldenmanager.signup.model.request.TeamCreation;
import com.galdezo.goldenmanager.signup.model.request.WizardRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RestAdapter;

import rx.Observable;

/**
 * Each instance is fixed to one request by its constructor, so performRequest is normally called
 * once per instance.
 */
public class ReactiveGenericClient {
    /**
     * Static, so one map is shared by every instance and every request; it is handed to the
     * RequestInterceptorFacade built for each call.
     */
    public static final Map<String, String> eTagsMap = new HashMap<>();
    /**
     * Its runtime type must match the cast in the chosen case, for example String for 95107114 or
     * AuthToken for 101822104; a mismatch throws ClassCastException inside call, before any
     * Observable is returned.
     */
    private final Object genericRequestObject;
    /**
     * Chooses both the host in performRequest and the service method in call; a value no case
     * matches yields an empty Observable.
     */
    private final int requestType;
    /**
     * Passed unchanged to the request interceptor on each call.
     */
    private final Map<String, List<String>> parameters;
    private BaseOkHttpClient baseOkHttpClient;

    public ReactiveGenericClient(Map<String, List<String>> parameters, Object genericRequestObject,
                                 int requestType) {
        this.genericRequestObject = genericRequestObject;
        this.requestType = requestType;
        this.parameters = parameters;
    }

    /**
     * Created on first use and then reused for any later call made by the same instance.
     */
    private BaseOkHttpClient getTrustedClient() {
        if (baseOkHttpClient == null) {
            baseOkHttpClient = new BaseOkHttpClient();
        }
        return baseOkHttpClient;
    }

    /**
     * Returns a ready Observable; the network work itself is left to Retrofit and the subscriber,
     * except for the early error when the endpoint is empty.
     */
    public Observable<?> performRequest() {
        Observable<?> response;
        // Social login requests (Google, Facebook, Google identity) go to the login host
        boolean onSocialLogin = requestType == 175517114
                || requestType == 101822104
                || requestType == 13101635;
        // These types return before the application endpoint is read, so they still work while
        // that endpoint is empty.
        if (onSocialLogin) {
            // Reads the same gm.host property as the configuration branch below, so setting it
            // redirects both groups to one host.
            String baseUrl = System.getProperty("gm.host", "https://login.appserver.example");
            response = call(baseUrl);
            response = CustomErrorInterceptor.checkForErrors(response);
            return response;
        }

        // Versioning and maintenance checks share one host and, like social login, skip the
        // session endpoint.
        boolean onVersioning = requestType == 105104114;
        boolean onMaintenance = requestType == 170628015;
        boolean appConfigurationRequest = onVersioning || onMaintenance;
        if (appConfigurationRequest) {
            String baseUrl = System.getProperty("gm.host", "https://mobile-versions.appstorage.example");
            response = call(baseUrl);
            response = CustomErrorInterceptor.checkForErrors(response);
            return response;
        }

        // Any other request type needs the endpoint held by the application instance.
        BaseApplication app = BaseApplication.getInstance();
        String endpoint = app.getEndpoint();
        // TextUtils.isEmpty is true for both null and "", so either case takes this branch.
        if (TextUtils.isEmpty(endpoint)) {
            // The message carries the session's string form and the request type, so the logged
            // exception shows which call ran without an endpoint.
            String errorMessage = "endpoint is EMPTY:\n\n" + app.getGoldenSession() + "\n"
                    + "requestType: " + requestType;
            IllegalStateException throwable = new IllegalStateException(errorMessage);
            Crashlytics.logException(throwable);
            // The error code is the localized common error text rather than a server code; the
            // subscriber gets onError and no request is sent.
            GMError error = GMError.builder()
                    .code(BaseApplication.getInstance().getResources().getString(R.string.common_error))
                    .build();
            return Observable.error(error);
        }
        response = call(!"pro".equals("pro") ?
                endpoint.replace("https", "http") : endpoint);
        // Each of the three network paths passes its Observable through checkForErrors before
        // returning it.
        response = CustomErrorInterceptor.checkForErrors(response);
        return response;
    }

    /**
     * Builds a new RestAdapter for every invocation, so the endpoint, client and interceptor
     * always match the current base URL and request type.
     */
    private Observable<?> call(String baseUrlPro) {
        // The interceptor receives the shared ETag map, the parameters, the request type and the
        // base URL, and the intercept() result is what Retrofit runs on each request.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(baseUrlPro)
                .setClient(new AppClient(getTrustedClient()))
                .setRequestInterceptor(
                        new RequestInterceptorFacade(eTagsMap, parameters, requestType, baseUrlPro)
                                .intercept())
                .build();
        ReactiveGenericService service = restAdapter.create(ReactiveGenericService.class);
        // Each case casts genericRequestObject to the type its service method expects; cases with
        // no argument ignore it.
        switch (requestType) {
            // The user id comes from the current session, not from the payload; the payload is
            // sent as the update body.
            case 101124114:
                long userId = BaseApplication.getInstance().getGoldenSession().getUser().getId();
                return service.updateUser(String.valueOf(userId), (UpdateUserRequest) genericRequestObject);
            // Like the user update, the team id is read from the session's own team, and the
            // payload is only the body.
            case 135813114:
                long teamId = BaseApplication.getInstance().getGoldenSession().getMyTeam().getId();
                return service.updateTeam(String.valueOf(teamId), (UpdateTeamRequest) genericRequestObject);
            case 104710095:
                return service.createTeamKit((TeamKitsRequest) genericRequestObject);
            case 104610095:
                // The kit id for the path is taken from the kit nested in the payload, and the
                // same payload is also sent as the body.
                TeamKitsRequest teamKitsRequest = ((TeamKitsRequest) genericRequestObject);
                return service.updateTeamKit(teamKitsRequest.getTeamKit()
                        .getId(), teamKitsRequest);
            case 1748010216:
                Guide guide = (Guide) genericRequestObject;
                return service.updateGuide(guide.getId(), guide);
            // The social-login cases are reached only through the first branch of performRequest,
            // so they always use the login host.
            case 101822104:
                AuthToken facebookAuthToken = (AuthToken) genericRequestObject;
                return service.facebookLogin(facebookAuthToken);
            case 175517114:
                AuthToken googleAuthToken = (AuthToken) genericRequestObject;
                return service.googleLogin(googleAuthToken);
            // Here the payload is the raw token string, not an AuthToken.
            case 13101635:
                String googleToken = (String) genericRequestObject;
                return service.getGoogleIdentity(googleToken);
            case 123022104:
                return service.getSession((Login) genericRequestObject);
            case 952270116:
                // Both path values, the user id and the timestamp, come from the GuideRequest.
                GuideRequest guideRequest = (GuideRequest) genericRequestObject;
                return service.getGuides(guideRequest.getUserId(), guideRequest.getTimeStamp());
            case 95107114:
                return service.getUser((String) genericRequestObject);
            case 1154060415:
                return service.getPlayers();
            case 1134060415:
                return service.getTeamsFromArrayIds();
            case 1133060415:
                return service.getMatches();
            case 1123060415:
                return service.getUsers();
            case 132020015:
                return service.getAwards((Long) genericRequestObject);
            case 94402095:
                return service.getSeasonSummary();
            case 11304095:
                return service.sendPurchase((PurchaseRequest) genericRequestObject);
            case 1155060415:
                return service.validatePayment((PaymentRequest) genericRequestObject);
            case 1117070415:
                return service.getHeartbeat();
            // The maintenance and versioning cases are reached only with the configuration host as
            // their base URL.
            case 170628015:
                return service.getMaintenanceStatus();
            case 105104114:
                return service.getVersioning();
            case 161315065:
                return service.getMeta();
            case 1408220116 :
                return service.getABTests();
            case 1407220116 :
                return service.getFeatures();
            case 1136060415 :
                return service.getLeagues();
            case 125803065 :
                return service.getAchievements();
            case 1139060415 :
                return service.getRulesAndPrizes();
            case 1119070415:
                return service.getAuctionsParticipating();
            // Two request types share this case and produce the same call.
            case 114820035:
            case 1118070415:
                return service.getAuctionsNotParticipating();
            case 91824114:
                return service.getAvatars();
            case 1276523412:
                return service.getAuction((String) genericRequestObject);
            case 1121070415:
                return service.getTeamPlayers();
            case 1121060415:
                // The payload is cast twice, once for the auction id in the path and once for the
                // nested bid body.
                return service.placeBid(((PlaceBidRequestWithAuctionId) genericRequestObject).getAuctionId()
                        , ((PlaceBidRequestWithAuctionId) genericRequestObject).getPlaceBidRequest());
            case 1122060415:
                // Same pattern as the plain bid: auction id and nested auto-bid body both come
                // from one payload.
                return service.placeAutoBid(
                        ((PlaceAutoBidRequestWithAuctionId) genericRequestObject).getAuctionId(),
                        ((PlaceAutoBidRequestWithAuctionId) genericRequestObject)
                                .getPlaceAutoBidRequest());
            case 1120060415:
                return service.enterAuction((JoinAuctionRequest) genericRequestObject);
            case 1124060415:
                return service.getPlayerPurchases();
            case 1125060415:
                return service.getPlayerDeals();
            case 1330130315:
                return service.getMatch(((String) genericRequestObject));
            // Two request types share this case; both expect a String payload.
            case 162323035:
            case 1158060415:
                return service.getMatchSummary((String) genericRequestObject);
            case 1126060415:
                return service.directPurchase((PlayerPurchaseRequest) genericRequestObject);
            case 1120070415:
                return service.getSquad((String) genericRequestObject);
            case 1127060415:
                // The squad id for the path is read from the squad inside the payload, which is
                // also sent whole.
                return service.setSquad(((SquadRequest) genericRequestObject).getSquad().getId()
                        , (SquadRequest) genericRequestObject);
            case 1128060415:
                return service.getMentalities();
            case 1129060415:
                return service.getLineups();
            case 1130060415:
                return service.getInjury((String) genericRequestObject);
            case 1111190117:
                return service.getPlayerAvailabilityStatuses((String) genericRequestObject);
            case 1131060415:
                return service.healInjury((String) genericRequestObject);
            case 133605035:
                return service.getPlayerSaleOffers();
            case 1132060415:
                return service.sellPlayer((SaleRequest) genericRequestObject);
            case 1640190416:
                JoinCompetitionRequest competitionRequest =
                        (JoinCompetitionRequest) genericRequestObject;
                return service.competitionQueue(competitionRequest);
            case 1138060415:
                return service.getTournament((String) genericRequestObject);
            case 1135060415:
                return service.getChampionship((String) genericRequestObject);
            case 1706070715:
                return service.getSingleWorldTour((String) genericRequestObject);
            case 155806114:
                return service.getTeamReports((String) genericRequestObject);
            case 111721105:
                return service.getOffers();
            case 1140060415:
                return service.getSponsors();
            case 1141060415:
                return service.getSponsorShips();
            case 1142060415:
                return service.signSponsorShip((SponsorShipRequest) genericRequestObject);
            case 1143060415:
                return service.requestFinanceSummary();
            case 1144060415:
                return service.getMatchConfiguration((String) genericRequestObject);
            case 1145060415:
                // The configuration id comes from the nested match configuration, and the full
                // request is the body.
                return service.setMatchConfiguration(
                        ((MatchConfigurationRequest) genericRequestObject).getMatch_configuration()
                                .getId(), (MatchConfigurationRequest) genericRequestObject);
            case 1137060415:
                return service.getTeam((String) genericRequestObject);
            // Two request types share this case.
            case 1146060415:
            case 1151060415:
                return service.getMyTrainings();
            // Two request types share this case.
            case 171418085:
            case 135010085:
                return service.getTeamKitTypes();
            case 134428104:
                return service.registerTeam((TeamCreation) genericRequestObject);
            case 111031104:
                return service.bootstrap();
            case 165723114:
                return service.getWizards();
            // This case and 1156060415 both call createTrainings with a TrainingCreationRequest
            // payload.
            case 1148060415:
                return service.createTrainings((TrainingCreationRequest) genericRequestObject);
            case 165823114:
                return service.doWizardStep((WizardRequest) genericRequestObject);
            case 1156060415:
                return service.createTrainings((TrainingCreationRequest) genericRequestObject);
            case 1150060415:
                return service.completeTrainings();
            case 182923025:
                return service.getPlayerUpdates();
            case 1753050716:
                return service.getSocketConfiguration();
            case 1152060415:
                return service.getWallet();
            case 1115250615:
                return service.sendVideoEvent((VideoEventRequest) genericRequestObject);
            case 1557220715:
                return service.getTourMatch((TourMatchRequest) genericRequestObject);
            case 163613815:
                return service.markMatchAsFinished((String) genericRequestObject);
            case 1147060415:
                // Uses the same service method name as 135813114, but here the team id comes from
                // the payload's team rather than the session.
                return service.updateTeam(((TeamRequest) genericRequestObject).getTeam().getId()
                        , (TeamRequest) genericRequestObject);
            case 1157060415:
                // The match id for the path and the change body both come from the
                // LiveMatchChangesRequest.
                return service.updateLiveMatch(
                        ((LiveMatchChangesRequest) genericRequestObject).getMatchId(),
                        ((LiveMatchChangesRequest) genericRequestObject));
            case 1153060415:
                return service.getLiveMatch((String) genericRequestObject);
            case 1208845:
                return service.getLiveMatchStatus((String) genericRequestObject);
            case 926060415:
                return service.exchangeMoney((MoneyExchangeRequest) genericRequestObject);
            case 1311040515:
                return service.getCoinPacks();
            case 1231245243:
                return service.getIngotPackages();
            // An empty Observable completes without emitting an item, so a subscriber sees only
            // onCompleted for an unknown type.
            default:
                return Observable.empty();
        }
    }
}
