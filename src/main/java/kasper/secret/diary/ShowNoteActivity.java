/*
 * Opens an existing note for editing. The caller passes the note's time string as the
 * SYSTEM_CURRENT_TIME extra, and init loads that note through NoteSQLiteHelper, fills the title
 * and text fields, and restores its date. The fields year, month, date and day are shared state:
 * showDate sets them both at load and when the DatePickerDialog reports a new date, and saveNote
 * and onCreateDialog read them. Saving builds a fresh NoteModel from these fields and the original
 * time string, passes it to updateNote and closes the screen. An empty note text blocks the save
 * with a toast.
 */
package kasper.secret.diary;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kasper.secret.diary.database.NoteSQLiteHelper;
import kasper.secret.diary.model.NoteModel;

public class ShowNoteActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvCalender, tvSaveNote;
    /**
     * month follows Calendar numbering from 0; day is the DAY_OF_WEEK value, from 1 for Sunday to
     * 7 for Saturday.
     */
    private int year, month, date, day;
    private NoteSQLiteHelper dbHelper;
    private Calendar calendar;
    private EditText etAddText, etAddTitle;
    /**
     * The time string the note was loaded by, kept so the update carries that same value.
     */
    private String systemTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_note);

        // Advertisement
        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);

        // toolbar set up
        Toolbar topAppBar = findViewById(R.id.toolbarShowNote);
        setSupportActionBar(topAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // components
        init();

    }

    /**
     * This method is used to initialize UI Component and system service
     */
    private void init () {
        // UI component
        LinearLayout llCalendar = findViewById(R.id.llCalender);
        llCalendar.setOnClickListener(this);
        tvCalender = findViewById(R.id.tvCalender);

        tvSaveNote = findViewById(R.id.tvSaveNote);
        tvSaveNote.setOnClickListener(this);

        // edittext
        etAddText = findViewById(R.id.etAddText);
        etAddTitle = findViewById(R.id.etAddTitle);

        // database component
        dbHelper = new NoteSQLiteHelper(this);
        systemTime = getIntent().getStringExtra("SYSTEM_CURRENT_TIME");
        // The model's year, month, date and day must be numeric strings, or parseInt throws
        // NumberFormatException; saveNote writes them with String.valueOf, which meets this.
        NoteModel noteModel = dbHelper.getReuiredNotes(systemTime);

        etAddText.setText(noteModel.getNote());
        etAddTitle.setText(noteModel.getTitle());
        year = Integer.parseInt(noteModel.getYear());
        month = Integer.parseInt(noteModel.getMonth());
        date = Integer.parseInt(noteModel.getDate());
        // day is read here, but showDate recomputes it from the date straight afterwards.
        day = Integer.parseInt(noteModel.getDay());
        // showDate also writes the fields back, so they end up exactly as loaded and the label
        // shows the stored date.
        showDate(year, month, date);
    }

    /**
     * This method is used set Click Action listener
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llCalender:
                // 999 is the id that onCreateDialog answers with the date picker. The Activity
                // creates that dialog once and reuses it on later calls, so the picker's starting
                // date is the one current when it first opened.
                showDialog(999);
                break;

            case R.id.tvSaveNote:
                saveNote();
                break;
        }
    }

    /**
     * This method is used to save current note
     */
    private void saveNote () {
        // Only the note text is required; an empty title is saved as it is.
        if( etAddText.getText().toString().isEmpty() ) {
            Toast.makeText(this,
                    getResources().getString(R.string.textEmpty), Toast.LENGTH_LONG).show();
        } else {
            NoteModel noteModel = new NoteModel();
            noteModel.setDay(String.valueOf(day));
            noteModel.setDate(String.valueOf(date));
            noteModel.setMonth(String.valueOf(month));
            noteModel.setYear(String.valueOf(year));
            // Uses the loaded time string rather than the current time, so the model keeps the
            // value the note was fetched by.
            noteModel.setTimeInMilli(systemTime);
            noteModel.setTitle(etAddTitle.getText().toString());
            noteModel.setNote(etAddText.getText().toString());
            NoteSQLiteHelper noteSQLiteHelper = new NoteSQLiteHelper(this);
            noteSQLiteHelper.updateNote(noteModel);
            finish();
        }
    }


    /**
     * This Listener is used to help DatePickerDialog
     */
    private DatePickerDialog.OnDateSetListener myDateListener
            = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view,
                              int year, int month, int date) {
            // The picker reports month counting from 0, matching the fields, so the value goes
            // straight to showDate.
            showDate(year, month, date);
        }
    };

    /**
     * This method is used to create the date picker dialog
     * @param id
     * @return
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 999:
                // launch datepicker dialogue
                return new DatePickerDialog(this,
                        myDateListener, year, month, date);
        }
        // Any other id gets no dialog.
        return null;
    }

    /**
     * This method is used to set Date Calendar
     * @param year
     * @param month
     * @param date
     */
    private void showDate(int year, int month, int date) {
        Calendar cal = Calendar.getInstance();
        // Calendar months count from 0, so month 0 is January. The time of day stays at the
        // current time, which the formatted text does not show.
        cal.set(year, month, date);
        // The pattern gives the abbreviated weekday, the abbreviated month, the day without
        // padding and a four-digit year, in the default locale.
        String dateTime = new SimpleDateFormat("E, MMM d, yyyy").format(cal.getTime());
        this.year = year;
        this.month = month;
        this.date = date;
        // The weekday is derived from the chosen date rather than passed in, so it always agrees
        // with that date.
        this.day = cal.get(Calendar.DAY_OF_WEEK);
        tvCalender.setText(dateTime);
    }
}
