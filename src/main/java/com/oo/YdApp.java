/*
 * Application that loads "native-lib" when the class is loaded and, in attachBaseContext, sets up
 * analytics and the ad SDK through M233Utils.applicationInit, before its own onCreate runs.
 */
package com.oo;

import android.app.Application;
import android.content.Context;

import cn.xing.protect.NativeUtil;

import com.oo.sdk.m233_hezuo.M233Utils;

public class YdApp extends Application {
    static
    {
        NativeUtil.classes2Init0(2);
        System.loadLibrary("native-lib");
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //233初始化
        M233Utils.applicationInit(this);
    }
}
