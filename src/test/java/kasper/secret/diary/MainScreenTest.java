/*
 * Checks MainActivity's list and navigation, and ColorStylesActivity's action bar, under
 * Robolectric. addNote writes a note straight through NoteSQLiteHelper, skipping the write screen,
 * and NoteTest uses it too. started reads and removes the next intent the activity started, so
 * each check sees only the screen launched just before it.
 */
package kasper.secret.diary;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import kasper.secret.diary.database.NoteSQLiteHelper;
import kasper.secret.diary.model.NoteModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static void addNote(String time, String title, String year, String month, String date) {
        NoteModel note = new NoteModel();
        // The weekday is fixed at "1" here; the list never shows it.
        note.setDay("1");
        note.setDate(date);
        note.setMonth(month);
        note.setYear(year);
        note.setTimeInMilli(time);
        note.setTitle(title);
        note.setNote("Text of " + title);
        new NoteSQLiteHelper(RuntimeEnvironment.getApplication()).createNote(note);
    }

    private static String started(ShadowActivity activity) {
        return activity.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listsTheNotesAndOpensEachScreen() {
        // Month "0" is January, because the month is zero-based.
        addNote("1000", "First", "2024", "0", "15");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ListView list = main.findViewById(R.id.lvNotes);
        assertEquals(1, list.getAdapter().getCount());

        addNote("2000", "Second", "2024", "1", "29");
        // Pausing and resuming runs onResume again, which reloads the notes and replaces the
        // adapter.
        controller.pause().resume();
        assertEquals(2, list.getAdapter().getCount());
        // A ListView makes no row views until it is measured and laid out, so without these two
        // calls getChildAt would give null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        TextView secondRow = list.getChildAt(1).findViewById(android.R.id.text2);
        // Month "1" is February, and 29 February 2024 was a Thursday.
        assertEquals("Thu, Feb 29, 2024", secondRow.getText().toString());

        ShadowActivity shadow = shadowOf(main);
        // Row 1 is expected to hold the second note added, whose time "2000" must come back as the
        // extra.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent show = shadow.getNextStartedActivity();
        assertEquals(ShowNoteActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("2000", show.getStringExtra("SYSTEM_CURRENT_TIME"));

        main.findViewById(R.id.tvWriteNote).performClick();
        assertEquals(WriteNoteActivity.class.getName(), started(shadow));
        shadow.clickMenuItem(R.id.menuCodeLock);
        assertEquals(CodeLock.class.getName(), started(shadow));
        shadow.clickMenuItem(R.id.menuColorStyles);
        assertEquals(ColorStylesActivity.class.getName(), started(shadow));
        shadow.clickMenuItem(R.id.menuReminder);
        assertEquals(ReminderSetupActivity.class.getName(), started(shadow));
    }

    @Test
    public void colourStylesShowsItsTitleAndGoesUpToTheMainScreen() {
        AppCompatActivity colorStyles = Robolectric.setupActivity(ColorStylesActivity.class);
        ActionBar bar = colorStyles.getSupportActionBar();
        assertEquals("Colour styles", bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // True means the activity handled the up button.
        assertTrue(shadowOf(colorStyles).clickMenuItem(android.R.id.home));
        // This checks the up target, not an activity that was actually started.
        assertEquals(MainActivity.class.getName(),
                colorStyles.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
