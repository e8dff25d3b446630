package com.galdezo.goldenmanager.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * Device information.
 */
public class PhoneUtils {

    /**
     * Returns the given name when it is already known; otherwise the manufacturer and model.
     */
    public static String getDeviceName(String deviceName) {
        if (!TextUtils.isEmpty(deviceName)) {
            return deviceName;
        }
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model != null && manufacturer != null && model.startsWith(manufacturer)) {
            return model;
        }
        return manufacturer + " " + model;
    }
}
