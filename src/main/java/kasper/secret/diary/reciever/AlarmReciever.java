/*
 * Handles the reminder alarm broadcast. It reads the interval in days from the reminder
 * preferences and stops if that is 0. Otherwise it posts a notification that opens EnterCode and
 * books the same broadcast again that many days from now. Because each run schedules the next,
 * reminders continue only while the saved value is above 0 when the alarm fires.
 */
package kasper.secret.diary.reciever;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import kasper.secret.diary.EnterCode;
import kasper.secret.diary.R;

/**
 * Receives the reminder alarm that ReminderSetupActivity sets: reminds the user to write in the
 * diary and sets the next alarm, as many days ahead as the saved interval.
 */
public class AlarmReciever extends BroadcastReceiver {

    private static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // An interval that was never saved reads as the default 0, so no reminder is shown.
        int days = context.getSharedPreferences(context.getString(R.string.pref_reminder),
                Context.MODE_PRIVATE).getInt(context.getString(R.string.reminder_value), 0);
        // 0 is "No reminder (disabled)"
        if (days == 0) {
            return;
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O on; creating one whose ID already exists makes
            // no second channel.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.title_reminder), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // a tap opens the lock screen
        PendingIntent openDiary = PendingIntent.getActivity(context, 0,
                new Intent(context, EnterCode.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // The fixed ID 1 makes a new reminder replace one that is still showing.
        notificationManager.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(openDiary)
                .setAutoCancel(true)
                .build());

        // the next reminder
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The delay is days times 86,400,000 ms, so 3 days is 259,200,000 ms. days * 24 * 60 * 60
        // is int arithmetic before the 1000L, so it overflows only past about 24,855 days. set
        // replaces any earlier alarm whose PendingIntent matches this one.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + days * 24 * 60 * 60 * 1000L,
                PendingIntent.getBroadcast(context, 1,
                        new Intent(context, AlarmReciever.class), PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
