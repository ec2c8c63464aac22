package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not a test; surefire's patterns leave it out): starts the launcher
 * activity from the manifest with the server stand-in running and follows the app until Home shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        HttpServer server = Flow.server();
        try {
            Intent launch = Flow.context().getPackageManager().getLaunchIntentForPackage(Flow.context().getPackageName());
            Activity screen = Robolectric.buildActivity(screenClass(launch), launch).setup().get();
            System.out.println("Started " + screen.getClass().getSimpleName());
            Flow.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent next = shadowOf(screen).getNextStartedActivity();
            Activity home = Robolectric.buildActivity(screenClass(next), next).setup().get();
            System.out.println("Reached " + home.getClass().getSimpleName());
        } finally {
            server.stop(0);
        }
    }

    static Class<? extends Activity> screenClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
