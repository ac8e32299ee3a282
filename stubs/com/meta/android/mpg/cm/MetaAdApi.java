// Stand-in for the Meta ad SDK (an ad service, not rebuilt here). Init fails for an empty key;
// before a successful init every ad fails with "uninitialized verification"; after it an ad plays
// at once: show, then (video only) reward, then close. No clicks, no network.
package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final MetaAdApi INSTANCE = new MetaAdApi();
    private boolean initialized;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application app, String appKey, InitCallback callback) {
        if (appKey == null || appKey.isEmpty()) {
            callback.onInitFailed(1, "empty app key");
            return;
        }
        initialized = true;
        callback.onInitSuccess();
    }

    public void showVideoAd(int adId, IAdCallback.IVideoIAdCallback callback) {
        if (show(callback)) {
            callback.onAdReward();
            callback.onAdClose();
            callback.onAdClose(true);
        }
    }

    public void showInterstitialAd(int adId, IAdCallback callback) {
        if (show(callback)) {
            callback.onAdClose();
        }
    }

    private boolean show(IAdCallback callback) {
        if (!initialized) {
            callback.onAdShowFailed(-1, "uninitialized verification");
            return false;
        }
        callback.onAdShow();
        return true;
    }
}
