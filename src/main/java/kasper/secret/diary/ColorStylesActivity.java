/*
 * Displays the color style layout under a toolbar with an Up arrow. It holds no state and attaches
 * no listeners, so the screen shows only what the layout declares.
 */
package kasper.secret.diary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ColorStylesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_styles);

        // toolbar setup
        Toolbar topAppBar = findViewById(R.id.toolbarColorStyle);
        setSupportActionBar(topAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
}
