// Stands in for the ORTC realtime client library (ibt.ortc.extensibility.OnReconnected).
package ibt.ortc.extensibility;

public interface OnReconnected {
    void run(OrtcClient sender);
}
