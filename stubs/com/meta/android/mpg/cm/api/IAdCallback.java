// Stand-in for the Meta ad SDK's ad callbacks (an ad service, not rebuilt here).
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    void onAdShow();

    void onAdShowFailed(int code, String msg);

    void onAdClick();

    void onAdClose();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdClickSkip();

        void onAdClose(Boolean b);

        void onAdReward();
    }
}
