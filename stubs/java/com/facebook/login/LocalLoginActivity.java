// Stand-in for Facebook's login screen (the 4.7.0 SDK's FacebookActivity, which needs the Facebook app or the
// web). The manifest declares it as the target of an activity-alias named com.facebook.FacebookActivity, so the
// real LoginManager starts it. It shows nothing and at once answers the login request with a token it makes,
// granting the permissions asked for; the real LoginManager then reports the login to its callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

import java.util.Date;

public class LocalLoginActivity extends Activity {
    /** The one user this stand-in signs in. */
    public static final String USER_ID = "100000000000001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginClient.Request request = getIntent().getParcelableExtra("request");
        long now = System.currentTimeMillis();
        AccessToken token = new AccessToken("local-fb-token-" + USER_ID, request.getApplicationId(), USER_ID,
                request.getPermissions(), null, AccessTokenSource.WEB_VIEW, new Date(now + 60L * 24 * 3600 * 1000), new Date(now));
        LoginClient.Result result = LoginClient.Result.createTokenResult(request, token);
        setResult(RESULT_OK, new Intent().putExtra("com.facebook.LoginFragment:Result", result));
        finish();
    }
}
