/*
 * The native library loads in a static block, so it is in place before any activity is created.
 * onCreate passes the activity to smcdHelper.Init first and only then builds the synthesizer. Both
 * TTS fields are public and static, so they outlive any one activity.
 */
package cn.brironor.zh;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.renvomex.girl.smcdHelper;

/**
 * The start: loads the game's native library and hands this activity to smcdHelper. TTS speaks
 * through mTts and mSynListener.
 */
public class GirlActivity extends Activity {

	static {
		System.loadLibrary("game");
	}

	/**
	 * Null until the first onCreate; each later onCreate replaces it with a synthesizer bound to
	 * the new activity.
	 */
	public static SpeechSynthesizer mTts = null;

	public static SynthesizerListener mSynListener = new SynthesizerListener() {
		@Override
		public void onCompleted() {
			Log.v("v", "TTS completed");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		smcdHelper.Init(this);
		mTts = new SpeechSynthesizer(this);
	}
}
