/*
 * Robolectric tests of smcdHelper's static, activity-bound behaviour. Most of its calls post work
 * to the main looper, so each test checks the state before and after idling it. The tests cover
 * the SDK-ready flag, the log line for a charge point, the dialogs and their buttons, the progress
 * dialog, and the network and storage checks. The ready flag and the charge-point list are static,
 * so every test resets them first.
 */
package com.renvomex.girl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import cn.brironor.zh.GirlActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class smcdHelperTest {
	private GirlActivity activity;

	@Before
	public void start() {
		// Building the activity runs smcdHelper.Init, which binds the helper to this new activity
		// before each test.
		activity = Robolectric.buildActivity(GirlActivity.class).setup().get();
		// The flag and the list survive from one test to the next, so they are cleared here or
		// earlier tests would leak into later ones.
		smcdHelper.SetSDKReady(0);
		smcdHelper.mChargePointIDs.clear();
	}

	private static void runMainLooper() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Returns the newest message for the tag; if nothing was logged, get(-1) throws
		// IndexOutOfBoundsException.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void initSetsReadyBeforeTheNativeCallback() {
		smcdHelper.showInit();
		// showInit neither sets the flag nor logs before the looper runs; both happen only in the
		// posted task.
		assertEquals(0, smcdHelper.GetSDKReady());
		assertTrue(ShadowLog.getLogsForTag("game").isEmpty());

		runMainLooper();
		assertEquals(1, smcdHelper.GetSDKReady());
		assertEquals("init ended, SDK ready 1", lastLog("game"));
	}

	@Test
	public void payLogsTheChargePointInInsertionOrder() {
		smcdHelper.SetChargePointID("gold");
		smcdHelper.SetChargePointID("gem");
		smcdHelper.SetChargePointID("gold");
		smcdHelper.showPay(2, "order", "uid");
		assertTrue(ShadowLog.getLogsForTag("ZplayPay.pay").isEmpty());

		runMainLooper();
		// Duplicates are kept and indexing is zero-based: the list is gold, gem, gold, so index 2
		// picks the second "gold".
		assertEquals("chargePointIdx: 2, chargePointId: gold", lastLog("ZplayPay.pay"));
	}

	@Test
	public void payOutOfRangeThrowsOnTheMainThread() {
		smcdHelper.SetChargePointID("gold");
		smcdHelper.showPay(1, "order", "uid");
		// With one entry, index 1 is out of range, yet showPay itself returns normally; the
		// exception surfaces only when the posted task runs on the looper.
		assertThrows(IndexOutOfBoundsException.class, smcdHelperTest::runMainLooper);
	}

	@Test
	public void dialogOkDismisses() {
		smcdHelper.showDialog("title", "message");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("message", shadowOf(dialog).getMessage());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		runMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void exitOkEndsTheGame() {
		smcdHelper.showExitDialog("title", "bye");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		runMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitDialogsShowTheirTextsAndBackEndsTheGame() {
		smcdHelper.ShowNoSDCardExitDialog();
		runMainLooper();
		assertEquals("本游戏需要有SD卡才能正常运行，请安装SD卡！",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		smcdHelper.ShowNoNetExitDialog();
		runMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请检查网络是否正确连接！", shadowOf(dialog).getMessage());
		// The no-net dialog alone does not end the game; only its back press does.
		assertFalse(activity.isFinishing());

		dialog.onBackPressed();
		runMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void progressClosesOnlyThroughHide() {
		// hideProgress with no progress dialog shown must not throw.
		smcdHelper.hideProgress();
		smcdHelper.showProgress("loading");
		Dialog progress = ShadowDialog.getLatestDialog();
		progress.onBackPressed();
		runMainLooper();
		// Back does not close the progress dialog, so it cannot be cancelled by the user.
		assertTrue(progress.isShowing());

		smcdHelper.hideProgress();
		// hideProgress dismisses synchronously; no looper run is needed, unlike the other dialog
		// calls.
		assertFalse(progress.isShowing());
		smcdHelper.hideProgress();
	}

	@Test
	public void deviceChecks() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Robolectric's default shadow has an active network, so IsNetOK gives 1 without any
		// setup.
		assertEquals(1, smcdHelper.IsNetOK());
		assertEquals(1, smcdHelper.IsSDCardOK());

		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertEquals(0, smcdHelper.IsNetOK());
		// A null active network gives 0, and read-only storage also gives 0, so a mounted but
		// read-only card fails the check.
		assertEquals(0, smcdHelper.IsSDCardOK());
	}
}
