/*
 * Tests ReminderSetupActivity and AlarmReciever together under Robolectric's alarm and
 * notification shadows. save drives the setup screen as a user would and returns the label it then
 * shows. assertAlarmForReceiverIn checks that an alarm is due the given number of days from now
 * and that its intent targets AlarmReciever.
 */
package kasper.secret.diary;

import android.app.AlarmManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import kasper.secret.diary.reciever.AlarmReciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * One day is 86,400,000 ms.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms =
            shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Moves the seek bar to the given days, saves, and gives the text shown. */
    private static String save(int days) {
        Activity setup = Robolectric.setupActivity(ReminderSetupActivity.class);
        ((SeekBar) setup.findViewById(R.id.seekReminder)).setProgress(days);
        setup.findViewById(R.id.saveReminder).performClick();
        return ((TextView) setup.findViewById(R.id.tvReminderDuration)).getText().toString();
    }

    private void assertAlarmForReceiverIn(long days, ShadowAlarmManager.ScheduledAlarm alarm) {
        // The alarm was set a moment before this reads the clock, so ahead falls just under days *
        // DAY. The check allows up to a minute: for 3 days, above 259,140,000 and at most
        // 259,200,000 ms.
        long ahead = alarm.triggerAtTime - System.currentTimeMillis();
        assertTrue(ahead > days * DAY - 60000 && ahead <= days * DAY);
        assertEquals(AlarmReciever.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theChosenIntervalIsShownSavedAndScheduled() {
        assertEquals("Daily", save(1));
        assertEquals("No reminder (disabled)", save(0));
        assertEquals("3 days", save(3));
        // The alarm due in 3 days is expected even though intervals of 1 and 0 were saved before
        // it.
        assertAlarmForReceiverIn(3, alarms.getNextScheduledAlarm());

        // A fresh screen shows the saved interval on both the label and the seek bar.
        Activity again = Robolectric.setupActivity(ReminderSetupActivity.class);
        assertEquals("3 days", ((TextView) again.findViewById(R.id.tvReminderDuration)).getText().toString());
        assertEquals(3, ((SeekBar) again.findViewById(R.id.seekReminder)).getProgress());
    }

    @Test
    public void theAlarmRemindsAndRepeatsUnlessDisabled() {
        save(2);
        save(0);
        // Saving 0 leaves no alarm behind, not even the one set for 2 days.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        save(2);
        // peek leaves the alarm in the list. Firing it delivers the broadcast, and the receiver
        // then schedules the next one.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(EnterCode.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        // The alarm now due is the receiver's, 2 days after the moment it fired.
        assertAlarmForReceiverIn(2, alarms.getNextScheduledAlarm());
    }
}
