/*
 * Forwards speak and stop requests to GirlActivity's static TTS engine. Each request runs on the
 * UI thread of the activity held in smcdHelper.mContext, so Init must have stored an Activity
 * first.
 */
package com.renvomex.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import cn.brironor.zh.GirlActivity;

import com.renvomex.girl.smcdHelper;

public class TTS {
	
	static Activity activity = null;
	static Runnable ra;
    private static GirlActivity act_instance;
	/**
	 * The runnable captures text and is also stored in ra, which every call overwrites.
	 */
	public static void TTSstartSpeaking(final String text){
		Log.v("v","jordan TTSstartSpeaking !");
		activity = (Activity)smcdHelper.mContext;
		ra = new Runnable() {
			@SuppressLint("SetJavaScriptEnabled")
			public void run() { 
				Log.v("v",text);
				GirlActivity.mTts.startSpeaking(text, GirlActivity.mSynListener);
			}
		};
		activity.runOnUiThread(ra);
	}
	
	public static void TTSStop(){
		Activity activity = (Activity)smcdHelper.mContext;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {		
				GirlActivity.mTts.stopSpeaking();	
			}
		});				
	}
}
