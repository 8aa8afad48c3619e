/*
 * Lets the user choose an unlock code by typing it twice. Once both entries are non-empty and
 * identical, the code is written as a string into a private SharedPreferences file under the same
 * file name and key that EnterCode reads back. The screen then hands over to
 * CodeLockConfirmActiviy. All checking happens in one click listener that init attaches, and
 * onCreate calls init only after the layout and toolbar exist.
 */
package kasper.secret.diary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class CodeLock extends AppCompatActivity {

    /**
     * Both fields are read only inside the save listener, so their text is taken at the moment of
     * the tap.
     */
    private EditText etEnterCode, etReEnterCode;
    private TextView tvSaveLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_lock);

        // toolbar setup
        Toolbar topAppBar = findViewById(R.id.toolbarCodeLock);
        setSupportActionBar(topAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // components
        init();
    }

    /**
     * Initialize UI Component
     */
    private void init () {
        etEnterCode = findViewById(R.id.etEnterCode);
        etReEnterCode = findViewById(R.id.etReEnterCode);
        tvSaveLock = findViewById(R.id.tvSaveLock);
        tvSaveLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure, so each tap shows at most
                // one toast. A mismatch is reported only when both fields hold text.
                if( etEnterCode.getText().toString().isEmpty() ) {
                    Toast.makeText(CodeLock.this, "Please enter a code", Toast.LENGTH_LONG).show();
                } else if( etReEnterCode.getText().toString().isEmpty() ) {
                    Toast.makeText(CodeLock.this, "Please re-enter a code", Toast.LENGTH_LONG).show();
                } else if( ! etEnterCode.getText().toString().equals(etReEnterCode.getText().toString())  ) {
                    Toast.makeText(CodeLock.this, "Your codes are not matching", Toast.LENGTH_LONG).show();
                } else {
                    SharedPreferences sharedPref = getSharedPreferences(
                            getString(R.string.code_file_key), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(
                            getString(R.string.code_value), etEnterCode.getText().toString());
                    // commit writes synchronously before the next activity starts, so EnterCode
                    // sees the new code at once.
                    editor.commit();

                    // Activity Navigation
                    Intent intent = new Intent(CodeLock.this, CodeLockConfirmActiviy.class);
                    startActivity(intent);
                    // Finishing removes this screen, so leaving the confirmation screen does not
                    // return here.
                    finish();
                }
            }
        });
    }
}
