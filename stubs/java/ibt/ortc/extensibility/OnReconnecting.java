// Stands in for the ORTC realtime client library (ibt.ortc.extensibility.OnReconnecting).
package ibt.ortc.extensibility;

public interface OnReconnecting {
    void run(OrtcClient sender);
}
