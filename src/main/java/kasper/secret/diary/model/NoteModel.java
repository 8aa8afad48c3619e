/*
 * Holds one diary note as plain strings, filled through setters and turned into a row of
 * NoteSQLiteHelper's table by getContentValues. The date parts are kept apart as text. The month
 * is zero-based, as in Calendar, because MainActivity passes it straight to Calendar.set.
 * timeInMilli is the text notes are looked up by, and the tests show it is compared as text, so
 * "1700000000000" and "01700000000000" are two different notes.
 */
package kasper.secret.diary.model;

import android.content.ContentValues;

import kasper.secret.diary.database.NoteSQLiteHelper;

/**
 * One diary note, as a row of NoteSQLiteHelper's table.
 */
public class NoteModel {

    private int id;
    /**
     * Any field that is never set stays null.
     */
    private String day, date, month, year, timeInMilli, title, note, mood, songs, images;

    public void setID(int id) {
        this.id = id;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTimeInMilli() {
        return timeInMilli;
    }

    public void setTimeInMilli(String timeInMilli) {
        this.timeInMilli = timeInMilli;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public void setSongs(String songs) {
        this.songs = songs;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * The note's values under the table's column names, without the id, which SQLite assigns.
     *
     * @param note NoteModel
     * @return ContentValues
     */
    public ContentValues getContentValues(NoteModel note) {
        // The values come from the argument's fields, not from this object's. A null field is
        // stored as NULL in its column.
        ContentValues values = new ContentValues();
        values.put(NoteSQLiteHelper.note_DAY, note.day);
        values.put(NoteSQLiteHelper.note_DATE, note.date);
        values.put(NoteSQLiteHelper.note_MONTH, note.month);
        values.put(NoteSQLiteHelper.note_YEAR, note.year);
        values.put(NoteSQLiteHelper.note_TIME, note.timeInMilli);
        values.put(NoteSQLiteHelper.note_TITLE, note.title);
        values.put(NoteSQLiteHelper.note_TEXT, note.note);
        values.put(NoteSQLiteHelper.note_MOOD, note.mood);
        values.put(NoteSQLiteHelper.note_SONG, note.songs);
        values.put(NoteSQLiteHelper.note_IMAGE, note.images);
        return values;
    }
}
