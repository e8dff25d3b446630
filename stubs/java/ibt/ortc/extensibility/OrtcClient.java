// Stands in for the ORTC realtime client library (ibt.ortc.extensibility.OrtcClient). It connects to
// the cluster URL over HTTP long polling (GET <url>/connect, then <url>/poll?after=<n>, answered by the
// game server stand-in as "<next n>" and one "channel TAB message" line per published message) and
// delivers messages of subscribed channels and the connection events on the main looper, where the
// app's handlers run.
package ibt.ortc.extensibility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OrtcClient {

    public OnConnected onConnected;
    public OnDisconnected onDisconnected;
    public OnReconnected onReconnected;
    public OnReconnecting onReconnecting;
    public OnException onException;

    private final Map<String, OnMessage> channels = new ConcurrentHashMap<>();
    private String clusterUrl;
    private volatile Thread poller;

    public void setApplicationContext(Context context) {
    }

    public void setClusterUrl(String url) {
        clusterUrl = url;
    }

    /**
     * The metadata is dropped here, while the ORTC client sends it along with the connection.
     */
    public void setConnectionMetadata(String metadata) {
    }

    /** Connects in the background; onConnected (or onReconnecting and retries) follows. */
    public void connect(String applicationKey, String authenticationToken) {
        // Unlike the ORTC client, which sends the application key and authentication token to the
        // server to authenticate, this stub ignores both.
        if (poller != null) return;
        Thread thread = new Thread(this::poll, "ortc-client");
        thread.setDaemon(true);
        poller = thread;
        thread.start();
    }

    public void subscribe(String channel, boolean subscribeOnReconnected, OnMessage onMessage) {
        // The subscribeOnReconnected flag is ignored: the handler stays in the map across
        // reconnects until disconnect, whereas the ORTC client resubscribes on reconnect only when
        // the flag is true.
        channels.put(channel, onMessage);
    }

    public void disconnect() {
        Thread thread = poller;
        poller = null;
        channels.clear();
        if (thread != null) {
            thread.interrupt();
            post(() -> { if (onDisconnected != null) onDisconnected.run(this); });
        }
    }

    private void poll() {
        String after = null;
        boolean lost = false;
        while (poller == Thread.currentThread()) {
            try {
                String[] lines = get(after == null ? "/connect" : "/poll?after=" + after).split("\n");
                if (after == null) {
                    post(() -> { if (onConnected != null) onConnected.run(this); });
                } else if (lost) {
                    post(() -> { if (onReconnected != null) onReconnected.run(this); });
                }
                lost = false;
                after = lines[0];
                for (int i = 1; i < lines.length && poller == Thread.currentThread(); i++) {
                    String[] parts = lines[i].split("\t", 2);
                    OnMessage handler = channels.get(parts[0]);
                    if (handler != null) post(() -> handler.run(this, parts[0], parts[1]));
                }
            } catch (IOException | RuntimeException e) {
                if (poller != Thread.currentThread()) return;
                lost = true;
                post(() -> {
                    if (onException != null) onException.run(this, e);
                    if (onReconnecting != null) onReconnecting.run(this);
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
    }

    private String get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(clusterUrl + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(30000);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            StringBuilder body = new StringBuilder();
            for (String line; (line = in.readLine()) != null; ) body.append(line).append('\n');
            return body.toString();
        } finally {
            connection.disconnect();
        }
    }

    private void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
