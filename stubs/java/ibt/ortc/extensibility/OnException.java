// Stands in for the ORTC realtime client library (ibt.ortc.extensibility.OnException).
package ibt.ortc.extensibility;

public interface OnException {
    void run(OrtcClient sender, Exception exc);
}
