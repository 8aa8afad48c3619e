/*
 * Shows the saved notes as a list of titles and dates and opens the app's other screens. onCreate
 * sets up the toolbar and, through init, the click handlers. onResume reloads every note from
 * NoteSQLiteHelper into the notes field and builds a fresh adapter from it, so the list rows and
 * that field always share one order. A row click relies on that shared order to turn a position
 * into the note's time, which it passes to ShowNoteActivity; the options menu starts the code
 * lock, colour styles and reminder screens.
 */
package kasper.secret.diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kasper.secret.diary.database.NoteSQLiteHelper;
import kasper.secret.diary.model.NoteModel;

public class MainActivity extends AppCompatActivity {

    private ListView lvNotes;
    /**
     * Replaced on every onResume, so row position n of lvNotes is always notes.get(n), which the
     * item click reads.
     */
    private ArrayList<NoteModel> notes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // toolbar setup
        Toolbar topAppBar = findViewById(R.id.toolbarMain);
        setSupportActionBar(topAppBar);

        // components
        init();
    }

    /**
     * Initialize UI Component
     */
    private void init () {
        TextView tvWriteNote = findViewById(R.id.tvWriteNote);
        tvWriteNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, WriteNoteActivity.class));
            }
        });

        lvNotes = findViewById(R.id.lvNotes);
        lvNotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, ShowNoteActivity.class);
                // The note is identified to ShowNoteActivity by its stored time text, not by its
                // id or its list position.
                intent.putExtra("SYSTEM_CURRENT_TIME", notes.get(position).getTimeInMilli());
                startActivity(intent);
            }
        });
    }

    /**
     * The notes are read again whenever the screen comes back, so that a note just written or
     * edited shows, each with its title and date.
     */
    @Override
    protected void onResume() {
        super.onResume();
        notes = new NoteSQLiteHelper(this).getAllNotes();
        List<Map<String, String>> rows = new ArrayList<>();
        for (NoteModel note : notes) {
            // getInstance starts at now and set changes only the year, month and day, so the time
            // of day stays. The month is zero-based, so year "2024", month "1", date "29" is 29
            // February 2024. A value that isn't a whole number makes parseInt throw
            // NumberFormatException.
            Calendar cal = Calendar.getInstance();
            cal.set(Integer.parseInt(note.getYear()), Integer.parseInt(note.getMonth()),
                    Integer.parseInt(note.getDate()));
            Map<String, String> row = new HashMap<>();
            row.put("title", note.getTitle());
            // With this pattern that date reads "Thu, Feb 29, 2024"; the day and month names
            // follow the default locale.
            row.put("date", new SimpleDateFormat("E, MMM d, yyyy").format(cal.getTime()));
            rows.add(row);
        }
        // simple_list_item_2 shows the "title" entry in text1 and the "date" entry in text2.
        lvNotes.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "date"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuCodeLock:
                startActivity(new Intent(this, CodeLock.class));
                return true;

            case R.id.menuColorStyles:
                startActivity(new Intent(this, ColorStylesActivity.class));
                return true;

            case R.id.menuReminder:
                startActivity(new Intent(this, ReminderSetupActivity.class));
                return true;
        }
        // Items not matched above go to the framework's default handling.
        return super.onOptionsItemSelected(item);
    }
}
