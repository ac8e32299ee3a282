/*
 * Static wrapper around the MetaAdApi ad SDK and Umeng analytics. applicationInit sets both up
 * from the Application; init(activity) then records the start time and starts a self-repeating
 * full-screen ad loop on a main-looper Handler. showReward, showFull and showInsert forward SDK
 * callbacks to optional proxy listeners, where null is allowed. START_GAME_TIME, written by init,
 * and lastShowFullVideoTime, written when a full-screen ad shows, are the shared state read by
 * isCanPlayFullScreen.
 */
package com.oo.sdk.m233_hezuo;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Date;

public class M233Utils {
    public static final String TAG = "ydgame";

    public static final String APP_KEY = "YOUR_META_APP_KEY";

    public static final int REWARD_ID = 999113300;//激励ID
    public static final int FULL_ID = 999113301;//全屏ID
    public static final int INSERT_ID = 999113303;//插屏ID
    /**
     * 1000 * 70 = 70000 ms between the end of one timed full-screen ad and the start of the next.
     */
    public static final long TIMING_TIME = 1000 * 70;//定时广告间隔时间加1分钟
    public static final long INTERVAL_TIME = 1000 * 60;//全屏广告间隔时间
    /**
     * Stays 0 until init runs; isCanPlayFullScreen treats 0 as not started and returns false.
     */
    public static long START_GAME_TIME = 0;//开始游戏时间戳
    public static final String UM_ID = "YOUR_UMENG_APP_KEY";//友盟
    /**
     * handleMessage only defers to super; the shown code uses this handler just to postDelayed the
     * timed runnable.
     */
    static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Shows a full-screen ad and reposts itself only from onAdClose or onAdShowFailed, so the loop
     * continues only if the SDK reports one of those. Example: init at t=0, ad at 70000, closed at
     * 100000, next ad at 170000. It does not consult isCanPlayFullScreen.
     */
    private static final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG,"播放定时全屏视频");
            showFull(new IFullVideoProxyListener() {
                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdClickSkip() {

                }

                @Override
                public void onAdReward() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdShowFailed(int i, String s) {
                    // A failed show is retried after another 70000 ms rather than ending the loop.
                    handler.postDelayed(runnable, TIMING_TIME);
                }

                @Override
                public void onAdClose() {
                    handler.postDelayed(runnable, TIMING_TIME);
                }
            });
        }
    };
    /**
     * Must run before any show call. Umeng is configured first, then Meta init runs
     * asynchronously; its outcome is only logged and no state is kept. A show attempted without a
     * successful init arrives as onAdShowFailed.
     */
    public static void applicationInit(Application app) {
        UMConfigure.init(app, UM_ID, "233", UMConfigure.DEVICE_TYPE_PHONE, null);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        UMConfigure.setLogEnabled(false);
        MetaAdApi.get().init(app, APP_KEY, new InitCallback() {
            @Override
            public void onInitSuccess() {
                Log.d(TAG, "MyMetaAd onInitSuccess");
            }

            @Override
            public void onInitFailed(int code, String msg) {
                Log.d(TAG, String.format("onInitFailed: code: %1d,  msg: %2s", code, msg));
            }
        });
    }

    //初始化方法 传activity上下文进来
    public static void init(Activity activity) {
        START_GAME_TIME = System.currentTimeMillis();
        // Every call posts one more runnable, so two init calls give two interleaved ad loops.
        handler.postDelayed(runnable, TIMING_TIME);
        Log.d(TAG, "定时开启:" + TIMING_TIME);
    }

    private static long lastShowFullVideoTime = 0;


    /**
     * True only once init has run, at least INTERVAL_TIME * 2 = 120000 ms have passed since start,
     * and 60000 ms since lastShowFullVideoTime, the last full-screen ad's show. Started at T and
     * asked at T+100000 gives false.
     */
    public boolean isCanPlayFullScreen() {
        long real_time = new Date().getTime();
        //开始游戏间隔2分钟后
        //且刷新时间间隔是1分钟
        if (START_GAME_TIME != 0 && (real_time - START_GAME_TIME) >= INTERVAL_TIME * 2 && (real_time - lastShowFullVideoTime) >= INTERVAL_TIME) {
            Log.e(TAG, "全屏视频条件达到，可以播放全屏视频");
            return true;
        }
        Log.e(TAG, "全屏视频冷却中");
        return false;
    }

    public interface IRewardProxyListener {
        void onAdShow();

        void onAdShowFailed(int code, String msg);

        void onAdClick();

        void onAdClickSkip();

        void onAdClose();

        void onAdReward();
    }

    public interface IFullVideoProxyListener {
        void onAdShow();

        void onAdShowFailed(int code, String msg);

        void onAdClick();

        void onAdClickSkip();

        void onAdClose();

        void onAdReward();
    }

    public interface IInsertProxyListener {
        void onInsertShow();

        void onInsertShowFailed(int code, String msg);

        void onInsertClick();

        void onInsertClose();
    }

    /**
     * Each SDK callback is logged and forwarded when the listener is non-null. The
     * onAdClose(Boolean) overload is only logged, not forwarded. A failure is forwarded before the
     * message strings are compared.
     */
    public static void showReward(final IRewardProxyListener externalListener) {
        //实例化MetaApi sdk相应广告并调用相关广告函数
        MetaAdApi.get().showVideoAd(REWARD_ID, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
                if (externalListener != null) {
                    externalListener.onAdShow();
                }
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
                Log.d(TAG, "onAdShowFailed： " + msg);
                if (externalListener != null) {
                    externalListener.onAdShowFailed(code, msg);
                }
                if ("uninitialized verification".equals(
                        msg)) {
                    //应用未初始化或初始化失败
                } else if ("version not support".equals(
                        msg)) {
                    //CM SDK版本不支持
                } else if ("ad load timeout".equals(
                        msg)) {
                    //广告加载超时
                } else {
                    //CM广告加载失败或展示过程出现其他情况
                }
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
                if (externalListener != null) {
                    externalListener.onAdClick();
                }
            }

            @Override
            public void onAdClickSkip() {
                Log.d(TAG, "onAdClickSkip");
                if (externalListener != null) {
                    externalListener.onAdClickSkip();
                }
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
                if (externalListener != null) {
                    externalListener.onAdClose();
                }
            }

            @Override
            public void onAdClose(Boolean b) {
                Log.d(TAG, "onAdClose");
            }

            @Override
            public void onAdReward() {
                Log.d(TAG, "onAdReward");
                if (externalListener != null) {
                    externalListener.onAdReward();
                }
            }
        });
    }

    /**
     * Unlike showReward, onAdShow is not forwarded but stamps lastShowFullVideoTime. The timed
     * loop in runnable relies on this method forwarding onAdClose and onAdShowFailed.
     */
    public static void showFull(final IFullVideoProxyListener externalListener) {
        //实例化MetaApi sdk相应广告并调用相关广告函数
        MetaAdApi.get().showVideoAd(FULL_ID, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "MetaAdApi FullVideo onAdShow");
                // Read by isCanPlayFullScreen for its 60000 ms cooldown.
                lastShowFullVideoTime = new Date().getTime();
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
                if (externalListener != null) {
                    externalListener.onAdShowFailed(code, msg);
                }
                Log.d(TAG, "MetaAdApi FullVideo onAdShowFailed： " + msg);
                if ("uninitialized verification".equals(msg)) {
                    //应用未初始化或初始化失败
                } else if ("version not support".equals(msg)) {
                    //CM SDK版本不支持
                } else if ("ad load timeout".equals(msg)) {
                    //广告加载超时
                } else {
                    //CM广告加载失败或展示过程出现其他情况
                }
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "MetaAdApi FullVideo onAdClick");
                if (externalListener != null) {
                    externalListener.onAdClick();
                }
            }

            @Override
            public void onAdClickSkip() {
                Log.d(TAG, "MetaAdApi FullVideo onAdClickSkip");
                if (externalListener != null) {
                    externalListener.onAdClickSkip();
                }
            }

            @Override
            public void onAdClose() {
                if (externalListener != null) {
                    externalListener.onAdClose();
                }
            }

            @Override
            public void onAdClose(Boolean b) {
                Log.d(TAG, "MetaAdApi FullVideo onAdClose");
            }

            @Override
            public void onAdReward() {
                Log.d(TAG, "MetaAdApi FullVideo onAdReward");
                if (externalListener != null) {
                    externalListener.onAdReward();
                }
            }
        });
    }

    /**
     * Interstitials use the plain IAdCallback, so there are no skip or reward events to forward,
     * only show, failure, click and close.
     */
    public static void showInsert(final IInsertProxyListener externalListener) {
        //实例化MetaApi sdk相应广告并调用相关广告函数
        //显示插屏广告
        MetaAdApi.get().showInterstitialAd(INSERT_ID, new IAdCallback() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "233插屏广告展示");
                if (externalListener != null) {
                    externalListener.onInsertShow();
                }
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
                Log.d(TAG, String.format("MetaApi insertAd onAdShowFailed: code: %1d,  msg: %2s", code, msg));
                if (externalListener != null) {
                    externalListener.onInsertShowFailed(code, msg);
                }
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "233插屏广告被点击");
                if (externalListener != null) {
                    externalListener.onInsertClick();
                }
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "233插屏广告被关闭");
                if (externalListener != null) {
                    externalListener.onInsertClose();
                }
            }
        });
    }
}
