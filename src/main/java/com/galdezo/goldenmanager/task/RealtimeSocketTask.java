/*
 * Opens a realtime connection on a background thread, routes incoming channel messages to
 * SocketManager and reports connection health through an Rx subject and tracking events.
 * doInBackground fetches or creates the shared static client, wires its callbacks to this
 * instance's handlers, then calls connect. The callbacks update three flags that decide which
 * tracking event fires and when a reconnection timer starts and stops. DisconnectSocketTask reuses
 * the same static client to disconnect it.
 */
package com.galdezo.goldenmanager.task;

import android.os.AsyncTask;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.manager.SocketManager;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.PushConfiguration;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.SocketDisconnectedTrackingUtils;
import com.galdezo.goldenmanager.util.SocketFirstConnectionErrorReconnectionTrackingUtils;
import com.galdezo.goldenmanager.util.SocketFirstConnectionErrorTrackingUtils;
import com.galdezo.goldenmanager.util.SocketReconnectionTrackingUtils;

import ibt.ortc.api.Ortc;
import ibt.ortc.extensibility.OnConnected;
import ibt.ortc.extensibility.OnDisconnected;
import ibt.ortc.extensibility.OnException;
import ibt.ortc.extensibility.OnMessage;
import ibt.ortc.extensibility.OnReconnected;
import ibt.ortc.extensibility.OnReconnecting;
import ibt.ortc.extensibility.OrtcClient;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * <p>
 * Async task to establish realtime connection.
 * </p>
 */
public final class RealtimeSocketTask extends AsyncTask<Void, Void, Void> {

    /**
     * Shared by every task instance and by DisconnectSocketTask; only doInBackground stores a
     * value here, so a client created by DisconnectSocketTask alone is not kept.
     */
    private static OrtcClient client;
    /**
     * Emits true on each connect and false when connection setup throws; being a PublishSubject,
     * it replays nothing to late subscribers.
     */
    private static PublishSubject<Boolean> socketConnectSubject = PublishSubject.create();

    PushConfiguration pushConfiguration;

    private long userId;

    /**
     * Makes onReconnecting act only on the first event of a run of reconnect attempts; connect and
     * reconnect set it back to true.
     */
    private boolean firstReconnection = true;
    /**
     * Tells an initial connection failure apart from a drop after at least one successful connect.
     */
    private boolean hasBeenConnected = false;
    /**
     * Set when reconnecting starts before any successful connect, so the next onConnected can log
     * how long recovery took.
     */
    private boolean connectionFailure = false;

    /**
     * Stamped when a failure or drop is first seen; the success handlers subtract it from the end
     * time to get the elapsed milliseconds.
     */
    private long reconnectionTimeStart;
    private long reconnectionTimeEnd;

    public static Observable<Boolean> getSocketConnectObservable() {
        return socketConnectSubject.asObservable();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        BaseApplication ap = BaseApplication.getInstance();
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        // Any exception here, including a null user or configuration, is caught below and reported
        // as a failed connection.
        try {
            pushConfiguration = ap.getPushConfiguration();
            userId = goldenSession.getUser().getId();
            String appKey = pushConfiguration.getApplicationToken();
            String privateKey = pushConfiguration.getAuthentificationToken();
            client = getOrtcClient(pushConfiguration);
            // Each callback is rebound to this instance, so a reused client reports to the newest
            // task's flags and userId.
            client.onConnected = new OnConnected() {
                @Override
                public void run(OrtcClient ortcClient) {
                    onConnected(ortcClient);
                }
            };
            client.onReconnected = new OnReconnected() {
                @Override
                public void run(OrtcClient ortcClient) {
                    onReconnected(ortcClient);
                }
            };
            client.onReconnecting = new OnReconnecting() {
                @Override
                public void run(OrtcClient ortcClient) {
                    onReconnecting(ortcClient);
                }
            };
            client.onDisconnected = new OnDisconnected() {
                @Override
                public void run(OrtcClient ortcClient) {
                    onDisconnected(ortcClient);
                }
            };
            client.onException = new OnException() {
                @Override
                public void run(OrtcClient ortcClient, Exception e) {
                    onException(ortcClient, e);
                }
            };
            client.connect(appKey, privateKey);
        } catch (Exception e) {
            // Bundles the exception, session text and activity stack into one message so the
            // Crashlytics report shows the context of the failure.
            String error = "RealtimeSocketTask connection problem\n\n" +
                    e.toString() + "\n\n" + goldenSession.toString() + "\n\n" + "Activity stack: " + GMUtils.getActivityStackLog();
            Crashlytics.logException(new IllegalStateException(error));
            socketConnectSubject.onNext(false);
        }
        return null;
    }


