package com.calvera.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.arbstudios.tsupermis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    @Test
    public void startInstallsDatabaseAndShowsVersion() {
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertTrue(activity.getFileStreamPath("calvera.db").length() > 0);
        assertEquals("ver 1.0", ((TextView) activity.findViewById(R.id.txt_ver)).getText().toString());
    }
}
