// Stand-in for the in-app billing sample helper's IabResult (outside code, not in the sources): the response
// code of a billing operation and its message; code 0 is success.
package com.galdezo.goldenmanager.billing.util;

public class IabResult {
    protected int response;
    protected String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
