/*
 * Lazily created singleton that listens for connectivity changes and posts each one as a
 * GenericEvent on the default EventBus. Callers pair register with unregister. The first register
 * attaches the system receiver, and only the unregister that brings the count back to zero
 * detaches it. Every caller shares the registered flag and the count through the one instance.
 */
package com.galdezo.goldenmanager.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.util.Utils;

import de.greenrobot.event.EventBus;

public class NoInternetBroadCastReceiver extends BroadcastReceiver {

    private static final String TAG = "NoInternetBroadCastRece";
    private static NoInternetBroadCastReceiver instance;

    private boolean registered;
    /**
     * Number of register calls minus number of unregister calls.
     */
    private int registrationCount;

    private NoInternetBroadCastReceiver() {
    }

    public static NoInternetBroadCastReceiver getInstance() {
        if (instance == null) {
            instance = new NoInternetBroadCastReceiver();
        }
        return instance;
    }

    public void register(Context context) {
        // Later calls only raise the count, so the receiver stays attached to the context passed
        // on the first call.
        if (!this.registered) {
            Log.d(TAG, "Registering CONNECTIVITY_ACTION broadcast receiver.");
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            this.registered = true;
        }
        this.registrationCount++;
    }

    public void unregister(Context context) {
        this.registrationCount--;
        // With two registers and one unregister the count is 1 and the receiver stays attached.
        // The second unregister drops the count to 0 and detaches it.
        if (this.registered && this.registrationCount == 0) {
            try {
                Log.d(TAG, "Unregistering CONNECTIVITY_ACTION broadcast receiver.");
                context.unregisterReceiver(this);
                this.registered = false;
            } catch (Exception e) {
                Log.e(TAG, "Error occurred while unregister: ", e);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean online = Utils.isOnline(context);
        GenericEvent event = new GenericEvent("on_success");
        if (online) {
            // Both branches post the same "on_success" event. Only the request type code tells
            // subscribers whether the device is online or offline.
            event.setRequestType(145827015);
        } else {
            event.setRequestType(135427015);
        }

        EventBus.getDefault().post(event);
    }
}
