// Stands in for the ORTC realtime client library (ibt.ortc.extensibility.OnDisconnected).
package ibt.ortc.extensibility;

public interface OnDisconnected {
    void run(OrtcClient sender);
}
