// Stand-in for Google+'s com.google.android.gms.plus.Plus (not served): the API, its scope and the account service.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.LocalApiClient;

public final class Plus {
    public static final Api<Api.ApiOptions.NoOptions> API = LocalApiClient.api("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final Account AccountApi = new Account();
}
