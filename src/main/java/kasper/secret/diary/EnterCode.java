/*
 * Guards entry to MainActivity with the code that CodeLock stores. Each tap on tvUnlock reads the
 * typed PIN and compares it exactly with the saved string. On a match it opens MainActivity and
 * finishes; otherwise it shows a toast and clears the field. Nothing is cached between taps, so a
 * code changed later is picked up on the next attempt.
 */
package kasper.secret.diary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class EnterCode extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_code);

        // component
        TextView tvUnlock = findViewById(R.id.tvUnlock);
        tvUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText etPinCode = findViewById(R.id.etEnterPin);
                String etPinCodeText = etPinCode.getText().toString();
                SharedPreferences sharedPref = getSharedPreferences(
                        getString(R.string.code_file_key), Context.MODE_PRIVATE);
                // The empty default is returned when no code has been saved, and in that case only
                // an empty entry matches.
                String codeValue = sharedPref.getString(getString(R.string.code_value),"");
                if( etPinCodeText.equals(codeValue) ) {
                    // Activity Navigation
                    Intent intent = new Intent(EnterCode.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing keeps this screen off the back stack once the diary is unlocked.
                    finish();
                } else {
                    Toast.makeText(EnterCode.this, "Please check your code and re-enter the code", Toast.LENGTH_LONG).show();
                    etPinCode.setText("");
                }
            }
        });
    }
}
