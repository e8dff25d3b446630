// Stand-in for the Wizzo SDK's Wizzo class (not served): keeps the campaign name and logs it.
package net.mbc.wizzosdk;

import android.util.Log;

public class Wizzo {
    private static final Wizzo INSTANCE = new Wizzo();

    public static Wizzo getInstance() {
        return INSTANCE;
    }

    public void setCampaign(String campaign) {
        Log.i("Wizzo", "campaign " + campaign);
    }
}
