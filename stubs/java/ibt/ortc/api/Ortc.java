// Stands in for the ORTC realtime client library (ibt.ortc.api.Ortc): loads the client factory.
package ibt.ortc.api;

import ibt.ortc.extensibility.OrtcFactory;

public class Ortc {

    /** Every factory name gives the one client kind this stand-in has. */
    public OrtcFactory loadOrtcFactory(String ortcType)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return new OrtcFactory();
    }
}
