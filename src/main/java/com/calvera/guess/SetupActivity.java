/*
 * Activity that only runs the base onCreate and sets no content view of its own.
 */
package com.calvera.guess;

import android.app.Activity;
import android.os.Bundle;

public class SetupActivity extends Activity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
