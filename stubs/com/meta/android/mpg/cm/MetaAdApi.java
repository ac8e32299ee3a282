// Stand-in for the Meta ad SDK (an ad service, not rebuilt here). Init fails for an empty key;
// unless the last init succeeded, every ad fails with "uninitialized verification"; else an ad
// plays at once: show, then (video only) reward, then close. No clicks, no network.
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
        initialized = appKey != null && !appKey.isEmpty();
        if (initialized) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(1, "empty app key");
        }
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
