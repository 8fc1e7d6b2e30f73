/*
 * Robolectric tests that run the app's start path in one process. They launch the manifest's
 * launcher activity and check that smcdHelper holds it and that both static TTS fields are set.
 * They speak through the TTS helper and check the text reaches Android's TextToSpeech shadow. They
 * also check that the exported WeChat callback activity finishes at once.
 */
package cn.brironor.zh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.brironor.zh.wxapi.WXEntryActivity;

import com.renvomex.girl.smcdHelper;
import com.renvomex.tool.TTS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class GirlActivityTest {

	/** The README's start: the launcher starts GirlActivity, then the game's first call. */
	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("cn.brironor.zh");
		// asSubclass throws ClassCastException unless the manifest's launcher is GirlActivity or a
		// subclass of it, so a changed launcher fails here.
		Class<? extends GirlActivity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(GirlActivity.class);
		GirlActivity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		assertEquals("cn.brironor.zh", activity.getPackageName());
		assertEquals(activity, smcdHelper.mContext);
		assertNotNull(GirlActivity.mTts);
		assertNotNull(GirlActivity.mSynListener);

		smcdHelper.showInit();
		// showInit only posts its work, so the main looper must be idled before GetSDKReady can
		// report the result of init.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(launcher.getSimpleName() + " started, package " + activity.getPackageName()
				+ ", SDK ready " + smcdHelper.GetSDKReady());
	}

	@Test
	public void speaksThroughTheActivitysSynthesizer() {
		Robolectric.buildActivity(GirlActivity.class).setup();
		// The synthesizer that onCreate builds creates a TextToSpeech in its constructor, so the
		// latest shadowed instance is the one the TTS helper speaks through.
		ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());

		TTS.TTSstartSpeaking("你好");
		assertEquals("你好", speech.getLastSpokenText());
		TTS.TTSStop();
		assertTrue(speech.isStopped());
	}

	@Test
	public void weChatCallbackIsExportedAndCloses() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app.getPackageManager()
				.getActivityInfo(new ComponentName(app, WXEntryActivity.class), 0).exported);

		Intent callback = new Intent(app, WXEntryActivity.class).putExtra("_wxapi_command_type", 1);
		// isFinishing is already true right after setup, which shows the activity calls finish
		// during creation.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get().isFinishing());
	}
}
