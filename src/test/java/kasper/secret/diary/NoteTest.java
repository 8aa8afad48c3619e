/*
 * Tests writing, showing and editing notes through WriteNoteActivity and ShowNoteActivity, and
 * NoteSQLiteHelper's lookup by time, under Robolectric, which gives every test an empty database.
 * notes opens a new helper on the application each time, and all of them read the same database.
 * type fills the title and text fields that both screens share. pickDate goes through the real
 * date dialog, so the date reaches the screen as a user's would. The save checks read back every
 * stored note to prove that a save makes exactly one row and that an edit keeps it at one.
 */
package kasper.secret.diary;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

import kasper.secret.diary.database.NoteSQLiteHelper;
import kasper.secret.diary.model.NoteModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NoteTest {

    private static NoteSQLiteHelper notes() {
        return new NoteSQLiteHelper(RuntimeEnvironment.getApplication());
    }

    private static void type(Activity activity, String title, String text) {
        ((EditText) activity.findViewById(R.id.etAddTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.etAddText)).setText(text);
    }

    /** Picks a date in the dialog that the calendar row opens, and gives the date shown. */
    private static String pickDate(Activity activity, int year, int month, int date) {
        activity.findViewById(R.id.llCalender).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 1 is February and 11 is December.
        dialog.updateDate(year, month, date);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main thread, so the label has been updated before it is
        // read.
        ShadowLooper.idleMainLooper();
        return ((TextView) activity.findViewById(R.id.tvCalender)).getText().toString();
    }

    @Test
    public void aWrittenNoteIsSavedWithItsDateAndTime() {
        Activity write = Robolectric.setupActivity(WriteNoteActivity.class);
        type(write, "Holiday", "We went to the sea.");
        // 29 February 2020 was a Saturday.
        assertEquals("Sat, Feb 29, 2020", pickDate(write, 2020, 1, 29));
        // This reading and the one after the save bracket the time the note is stamped with.
        long before = System.currentTimeMillis();
        write.findViewById(R.id.tvSaveNote).performClick();

        ArrayList<NoteModel> saved = notes().getAllNotes();
        assertEquals(1, saved.size());
        NoteModel note = saved.get(0);
        assertEquals("Holiday", note.getTitle());
        assertEquals("We went to the sea.", note.getNote());
        assertEquals("2020 1 29", note.getYear() + " " + note.getMonth() + " " + note.getDate());
        // The day is stored as Calendar's weekday constant, which is 7 for Saturday.
        assertEquals(String.valueOf(Calendar.SATURDAY), note.getDay());
        long time = Long.parseLong(note.getTimeInMilli());
        assertTrue(time >= before && time <= System.currentTimeMillis());
        assertTrue(write.isFinishing());
    }

    @Test
    public void aNoteWithNoTextIsNotSaved() {
        Activity write = Robolectric.setupActivity(WriteNoteActivity.class);
        type(write, "Only a title", "");
        write.findViewById(R.id.tvSaveNote).performClick();
        assertEquals(write.getString(R.string.textEmpty), ShadowToast.getTextOfLatestToast());
        assertTrue(notes().getAllNotes().isEmpty());
        assertFalse(write.isFinishing());
    }

    @Test
    public void aShownNoteIsEditedInItsOwnRow() {
        MainScreenTest.addNote("1000", "First", "2024", "0", "15");
        // ShowNoteActivity finds the note by the time "1000" given as the extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowNoteActivity.class)
                .putExtra("SYSTEM_CURRENT_TIME", "1000");
        Activity show = Robolectric.buildActivity(ShowNoteActivity.class, intent).setup().get();
        assertEquals("First", ((EditText) show.findViewById(R.id.etAddTitle)).getText().toString());
        assertEquals("Text of First", ((EditText) show.findViewById(R.id.etAddText)).getText().toString());
        // 15 January 2024 was a Monday.
        assertEquals("Mon, Jan 15, 2024",
                ((TextView) show.findViewById(R.id.tvCalender)).getText().toString());

        type(show, "First, edited", "New text");
        pickDate(show, 2023, 11, 31);
        show.findViewById(R.id.tvSaveNote).performClick();

        ArrayList<NoteModel> saved = notes().getAllNotes();
        assertEquals(1, saved.size());
        NoteModel note = saved.get(0);
        assertEquals("First, edited", note.getTitle());
        assertEquals("New text", note.getNote());
        // The time stays "1000" after the edit and there is still only one note, so the save
        // updated the row found by its time instead of adding a new one.
        assertEquals("2023 11 31 1000",
                note.getYear() + " " + note.getMonth() + " " + note.getDate() + " " + note.getTimeInMilli());
        assertTrue(show.isFinishing());
    }

    @Test
    public void notesAreFoundAndUpdatedByTheirExactTime() {
        MainScreenTest.addNote("1700000000000", "A", "2023", "10", "14");
        // The two times differ only by a leading zero, yet each lookup finds its own note, so the
        // match is on the text, not the number.
        MainScreenTest.addNote("01700000000000", "B", "2023", "10", "15");
        NoteModel changed = notes().getReuiredNotes("1700000000000");
        changed.setTitle("A, changed");
        notes().updateNote(changed);

        ArrayList<NoteModel> all = notes().getAllNotes();
        assertEquals(2, all.size());
        assertEquals("A, changed", notes().getReuiredNotes("1700000000000").getTitle());
        assertEquals("B", notes().getReuiredNotes("01700000000000").getTitle());
        assertEquals("15", notes().getReuiredNotes("01700000000000").getDate());
        // A time that no note has gives null.
        assertNull(notes().getReuiredNotes("1"));
    }
}
