/*
 * Shows a confirmation after a code has been saved. Its only action is a tap on tvConfirm, which
 * finishes it and drops back to whatever lies beneath, since CodeLock has already finished itself.
 */
package kasper.secret.diary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class CodeLockConfirmActiviy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_lock_confirm);

        // toolbar setup
        Toolbar topAppBar = findViewById(R.id.toolbarCodeConfirm);
        setSupportActionBar(topAppBar);
        // No Up arrow is shown, so the screen is left through tvConfirm or the system back button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // component
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
