/*
 * main serves the sample draws from a local server and publishes its address in a system property.
 * It then runs this class through JUnit in the same JVM, prints each failure's trace, stops the
 * server and exits with the run's status. The one test starts whatever activity the manifest names
 * as launcher and prints the toolbar text and each result row.
 */
package com.galvora.lotto;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.galvora.lotto.server.ResultsServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app on this host: the results server with the sample draws, then the manifest's
 * launcher activity under Robolectric; prints the rows the screen shows once the refresh is in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class Start {

    public static void main(String[] args) throws Exception {
        // The path is relative to the working directory, so main must be run from the module root.
        String sample = new String(Files.readAllBytes(Paths.get("src/start/sample-results.json")), StandardCharsets.UTF_8);
        ResultsServer server = new ResultsServer(0, sample);
        // Set before the tests run, so the app built inside the test finds the server at this
        // address.
        System.setProperty("lotto.api.url", server.url());
        // Runs in this JVM under the runner named on the class, so the property set above is
        // visible to the app.
        org.junit.runner.Result run = JUnitCore.runClasses(Start.class);
        run.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        // Exit status 0 when every test passed, 1 otherwise.
        System.exit(run.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taken from the manifest rather than named, so the run follows whichever activity is
        // marked as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its first fragment is
        // attached before the rows are read.
        android.app.Activity activity = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), launch).setup().get();

        RecyclerView rows = activity.findViewById(R.id.resultsRecyclerView);
        // Rows arrive only after the server answers, so the loop gives other threads time and runs
        // the main looper's queued tasks, for at most ten seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (rows.getChildCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // innerText joins the texts of the view and its children into one line.
        System.out.println(shadowOf((android.view.View) activity.findViewById(R.id.toolbar)).innerText());
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println(shadowOf(rows.getChildAt(i)).innerText());
        }
    }
}
