/*
 * Sends a single "Logout" event to Flurry analytics.
 */
package com.galdezo.goldenmanager.util.report;

import android.content.Context;

import com.flurry.android.FlurryAgent;

public class FlurryUtils {

	public static void logLogout(Context context) {
		FlurryAgent.logEvent("Logout");
	}

}
