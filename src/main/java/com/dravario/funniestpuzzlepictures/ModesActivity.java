/*
 * Entry screen that adds one button for each Mode, in declaration order, and starts
 * ImageSelectorActivity with the tapped mode's name in the "mode" extra.
 */
package com.dravario.funniestpuzzlepictures;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class ModesActivity extends Activity {

    /**
     * These names are passed as strings, parsed back with valueOf and built into the solved-flag
     * keys, so renaming one stops saved progress from matching.
     */
    public enum Mode { Easy, Medium, Hard }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modes);

        LinearLayout layoutModes = (LinearLayout) findViewById(R.id.linearLayoutModes);
        // The loop variable is final so each anonymous listener captures its own mode.
        for (final Mode mode : Mode.values()) {
            Button button = new Button(this);
            button.setText(mode.toString());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ModesActivity.this, ImageSelectorActivity.class);
                    intent.putExtra("mode", mode.toString());
                    startActivity(intent);
                }
            });
            layoutModes.addView(button);
        }
    }
}
