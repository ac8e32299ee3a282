/*
 * Unity host activity that hands string commands arriving through onJniCall to the main thread and
 * turns them into ad calls through M233Utils. onCreate registers the activity with native code,
 * runs native Init, starts the M233Utils full-screen timer and a separate java.util.Timer.
 * onJniCall posts each name to a main-looper Handler, which calls callJava. "ShowRewarVideoAd"
 * shows a rewarded ad whose listener only sets IsRewarded. The next onJniCall consumes that flag
 * and calls native onRewarded before queuing its own message, so a reward reaches native code one
 * call late.
 */
package com.oo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.xing.protect.NativeUtil;

import com.oo.sdk.m233_hezuo.M233Utils;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Timer;
import java.util.TimerTask;

public class YdActivity extends UnityPlayerActivity {
    static
    {
        NativeUtil.classes2Init0(5);
    }

    public native void registerCallBack(Object obj);
    private native void onRewarded();
    private native void Init();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerCallBack(this);
        Init();
        // Each onCreate posts another M233Utils timer runnable, so a recreated activity adds a
        // second full-screen loop.
        M233Utils.init(this);
        TaskAD();
    }
    public native String registerUnityHook();

    static final int HANDLER_MSG_CALLJAVA = 1000;
    /**
     * Bound to the main looper, so callJava and the ad SDK calls run on the UI thread whichever
     * thread calls onJniCall.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == HANDLER_MSG_CALLJAVA) {
                String funcName = (String)msg.obj;
                callJava(funcName);

            }
            super.handleMessage(msg);
        }
    };
    /**
     * The reward flag is checked before the new command is queued, so onRewarded runs on the
     * caller's thread, not on the handler.
     */
    public void onJniCall(String message) {
        if(IsRewarded){
            IsRewarded = false;
            onRewarded();
        }
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    private void callJava(String funcName){
        if (!funcName.equals("OnTick")) {
            Log.i("ydgame", "callJava: " + funcName);
        }
        if(funcName.equals("ShowBanner")){

        }
        else if(funcName.equals("ShowRewarVideoAd")){
            // RewardCB only raises IsRewarded; onJniCall turns that into onRewarded.
            M233Utils.showReward(RewardCB);
        }
        else if(funcName.equals("ShowInsert")){

        }
        else if(funcName.equals("ShowFullScreen")){
            // With a null listener no callbacks are forwarded, but M233Utils still stamps
            // lastShowFullVideoTime when the ad shows.
            M233Utils.showFull(null);
        }
        else if(funcName.equals("ShowMistakeRewardAd")){
        }
    }
    private M233Utils.IRewardProxyListener RewardCB = new M233Utils.IRewardProxyListener(){

        @Override
        public void onAdReward() {
            IsRewarded =true;
        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdClickSkip() {

        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdShowFailed(int i, String s) {

        }

        @Override
        public void onAdClose() {

        }

    };

    private boolean IsRewarded=false  ;

    //定时广告播放
    private void TaskAD(){
        //任务
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                //定时广告播放
                Log.d("ydgame", "定时广告");
            }
        };
        // The task runs on the Timer's own thread, not the main looper, and each call to TaskAD
        // starts a further Timer with its own thread.
        Log.d("ydgame",String.format("开启定时：%d,间隔：%d",300000,120000));
        //执行方式 300000后，每隔2分钟执行一次
        new Timer("Timer").schedule(task,300000,120000);

    }
}
