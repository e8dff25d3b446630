// Stand-in for Google+'s Account service (not served): answers the stand-in account name.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.LocalApiClient;

public class Account {
    public String getAccountName(GoogleApiClient client) {
        return LocalApiClient.ACCOUNT_NAME;
    }
}
