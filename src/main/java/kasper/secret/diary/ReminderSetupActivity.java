/*
 * Lets the user choose a reminder interval of 0 to 20 days with a seek bar. On save, the screen
 * shows the choice, schedules or cancels a one-shot alarm that broadcasts to AlarmReciever, and
 * stores the interval in private preferences. The field day is the shared state: init loads it
 * from preferences, the seek bar overwrites it while dragging, and the save listener reads it.
 * Dragging alone changes nothing else; the text, the alarm and the stored value change only when
 * the user saves.
 */
package kasper.secret.diary;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.GregorianCalendar;

import kasper.secret.diary.reciever.AlarmReciever;

public class ReminderSetupActivity extends AppCompatActivity {

    private TextView tvReminderDuration;
    private SharedPreferences sharedpreferences;
    /**
     * Number of days from now until the reminder fires; 0 means disabled and 1 is shown as Daily.
     */
    private int day = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_setup);

        // toolbar set up
        Toolbar topAppBar = findViewById(R.id.toolbarReminder);
        setSupportActionBar(topAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // component
        init();
    }

    /**
     * Initialize the component
     */
    private void init () {
        tvReminderDuration = findViewById(R.id.tvReminderDuration);
        sharedpreferences = getSharedPreferences(getResources().getString(R.string.pref_reminder),
                Context.MODE_PRIVATE);
        // A missing preference defaults to 0, so on a first visit the reminder starts as disabled.
        day = sharedpreferences.getInt(getResources().getString(R.string.reminder_value),0);
        setReminderDurationText(day);

        SeekBar seekBar = findViewById(R.id.seekReminder);
        seekBar.setMax(20);
        // Progress starts at the stored value, so saving without dragging keeps the same interval.
        seekBar.setProgress(day);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                day = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        TextView saveReminder = findViewById(R.id.saveReminder);
        saveReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setReminderDurationText(day);
                // The alarm is scheduled before the value is stored, and commit then writes
                // synchronously.
                scheduleAlarm(day);

                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putInt(
                        getResources().getString(R.string.reminder_value), day);
                editor.commit();
            }
        });
    }

    /**
     * This method is used to schedule the alarm
     */
    public void scheduleAlarm(int days) {

        // now plus the given number of days
        long time = new GregorianCalendar().getTimeInMillis()+days*24*60*60*1000;

        // Create an Intent and set the class that should be called when the time is right
        Intent intentAlarm = new Intent(this, AlarmReciever.class);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Request code 1 with the same intent yields the same PendingIntent on every call. Because
        // of this, set replaces the earlier alarm and cancel finds it, while FLAG_UPDATE_CURRENT
        // refreshes its extras.
        PendingIntent reminder = PendingIntent.getBroadcast(
                this, 1, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
        // 0 is "No reminder (disabled)": cancel the alarm set before
        if (days == 0) {
            alarmManager.cancel(reminder);
            return;
        }
        // RTC_WAKEUP uses wall-clock time and wakes the device. The alarm fires once, and a new
        // one is set only when the user saves again.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, reminder);
    }

    /**
     * This method is used to show the chosen reminder interval.
     * @param day
     */
    private void setReminderDurationText (int day) {
        // Mirrors the seek bar value in words; for example, 5 shows as "5 days".
        if( day == 0 ) {
            tvReminderDuration.setText("No reminder (disabled)");
        } else if( day == 1 ) {
            tvReminderDuration.setText("Daily");
        } else {
            tvReminderDuration.setText(day+" days");
        }
    }

}
