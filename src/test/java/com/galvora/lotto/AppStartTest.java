/*
 * Checks that the manifest's launch intent names the results activity and that this activity opens
 * on the latest results screen.
 */
package com.galvora.lotto;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsLatestResults() throws Exception {
        // No draws are served, so the screen starts without rows.
        TestSupport.serve();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        // The launch intent is passed in so the activity starts as the launcher would start it.
        ResultsActivity activity = Robolectric.buildActivity(ResultsActivity.class, launch).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Latest results", toolbar.getTitle().toString());
        assertEquals(ResultsActivity.class.getName(), launch.getComponent().getClassName());
    }
}
