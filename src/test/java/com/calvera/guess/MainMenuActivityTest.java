package com.calvera.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.arbstudios.tsupermis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    /** Puts the app on another channel, as a build for another store would be. */
    static void setChannel(String channelId) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.arbstudios.tsupermis")
                .applicationInfo.metaData.putString("UMENG_CHANNEL", channelId);
    }

    @Test
    public void startInstallsDatabaseAndShowsVersion() {
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertTrue(activity.getFileStreamPath("calvera.db").length() > 0);
        assertEquals("ver 1.0", ((TextView) activity.findViewById(R.id.txt_ver)).getText().toString());
    }
}
