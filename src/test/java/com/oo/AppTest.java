/*
 * Robolectric tests that boot the app, its splash and its game activity, drive the game through
 * onJniCall, and move the main looper's clock with GameHost.idle. Results are read back from the
 * "ydgame" log and from the stubbed ad SDK, which plays every ad at once. Static state in
 * M233Utils and the MetaAdApi singleton can carry from one test into the next, so tests that
 * depend on it reset it first.
 */
package com.oo;

import static com.oo.GameHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;
import com.oo.sdk.m233_hezuo.M233Utils;
import com.oo.sdk.m233_hezuo.NoticeSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import id.co.lorverel.rage.control.R;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Gathers, in order, only the messages logged under the "ydgame" tag that ShadowLog has kept
     * so far.
     */
    private static List<String> logs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ydgame")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the work its
     * onCreate starts has run before the test goes on.
     */
    private static YdActivity startGame() {
        return Robolectric.buildActivity(YdActivity.class).setup().get();
    }

    @Test
    public void appStartInitialisesTheAdSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YdApp);
        // The stub reports success only for a non-empty key, so this line shows that YdApp passed
        // one at start-up.
        assertTrue(logs().contains("MyMetaAd onInitSuccess"));
    }

    @Test
    public void splashStartsTheGameOnceAfterItsAnimation() {
        // Uptime is read before setup so the test can measure how far the looper clock moved while
        // the splash ran.
        long start = SystemClock.uptimeMillis();
        NoticeSplashActivity splash = Robolectric.buildActivity(NoticeSplashActivity.class).setup().get();
        // This takes the started intent out of the queue, so the null check below sees only later
        // launches.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Robolectric's Choreographer moves the clock on through the animation's frames.
        assertTrue(SystemClock.uptimeMillis() - start >= 2500);
        assertEquals(YdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(splash.isFinishing());
        // A second call after the splash has launched the game must start nothing.
        splash.startMainActivity();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void gameStartStartsTimedAdsAndAdTimer() {
        // Zeroing the start time first proves that starting the game writes it.
        M233Utils.START_GAME_TIME = 0;
        startGame();
        assertNotEquals(0, M233Utils.START_GAME_TIME);
        // The exact log texts hold the timer settings; the first delay, 70000, matches the
        // timed-ad test below.
        assertTrue(logs().contains("定时开启:70000"));
        assertTrue(logs().contains("开启定时：300000,间隔：120000"));
    }

    @Test
    public void rewardReachesTheGameOnTheNextCallOnce() {
        YdActivity game = startGame();
        game.onJniCall("ShowRewarVideoAd");
        // idle(0) runs the tasks that are already due without moving the clock.
        idle(0);
        assertTrue(logs().contains("onAdReward"));
        // The stub gives the reward at once, but the game is not told until a later call.
        assertFalse(logs().stream().anyMatch(m -> m.startsWith("onRewarded")));
        game.onJniCall("OnTick");
        game.onJniCall("OnTick");
        idle(0);
        // Two ticks must hand the reward over exactly once.
        assertEquals(1, logs().stream().filter(m -> m.startsWith("onRewarded")).count());
    }

    @Test
    public void fullScreenCallShowsTheFullScreenAd() {
        startGame().onJniCall("ShowFullScreen");
        idle(0);
        List<String> logs = logs();
        // The show log must directly follow the call's own log line.
        assertEquals("MetaAdApi FullVideo onAdShow", logs.get(logs.indexOf("callJava: ShowFullScreen") + 1));
    }

    @Test
    public void timedFullScreenAdComesEvery70Seconds() {
        startGame();
        // From game start: 69000 gives no ad, 70000 gives the first, 139000 still one, 140000 the
        // second.
        idle(69000);
        assertEquals(0, Collections.frequency(logs(), "播放定时全屏视频"));
        idle(1000);
        assertEquals(1, Collections.frequency(logs(), "播放定时全屏视频"));
        idle(69000);
        assertEquals(1, Collections.frequency(logs(), "播放定时全屏视频"));
        idle(1000);
        assertEquals(2, Collections.frequency(logs(), "播放定时全屏视频"));
    }

    @Test
    public void interstitialForwardsShowCloseAndFailure() {
        List<String> events = new ArrayList<>();
        // Records each callback as a string so that their order can be compared.
        M233Utils.IInsertProxyListener listener = new M233Utils.IInsertProxyListener() {
            public void onInsertShow() { events.add("show"); }
            public void onInsertShowFailed(int code, String msg) { events.add("failed: " + msg); }
            public void onInsertClick() { events.add("click"); }
            public void onInsertClose() { events.add("close"); }
        };
        // With the SDK set up by the app, the stub plays show and then close, and never a click.
        M233Utils.showInsert(listener);
        assertEquals(List.of("show", "close"), events);
        // An empty key clears the stub's initialised flag, so the next insert fails with the
        // stub's message and does not close.
        MetaAdApi.get().init(RuntimeEnvironment.getApplication(), "", new InitCallback() {
            public void onInitSuccess() {}
            public void onInitFailed(int code, String msg) {}
        });
        M233Utils.showInsert(listener);
        assertEquals(List.of("show", "close", "failed: uninitialized verification"), events);
    }

    @Test
    public void fullScreenCoolsDownFor120SecondsAfterInitAnd60AfterAShow() throws Exception {
        // The private static field is reached by reflection so the test can clear it.
        Field lastShow = M233Utils.class.getDeclaredField("lastShowFullVideoTime");
        lastShow.setAccessible(true);
        lastShow.setLong(null, 0); // other tests show full-screen ads
        M233Utils.START_GAME_TIME = 0;
        // A start time of 0 always gives false here.
        assertFalse(new M233Utils().isCanPlayFullScreen());
        M233Utils.START_GAME_TIME = System.currentTimeMillis() - 100000;
        // 100000 ms after start is too soon; 120000 ms is enough.
        assertFalse(new M233Utils().isCanPlayFullScreen());
        M233Utils.START_GAME_TIME = System.currentTimeMillis() - 120000;
        assertTrue(new M233Utils().isCanPlayFullScreen());
        // showFull records a show now, which blocks the next full-screen check.
        M233Utils.showFull(null);
        assertFalse(new M233Utils().isCanPlayFullScreen());
    }

    @Test
    public void resourcesAreFoundByName() {
        // Without setup() no onCreate runs; the activity serves only as a Context for resource
        // lookups.
        NoticeSplashActivity splash = Robolectric.buildActivity(NoticeSplashActivity.class).get();
        assertEquals(R.layout.activity_notice, NoticeSplashActivity.IdentifierGetter.getLayoutIdentifier(splash, "activity_notice"));
        assertEquals(R.id.activity_splash, NoticeSplashActivity.IdentifierGetter.getIDIdentifier(splash, "activity_splash"));
        // An unknown name gives 0, as Resources.getIdentifier does.
        assertEquals(0, NoticeSplashActivity.IdentifierGetter.getLayoutIdentifier(splash, "missing"));
    }
}
