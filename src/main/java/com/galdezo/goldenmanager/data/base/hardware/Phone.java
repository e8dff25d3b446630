package com.galdezo.goldenmanager.data.base.hardware;

import com.galdezo.goldenmanager.util.PhoneUtils;

/**
 * Device information for the data layer.
 */
public class Phone {

  public String getDeviceName(String deviceName) {
    return PhoneUtils.getDeviceName(deviceName);
  }
}
