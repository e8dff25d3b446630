/*
 * Schedules a system notification to fire two minutes before a match starts, using the platform
 * alarm service. setMatchAlarm builds the notification and its PendingIntent, then setAlarm
 * schedules it and records the intent in an application-wide list, which cancelAlarms later walks
 * to cancel each recorded alarm before emptying the list.
 */
package com.galdezo.goldenmanager.message.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.Alarm;
import com.galdezo.goldenmanager.message.model.SystemNotification;
import com.galdezo.goldenmanager.util.ApiUtils;
import com.galdezo.goldenmanager.util.Logger;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class AlarmNotificationManager {

    private final AlarmManager alarmManager;
    private final Context context;

    public AlarmNotificationManager(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * RTC_WAKEUP reads the trigger time as wall-clock milliseconds since the epoch and wakes the
     * device if it is asleep. From KitKat on, plain set may be deferred or batched by the system,
     * so setExact is used there to keep the time precise.
     */
    private void setAlarm(long triggerAtTime, PendingIntent pendingIntent) {
        if (ApiUtils.isMinimumAPI(Build.VERSION_CODES.KITKAT)) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
        }
        // Recording the intent is what lets cancelAlarms reach it later; an alarm scheduled
        // without this step would survive cancelAlarms.
        BaseApplication.getInstance().addAlarm(pendingIntent);
    }

    public void cancelAlarms() {
        ArrayList<PendingIntent> pendingAlarms = BaseApplication.getInstance().getPendingAlarms();
        for (PendingIntent pendingAlarm : pendingAlarms) {
            alarmManager.cancel(pendingAlarm);
        }
        BaseApplication.getInstance().clearPendingAlarms();
    }

    public void setMatchAlarm(Match match) {
        // Example: a match at 20:00:00 gives an alarm at 19:58:00 the same day.
        DateTime alarmTime = new DateTime(match.getMatchDate()).minusMinutes(2);

        SystemNotification systemNotification = new SystemNotification.Builder()
                .message(context.getResources().getString(R.string.notifications_match_begins))
                .type(MessageSettings.SystemNotificationType.MATCH)
                .data(match.getCompetitionType()).build();
        Alarm expectedMatchAlarm = new Alarm(match.hashCode(), systemNotification);
        PendingIntent pendingIntent = expectedMatchAlarm.getPendingIntent(context);
        Logger.d("--- ALARM", "setMatchAlarm " + match.getMatchDate().toString() + " - 2min = " + alarmTime.toString());
        setAlarm(alarmTime.getMillis(), pendingIntent);
    }
}
