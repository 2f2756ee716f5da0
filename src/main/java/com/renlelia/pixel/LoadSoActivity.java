/*
 * Forwards at once to UnityPlayerActivity and then finishes, so only the game screen stays on the
 * back stack.
 */
package com.renlelia.pixel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LoadSoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(LoadSoActivity.this, UnityPlayerActivity.class));
        finish();
    }
}
