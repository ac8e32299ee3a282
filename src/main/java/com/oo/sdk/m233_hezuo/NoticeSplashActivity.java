/*
 * Splash activity that shows the "activity_notice" layout, found by name, and uses a 2500 ms
 * animation as a delay before launching the game activity. When the animation ends,
 * startMainActivity reads the class name in the "game_main" meta-data, starts it as a launcher
 * activity and finishes itself. hasEnterGame keeps repeated calls from launching twice.
 * IdentifierGetter resolves resource ids by name in the app's own package at run time.
 */
package com.oo.sdk.m233_hezuo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import cn.xing.protect.NativeUtil;

public class NoticeSplashActivity extends Activity {
    //是否已跳转到原MainActivity
    boolean hasEnterGame;

    static {
        NativeUtil.classes2Init0(7);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSplash();
    }

    private void initSplash() {


        setContentView(IdentifierGetter.getLayoutIdentifier(NoticeSplashActivity.this, "activity_notice"));
        LinearLayout splash = findViewById(IdentifierGetter.getIDIdentifier(NoticeSplashActivity.this, "activity_splash"));
        // Alpha from 1.0 to 1.0 changes nothing visible; the animation serves only as a 2500 ms
        // timer that ends in onAnimationEnd.
        AlphaAnimation animation = new AlphaAnimation(1.0F, 1.0F);
        animation.setDuration(2500L);
        splash.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation anim) {
                Log.d("ydgame", "animationEnd");
                startMainActivity();
            }

            @Override
            public void onAnimationRepeat(Animation anim) {

            }

            @Override
            public void onAnimationStart(Animation anim) {

            }

        });
    }

    public void startMainActivity() {
        // The flag is read and set only inside this UI-thread runnable, so concurrent callers
        // cannot both pass the check.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (hasEnterGame) {
                        return;
                    }
                    ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
                    if (applicationInfo == null) {
                        return;
                    }
                    // If "game_main" is missing, String.valueOf turns the null into "null" and
                    // startActivity throws; if metaData itself is null this line throws. Both are
                    // caught below, and the splash stays open.
                    String gameMainClass = String.valueOf(applicationInfo.metaData.getString("game_main"));
                    ComponentName componentName = new ComponentName(getPackageName(), gameMainClass);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setComponent(componentName);
                    startActivity(intent);
                    finish();
                    // Set only after a successful startActivity, so a failed launch leaves the
                    // flag false and a later call can try again.
                    hasEnterGame = true;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Resources.getIdentifier returns 0 when no resource has that name and type, so callers get 0
     * rather than an exception.
     */
    public static class IdentifierGetter {
        public static int getIdentifier(Context context, String name, String type) {
            return context.getResources().getIdentifier(name, type, context.getPackageName());
        }

        public static int getLayoutIdentifier(Context context, String name) {
            return getIdentifier(context, name, "layout");
        }

        public static int getIDIdentifier(Context context, String name) {
            return getIdentifier(context, name, "id");
        }

        public static int getStyleIdentifier(Context context, String name) {
            return getIdentifier(context, name, "style");
        }

        public static int getDrawableIdentifier(Context context, String name) {
            return getIdentifier(context, name, "drawable");
        }

        public static int getStringIdentifier(Context context, String name) {
            return getIdentifier(context, name, "string");
        }

        public static int getColorIdentifier(Context context, String name) {
            return getIdentifier(context, name, "color");
        }
    }
}
