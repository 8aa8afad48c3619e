package kasper.secret.diary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import kasper.secret.diary.model.NoteModel;

/**
 * Keeps diary notes in one table and looks them up by their time value.
 */
public class NoteSQLiteHelper extends SQLiteOpenHelper {

    // Diary database name
    private static final String database_NAME = "DIARY_DB";
    // Diary table name
    private static final String table_DIARY = "NOTES";
    // Diary Table Columns names
    public static final String note_ID = "id";
    public static final String note_DAY = "day";
    public static final String note_DATE = "date";
    public static final String note_MONTH = "month";
    public static final String note_YEAR = "year";
    /**
     * Times are stored as TEXT, so lookups and updates match only on the exact same string. For
     * example, "1700000000000" will not match "01700000000000".
     */
    public static final String note_TIME = "timeInMillis";
    public static final String note_TITLE = "title";
    public static final String note_TEXT = "text";
    public static final String note_MOOD = "mood";
    public static final String note_IMAGE = "image";
    public static final String note_SONG = "song";
    /**
     * Same order as the table definition in onCreate, with song before image.
     */
    private static final String[] COLUMNS = {note_ID, note_DAY, note_DATE, note_MONTH, note_YEAR, note_TIME, note_TITLE, note_TEXT, note_MOOD, note_SONG, note_IMAGE};

    private static final int database_VERSION = 1;

    public NoteSQLiteHelper(Context context) {
        super(context, database_NAME, null, database_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //SQL to create diary table.
        String CREATE_DIARY_TABLE = "CREATE TABLE NOTES ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "day TEXT, " +
                "date TEXT, " +
                "month TEXT, " +
                "year TEXT, " +
                "timeInMillis TEXT, " +
                "title TEXT, " +
                "text TEXT, " +
                "mood TEXT, " +
                "song TEXT, " +
                "image TEXT )";

        // The table and column names are written out here and must stay the same as table_DIARY
        // and the note_ column constants used by the queries.
        db.execSQL(CREATE_DIARY_TABLE);
    }

    /**
     * Any version bump drops the table and every stored note with it. No data is carried over.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Drop the older table if it exits
        db.execSQL("DROP TABLE IF EXISTS " + table_DIARY);
        //Create a fresh database table
        onCreate(db);
    }

    /**
     * Adds a new note to the diary
     *
     * @param note NoteModel
     */
    public void createNote(NoteModel note) {
        //Opening the database
        SQLiteDatabase db = this.getWritableDatabase();

        //Adding the values to the ContentValues
        ContentValues values = note.getContentValues(note);

        //Inserting the values to the database
        db.insert(table_DIARY, null, values);
        //Closing the database
        db.close();
    }

    /**
     * updates the content without creating a new entry in the Database
     *
     * @param newNote NoteModel
     */
    public void updateNote(NoteModel newNote) {
        //Opening the database
        SQLiteDatabase db = this.getWritableDatabase();
        //Adding the values to the ContentValues
        ContentValues values = newNote.getContentValues(newNote);
        //Updating the values to the database (Here the diaryItem must exists)
        db.update(table_DIARY, values, note_TIME + " = ?", new String[]{String.valueOf(newNote.getTimeInMilli())});
        //Closing the database
        db.close();
    }

    /**
     * This method returns an array of all the notes in the Diary Table
     *
     * @return ArrayList<NoteModel>
     */
    public ArrayList<NoteModel> getAllNotes() {
        ArrayList<NoteModel> notesList = new ArrayList<>();
        // There is no ORDER BY, so the list comes back in whatever order SQLite returns rows. An
        // empty table gives an empty list.
        String query = "SELECT  * FROM " + table_DIARY;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        NoteModel note;
        if (cursor.moveToFirst()) {
            do {
                note = new NoteModel();
                // Indexes 0 to 10 follow the column order in onCreate (id, day, date, month, year,
                // timeInMillis, title, text, mood, song, image), so adding or reordering columns
                // there shifts every index here. The integer id is read as text and parsed back.
                note.setID(Integer.parseInt(cursor.getString(0)));
                note.setDay(cursor.getString(1));
                note.setDate(cursor.getString(2));
                note.setMonth(cursor.getString(3));
                note.setYear(cursor.getString(4));
                note.setTimeInMilli(cursor.getString(5));
                note.setTitle(cursor.getString(6));
                note.setNote(cursor.getString(7));
                note.setMood(cursor.getString(8));
                note.setSongs(cursor.getString(9));
                note.setImages(cursor.getString(10));
                notesList.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return notesList;
    }

    /**
     * This method returns the note for the given time
     *
     * @param systemCurrentTime Time of the note
     * @return NoteModel
     */
    public NoteModel getReuiredNotes(String systemCurrentTime) {
        // The time column has no unique constraint, so only the first matching row is returned
        // when several share a time.
        String query = "SELECT  * FROM " + table_DIARY + " where " + note_TIME + " = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(systemCurrentTime)});

        // Stays null when no row has this time, so callers must handle null.
        NoteModel note = null;
        if (cursor.moveToFirst()) {
            note = new NoteModel();
            note.setID(Integer.parseInt(cursor.getString(0)));
            note.setDay(cursor.getString(1));
            note.setDate(cursor.getString(2));
            note.setMonth(cursor.getString(3));
            note.setYear(cursor.getString(4));
            note.setTimeInMilli(cursor.getString(5));
            note.setTitle(cursor.getString(6));
            note.setNote(cursor.getString(7));
            note.setMood(cursor.getString(8));
            note.setSongs(cursor.getString(9));
            note.setImages(cursor.getString(10));
        }
        cursor.close();
        db.close();
        return note;
    }
}
