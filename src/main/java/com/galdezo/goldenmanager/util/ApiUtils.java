/*
 * Reports whether the device's SDK level is at least the given version.
 */
package com.galdezo.goldenmanager.util;

import android.os.Build;

public class ApiUtils {

	//Android sdk
	public static boolean isMinimumAPI(int version){
		return Build.VERSION.SDK_INT >= version;
	}
}
