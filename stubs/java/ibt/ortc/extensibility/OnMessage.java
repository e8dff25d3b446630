// Stands in for the ORTC realtime client library (ibt.ortc.extensibility.OnMessage).
package ibt.ortc.extensibility;

public interface OnMessage {
    void run(OrtcClient sender, String channel, String message);
}
