/*
 * Sends one REST call per instance through Retrofit, picking the base URL and the service method
 * from an integer request type, and reports the outcome to a registered listener. callService
 * chooses the host, then performRequest builds a RestAdapter whose interceptor gets the shared
 * ETag map, the query parameters and the request type, and casts the request object to the type
 * the chosen service method expects. GenericCallback passes successful results on together with
 * the original request object, records any ETag under a key built from the request type and
 * parameters, and turns failures into a message string. The listener has to be set before the
 * response arrives, because callbacks that find no listener neither notify anyone nor store an
 * ETag.
 */
package com.galdezo.goldenmanager.api.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.RequestInterceptorFacade;
import com.galdezo.goldenmanager.api.service.GenericService;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.billing.model.request.PaymentRequest;
import com.galdezo.goldenmanager.billing.model.request.PurchaseRequest;
import com.galdezo.goldenmanager.login.model.Login;
import com.galdezo.goldenmanager.model.pojos.generic.ErrorResponse;
import com.galdezo.goldenmanager.model.pojos.generic.GMError;
import com.galdezo.goldenmanager.model.request.LiveMatchChangesRequest;
import com.galdezo.goldenmanager.model.request.TeamRequest;
import com.galdezo.goldenmanager.model.request.TrainingCreationRequest;
import com.galdezo.goldenmanager.model.request.UpdateTeamRequest;
import com.galdezo.goldenmanager.model.request.UpdateUserRequest;
import com.galdezo.goldenmanager.model.request.finances.MatchConfigurationRequest;
import com.galdezo.goldenmanager.model.request.finances.SponsorShipRequest;
import com.galdezo.goldenmanager.model.request.market.JoinAuctionRequest;
import com.galdezo.goldenmanager.model.request.market.PlaceAutoBidRequestWithAuctionId;
import com.galdezo.goldenmanager.model.request.market.PlaceBidRequestWithAuctionId;
import com.galdezo.goldenmanager.model.request.market.PlayerPurchaseRequest;
import com.galdezo.goldenmanager.model.request.market.SaleRequest;
import com.galdezo.goldenmanager.signup.model.request.AuthToken;
import com.galdezo.goldenmanager.signup.model.request.TeamCreation;
import com.galdezo.goldenmanager.signup.model.request.WizardRequest;
import com.galdezo.goldenmanager.util.ArrayUtils;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public class GenericClient<T> extends BaseClient {

    /**
     * Static, so it is shared by every client instance: success writes entries keyed by request
     * type plus the parameters string, and performRequest hands the whole map to each new
     * interceptor.
     */
    public static final Map<String, String> eTagsMap = new HashMap<>();

    private final Context context;
    /**
     * Its runtime type must match what the switch in performRequest casts it to for this
     * requestType; it is also handed back unchanged in onServiceSuccess.
     */
    private final T genericRequestObject;
    private final int requestType;
    /**
     * May be null; its toString becomes the ETag key suffix, so the same request type with
     * different parameters keeps separate ETag entries.
     */
    private final Map<String, List<String>> parameters;
    /**
     * Optional and set after construction; while it is null, results and errors are dropped.
     */
    private GenericClientListener genericClientListener;

    public GenericClient(Context context, Map<String, List<String>> parameters, T genericRequestObject, int requestType) {
        super(context);
        this.context = context;
        this.genericRequestObject = genericRequestObject;
        this.requestType = requestType;
        this.parameters = parameters;
    }

    @Override
    protected void callService() {
        // These three request types go to the login host rather than the application endpoint.
        boolean onSocialLogin = requestType == 101822104
                || requestType == 175517114
                || requestType == 13101635;

        if (onSocialLogin) {
            // When the gm.host system property is set, it overrides the default host here and in
            // the app-configuration branch below.
            String baseUrl = System.getProperty("gm.host", "https://login.sample-game.example");
            performRequest(baseUrl);
        } else {
            // Version and maintenance checks use their own host, so they work before any session
            // endpoint is known.
            boolean onVersioning = requestType == 105104114;
            boolean onMaintenance = requestType == 170628015;
            boolean appConfigurationRequest = onVersioning || onMaintenance;
            if (appConfigurationRequest) {
                String baseUrl = System.getProperty("gm.host", "https://app-versions.sample-game.example");
                performRequest(baseUrl);
            } else {
                // Every other request type depends on the endpoint held by the application
                // instance, which may not be set yet.
                BaseApplication app = BaseApplication.getInstance();
                String endpoint = app.getEndpoint();

                if (!TextUtils.isEmpty(endpoint)) {
                    // Non-production environments use plain http
                    if (!"pro".equals("pro")) {
                        endpoint = endpoint.replace("https", "http");
                    }
                    performRequest(endpoint);
                } else {// No endpoint available
                    // The message carries the session and the request type, so the logged
                    // exception shows which call had no endpoint.
                    String errorMessage = "endpoint is EMPTY:\n\n" + app.getGoldenSession() + "\n" +
                            "requestType: " + requestType;
                    IllegalStateException illegalStateException = new IllegalStateException(errorMessage);
                    Crashlytics.logException(illegalStateException);
                    // The listener still hears about the failure through a fresh callback. An
                    // unexpected error is not a network error, so it goes through the body-parsing
                    // branch of failure.
                    new GenericCallback().failure(RetrofitError.unexpectedError("", new Throwable("Generic Error")));
                }
            }
        }

    }

    /**
     * A new adapter is built on every call, and the same endpoint string is also passed to the
     * interceptor.
     */
    private void performRequest(String endpoint) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(new AppClient(getTrustedClient()))
                .setRequestInterceptor(new RequestInterceptorFacade(eTagsMap, parameters,
                        requestType, endpoint).intercept())
                .build();
        GenericService service = restAdapter.create(GenericService.class);
        GenericCallback genericCallback = new GenericCallback();
        // Each case casts genericRequestObject to its own type, and a mismatch throws
        // ClassCastException before anything is sent. Types with no case hit the default branch:
        // no request is made and no callback ever fires.
        switch (requestType) {
            case 1208845:
                service.getLiveMatchStatus((String) genericRequestObject, genericCallback);
                break;
            case 11304095:
                service.sendPurchase((PurchaseRequest) genericRequestObject, genericCallback);
                break;
            case 13101635:
                service.getGoogleIdentity((String) genericRequestObject, genericCallback);
                break;
            case 91824114:
                service.getAvatars(genericCallback);
                break;
            case 95107114:
                service.getUser((String) genericRequestObject, genericCallback);
                break;
            case 101124114:
                // The user id comes from the current session rather than from the request object,
                // so a session with a user must exist; an id of 42 becomes the path value "42".
                long userId = BaseApplication.getInstance().getGoldenSession().getUser().getId();
                service.updateUser( String.valueOf(userId), (UpdateUserRequest) genericRequestObject, genericCallback);
                break;
            case 101822104:
                service.facebookLogin((AuthToken) genericRequestObject, genericCallback);
                break;
            case 105104114:
                service.getVersioning(genericCallback);
                break;
            case 111031104:
                service.bootstrap(genericCallback);
                break;
            // Both request types call the same service method.
            case 114820035:
            case 1118070415:
                service.getAuctionsNotParticipating(genericCallback);
                break;
            case 123022104:
                service.getSession((Login) genericRequestObject, genericCallback);
                break;
            case 132020015:
                service.getAwards((Long) genericRequestObject, genericCallback);
                break;
            case 133605035:
                service.getPlayerSaleOffers(genericCallback);
                break;
            case 134428104:
                service.registerTeam((TeamCreation) genericRequestObject, genericCallback);
                break;
            case 135813114:
                // Like the user update above, the team id comes from the session's own team and
                // not from the payload.
                long teamId = BaseApplication.getInstance().getGoldenSession().getMyTeam().getId();
                service.updateTeam(String.valueOf(teamId), (UpdateTeamRequest) genericRequestObject, genericCallback);
                break;
            case 155806114:
                service.getTeamReports((String) genericRequestObject, genericCallback);
                break;
            case 162323035:
            case 1158060415:
                service.getMatchSummary((String) genericRequestObject, genericCallback);
                break;
            case 165723114:
                service.getWizards(genericCallback);
                break;
            case 165823114:
                service.doWizardStep((WizardRequest) genericRequestObject, genericCallback);
                break;
            case 170628015:
                service.getMaintenanceStatus(genericCallback);
                break;
            case 175517114:
                service.googleLogin((AuthToken) genericRequestObject, genericCallback);
                break;
            case 182923025:
                service.getPlayerUpdates(genericCallback);
                break;
            case 1117070415:
                service.getHeartbeat(genericCallback);
                break;
            case 1119070415:
                service.getAuctionsParticipating(genericCallback);
                break;
            case 1120060415:
                service.enterAuction((JoinAuctionRequest) genericRequestObject, genericCallback);
                break;
            case 1120070415:
                service.getSquad((String) genericRequestObject, genericCallback);
                break;
            case 1121060415:
                // The wrapper carries the auction id apart from the bid body, and the two are
                // unpacked into separate arguments.
                service.placeBid(((PlaceBidRequestWithAuctionId) genericRequestObject).getAuctionId(), ((PlaceBidRequestWithAuctionId) genericRequestObject).getPlaceBidRequest(), genericCallback);
                break;
            case 1121070415:
                service.getTeamPlayers(genericCallback);
                break;
            case 1122060415:
                // Same unpacking as placeBid, with the auto-bid body in place of the bid body.
                service.placeAutoBid(((PlaceAutoBidRequestWithAuctionId) genericRequestObject).getAuctionId(), ((PlaceAutoBidRequestWithAuctionId) genericRequestObject).getPlaceAutoBidRequest(), genericCallback);
                break;
            case 1123060415:
                service.getUsers(genericCallback);
                break;
            case 1124060415:
                service.getPlayerPurchases(genericCallback);
                break;
            case 1125060415:
                service.getPlayerDeals(genericCallback);
                break;
            case 1126060415:
                service.directPurchase((PlayerPurchaseRequest) genericRequestObject, genericCallback);
                break;
            case 1128060415:
                service.getMentalities(genericCallback);
                break;
            case 1129060415:
                service.getLineups(genericCallback);
                break;
            case 1130060415:
                service.getInjury((String) genericRequestObject, genericCallback);
                break;
            case 1131060415:
                service.healInjury((String) genericRequestObject, genericCallback);
                break;
            case 1132060415:
                service.sellPlayer((SaleRequest) genericRequestObject, genericCallback);
                break;
            case 1133060415:
                service.getMatches(genericCallback);
                break;
            case 1134060415:
                service.getTeamsFromArrayIds(genericCallback);
                break;
            case 1135060415:
                service.getChampionship((String) genericRequestObject, genericCallback);
                break;
            case 1136060415:
                service.getLeagues(genericCallback);
                break;
            case 1137060415:
                service.getTeam((String) genericRequestObject, genericCallback);
                break;
            case 1138060415:
                service.getTournament((String) genericRequestObject, genericCallback);
                break;
            case 1139060415:
                service.getRulesAndPrizes(genericCallback);
                break;
            case 1140060415:
                service.getSponsors(genericCallback);
                break;
            case 1141060415:
                service.getSponsorShips(genericCallback);
                break;
            case 1142060415:
                service.signSponsorShip((SponsorShipRequest) genericRequestObject, genericCallback);
                break;
            case 1143060415:
                service.requestFinanceSummary(genericCallback);
                break;
            case 1144060415:
                service.getMatchConfiguration((String) genericRequestObject, genericCallback);
                break;
            case 1145060415:
                // The id argument is read from the nested match configuration inside the same
                // request that is sent as the body.
                service.setMatchConfiguration(((MatchConfigurationRequest) genericRequestObject).getMatch_configuration().getId(), (MatchConfigurationRequest) genericRequestObject, genericCallback);
                break;
            case 1146060415:
                service.getMyTrainings(genericCallback);
                break;
            case 1147060415:
                // Unlike 135813114, the team id here comes from the request's own team, so any
                // team can be targeted.
                service.updateTeam(((TeamRequest) genericRequestObject).getTeam().getId(), (TeamRequest) genericRequestObject, genericCallback);
                break;
            case 1148060415:
                service.createTrainings((TrainingCreationRequest) genericRequestObject, genericCallback);
                break;
            case 1150060415:
                service.completeTrainings(genericCallback);
                break;
            case 1151060415:
                service.getMyTrainings(genericCallback);
                break;
            case 1152060415:
                service.getWallet(genericCallback);
                break;
            case 1153060415:
                service.getLiveMatch((String) genericRequestObject, genericCallback);
                break;
            case 1154060415:
                service.getPlayers(genericCallback);
                break;
            case 1155060415:
                service.validatePayment((PaymentRequest) genericRequestObject, genericCallback);
                break;
            case 1156060415:
                service.createTrainings((TrainingCreationRequest) genericRequestObject, genericCallback);
                break;
            case 1157060415:
                // The match id for this call is taken from the changes request itself.
                service.updateLiveMatch( ((LiveMatchChangesRequest) genericRequestObject).getMatchId(), (LiveMatchChangesRequest) genericRequestObject, genericCallback);
                break;
            case 1330130315:
                service.getMatch((String) genericRequestObject, genericCallback);
                break;
            default:
                break;
        }
    }


    public void setGenericClientListener(GenericClientListener genericClientListener) {
        this.genericClientListener = genericClientListener;
    }

    class GenericCallback<W> implements Callback<W> {

        @Override
        public void success(W t, Response response) {
            // With no listener, the ETag below is not recorded either, so a later request of this
            // type gets nothing from the map.
            if (genericClientListener != null) {
                genericClientListener.onServiceSuccess(t, requestType, response,
                        genericRequestObject);

                // Header names are compared case-insensitively, and only the first ETag header is
                // stored.
                for (Header header : response.getHeaders()) {
                    if ("ETag".equalsIgnoreCase(header.getName())) {
                        String suffix = parameters == null ? "" : parameters.toString();
                        String eTag = header.getValue();
                        // For request type 1133060415 with parameters {page=[2]}, the key is
                        // "1133060415{page=[2]}"; with null parameters it is just "1133060415". A
                        // newer ETag overwrites the old one for that key.
                        String key = requestType + suffix;
                        eTagsMap.put(key, eTag);
                        break;
                    }
                }
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // Every failure is logged, whether or not a listener is set.
            Log.e("GenericClient", error.toString());
            if (genericClientListener != null) {
                // Network errors, such as timeouts or failed connections, get a message built from
                // the underlying cause.
                if (error != null && error.isNetworkError()) {
                    Throwable actualError = error.getCause();
                    // Timeouts give the user a localized try-again message and are logged with the
                    // request type and parameters. The return skips the generic network message
                    // below.
                    if (actualError instanceof SocketTimeoutException) {
                        genericClientListener.onServiceError(
                                error.getResponse(),
                                context.getString(R.string.common_error_try_again),
                                requestType);
                        Crashlytics.logException(
                                new SocketTimeoutException(
                                        "SocketTimeoutException " + error.getMessage() + " [ requestType :" + requestType + " ][ parameters : " + parameters + " ]"));
                        return;
                    }
                    // Other network failures pass the cause's own message text to the listener.
                    genericClientListener.onServiceError(
                            error.getResponse(),
                            error.getCause().getMessage(),
                            requestType);
                } else {
                    try {
                        // HTTP and conversion errors: the error body is read as an ErrorResponse
                        // to find a server-supplied error key.
                        ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                        if (!ArrayUtils.isEmpty(errorResponse.getErrors())) {
                            // Only the first error is used. Its metadata key becomes the message,
                            // and Retrofit's message is used when that key is null.
                            GMError gmError = errorResponse.getErrors().get(0); // Just first
                            // error
                            String keyErrorMessage = gmError.getMetadata().getKey();
                            Response response = error.getResponse();
                            genericClientListener.onServiceError(
                                    response,
                                    keyErrorMessage == null ? error.getMessage() : keyErrorMessage,
                                    requestType);
                        } else {
                            // An empty or missing error list falls back to Retrofit's own message.
                            genericClientListener.onServiceError(
                                    error.getResponse(),
                                    error.getMessage(),
                                    requestType);
                        }
                    } catch (Exception e) {
                        // Any exception while parsing, such as a null body, missing metadata or a
                        // body that fails to convert, leads to the generic localized error. The
                        // HTTP response is kept whenever the error object exists.
                        Response resp = error != null ? error.getResponse() : RetrofitError
                                .unexpectedError("", e).getResponse();
                        genericClientListener.onServiceError(
                                resp,
                                context.getString(R.string.common_error),
                                requestType);
                    }
                }
            }
        }
    }

    /**
     * Success adds the request type, the raw response and the original request object, so one
     * listener can serve several clients and tell their calls apart. The error callback comes from
     * the parent listener type.
     */
    public interface GenericClientListener<W> extends BaseServiceClient.ClientListener {
        void onServiceSuccess(W object, int requestType, Response response,
                              Object genericRequestObject);
    }
}
