/*
 * Keeps a clock in a static field that a CountDownTimer advances by 1000 ms on each tick.
 * setActualTime seeds it and getCurrentTime reads it.
 */
package com.galdezo.goldenmanager.util;

import android.os.CountDownTimer;

public class ServerTime {
    static CountDownTimer countDownTimer;
    static long actualTime = 0;

    public ServerTime() {
        // The timer runs for 999999999 ms, about 11.5 days, at one tick per second.
        countDownTimer = new CountDownTimer(999999999, 1000) {
            @Override
            public void onTick(long l) {
                actualTime += 1000;
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    public long getCurrentTime() {
        return actualTime;
    }

    public void setActualTime(long actualTime) {
        ServerTime.actualTime = actualTime;
    }

}
