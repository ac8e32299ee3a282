/*
 * Boots the app the way a launcher would and echoes every log line to stdout. It resolves the
 * package's launch intent and starts the splash. Then it moves the clock 2500 ms so the splash
 * starts the game, and replays the onJniCall names listed in the "calls" system property. start
 * and idle are shared with AppTest.
 */
package com.oo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app as Android would, with Robolectric as the host (not a test: surefire's default
 * names leave it out). Run: mvn -q test -Dtest=GameHost -Dcalls=ShowRewarVideoAd,OnTick,ShowFullScreen
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    @Test
    public void run() throws Exception {
        // The app logged its start before this runs: print that, then the rest as it comes.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The buffered lines are printed before the stream is set, so no line is missed or
            // printed twice.
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        // 2500 ms covers the splash animation, as AppTest checks.
        idle(2500);
        YdActivity game = (YdActivity) start(shadowOf(splash).getNextStartedActivity());
        for (String call : System.getProperty("calls", "").split(",")) {
            // Splitting the empty default gives one empty name, and ",," gives more; these are
            // skipped.
            if (!call.isEmpty()) {
                game.onJniCall(call);
                idle(0);
            }
        }
        // 70000 ms reaches the first timed full-screen ad.
        idle(70000);
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the intent names a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle(long millis) {
        // idleFor advances the paused main looper and runs every task that falls due, including
        // ones posted meanwhile; 0 runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