    /**
     * Reuses the static client when one exists, ignoring the given configuration; otherwise it
     * builds and configures a new client without storing it.
     */
    private static OrtcClient getOrtcClient(PushConfiguration pushConfiguration)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        OrtcClient client;
        if (RealtimeSocketTask.client == null) {
            client = new Ortc().loadOrtcFactory("IbtRealtimeSJ").createClient();
            client.setApplicationContext(BaseApplication.getInstance());
            client.setClusterUrl(pushConfiguration.getUrl());
            client.setConnectionMetadata("AndroidApp");
        } else {
            client = RealtimeSocketTask.client;
        }
        return client;
    }

    final void onConnected(OrtcClient ortcClient) {
        Logger.d("SOCKET ", "Connected");
        // Subscriptions are made on every connect, giving one public channel and one channel for
        // the current user id.
        socketConnectSubject.onNext(true);
        ortcClient.subscribe("public", true, new OnPublicMessageListener());
        ortcClient.subscribe("user:" + userId, true, new OnUserMessageListener());
        hasBeenConnected = true;
        firstReconnection = true;
        // Only a connect that follows a failed first attempt logs recovery time. For example, a
        // failure seen at 10000 ms and a connect at 13500 ms logs 3500.
        if (connectionFailure) {
            connectionFailure = false;
            onConnectionSuccessAfterConnectionFailure();
        }
    }

    final void onReconnected(OrtcClient ortcClient) {
        Logger.d("SOCKET ", "Reconnected");
        // Rearms the first-reconnecting check, so the next drop starts a new timing window.
        firstReconnection = true;
        onReconnectionSuccessFromUnexpectedDisconnection();
    }

    final void onReconnecting(OrtcClient ortcClient) {
        Logger.d("SOCKET ", "Reconnecting");

        // Later reconnecting events in the same streak do nothing, which keeps
        // reconnectionTimeStart at the moment the streak began.
        if (firstReconnection) {
            firstReconnection = false;
            // A drop after a successful connect counts as unexpected; with no successful connect
            // yet, the attempt is recorded as an initial connection failure.
            if (hasBeenConnected) {
                onUnexpectedDisconnection();
            } else {
                connectionFailure = true;
                onConnectionFailure();
            }
        }
    }

    final void onDisconnected(OrtcClient ortcClient) {
        Logger.d("SOCKET ", "Disconnected");
    }

    final void onException(OrtcClient ortcClient, Exception exception) {
        Logger.d("SOCKET", String.format("Error: %s", exception.getMessage()));
    }

    /**
     * Forwards a message only when its environment field matches the configured environment,
     * compared case-insensitively. Messages from other environments are dropped silently.
     */
    private void handleMessage(String message, boolean publicChannel) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String environment = (String) jsonObject.get("environment");
            if (environment.equalsIgnoreCase(pushConfiguration.getEnvironment())) {
                Logger.d("SOCKET ", (publicChannel ? "Public: " : "User: ") + message);
                SocketManager.handleMessage(message, publicChannel);
            }
        } catch (JSONException e) {
            // A JSONException is thrown when the text is not a JSON object or the environment key
            // is missing; either way the message is logged and skipped.
            Crashlytics.logException(e);
        }
    }

    /**
     * Starts the recovery timer for a failed initial connection;
     * onConnectionSuccessAfterConnectionFailure later reads it.
     */
    private void onConnectionFailure() {
        Log.e("SOCKET", "onConnectionFailure");
        SocketFirstConnectionErrorTrackingUtils.logEvent();
        reconnectionTimeStart = System.currentTimeMillis();
    }

    /**
     * Starts the timer for a drop after a successful connect;
     * onReconnectionSuccessFromUnexpectedDisconnection later reads it.
     */
    private void onUnexpectedDisconnection() {
        Log.e("SOCKET", "onUnexpectedDisconnection");
        SocketDisconnectedTrackingUtils.logEvent();
        reconnectionTimeStart = System.currentTimeMillis();
    }

    private void onReconnectionSuccessFromUnexpectedDisconnection() {
        Log.i("SOCKET", "onReconnectionSuccessFromUnexpectedDisconnection");
        reconnectionTimeEnd = System.currentTimeMillis();
        // The elapsed time in milliseconds between the first reconnecting event and this success
        // is what gets tracked.
        long reconnectionTime = reconnectionTimeEnd - reconnectionTimeStart;
        SocketReconnectionTrackingUtils.logEvent(reconnectionTime);
    }

    private void onConnectionSuccessAfterConnectionFailure() {
        Log.i("SOCKET", "onConnectionSuccessAfterConnectionFailure");
        reconnectionTimeEnd = System.currentTimeMillis();
        long reconnectionTime = reconnectionTimeEnd - reconnectionTimeStart;
        SocketFirstConnectionErrorReconnectionTrackingUtils.logEvent(reconnectionTime);
    }

    /**
     * Marks messages as public so SocketManager can tell the two subscriptions apart.
     */
    private class OnPublicMessageListener implements OnMessage {
        @Override
        public void run(OrtcClient ortcClient, String channel, String message) {
            handleMessage(message, true);
        }
    }

    /**
     * Marks messages as user-specific, coming from the "user:" channel for the current user id.
     */
    private class OnUserMessageListener implements OnMessage {
        @Override
        public void run(OrtcClient ortcClient, String channel, String message) {
            handleMessage(message, false);
        }
    }

    /**
     * Disconnects from ORTC realtime sockets.
     */
    public static final class DisconnectSocketTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            PushConfiguration pushConfiguration =
                    BaseApplication.getInstance().getPushConfiguration();
            try {
                // Goes through getOrtcClient so it disconnects the same static client that
                // doInBackground stored, if there is one.
                OrtcClient client = getOrtcClient(pushConfiguration);
                client.disconnect();
            } catch (InstantiationException e) {
                Crashlytics.logException(e);
            } catch (IllegalAccessException e) {
                Crashlytics.logException(e);
            } catch (ClassNotFoundException e) {
                Crashlytics.logException(e);
            }

            return null;
        }
    }
}
