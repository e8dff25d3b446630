// Stands in for the ORTC realtime client library (ibt.ortc.extensibility.OrtcFactory).
package ibt.ortc.extensibility;

public class OrtcFactory {

    public OrtcClient createClient() {
        return new OrtcClient();
    }
}
