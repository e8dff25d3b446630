// Stands in for the ORTC realtime client library (ibt.ortc.extensibility.OnConnected).
package ibt.ortc.extensibility;

public interface OnConnected {
    void run(OrtcClient sender);
}
