/*
 * Static bridge between native game code and the Android host, holding the host context, an
 * SDK-ready flag, a channel id and a list of charge point ids. Init must run first, because the
 * dialogs, the progress dialog and the network check all build on mContext. showInit, showPay and
 * the two no-network or no-SD-card exit dialogs post their work to the main looper. The init path
 * and the exit dialog call back into native code through InitEndCallback and exitApp.
 */
package com.renvomex.girl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

public class smcdHelper {
	private static final String CLASS_TAG = "smcdHelper";

	/**
	 * TTS and bxWebview cast this to Activity, so it must be one.
	 */
	public static Context mContext = null;

	public static final int REQUEST_CODE_PAY = 0;

	/**
	 * Stays 0 until the task posted by showInit sets it to 1; GetSDKReady reads it back.
	 */
	private static int mSDKReady = 0;

	private static long muid = 0;

	private static String msid = null;

	private static String mChannelID = null;

	public static void Init(Context ctx) {
		mContext = ctx;


	}


	public static void Destroy() {

	}

	public static void SetSDKReady(int ready) {
		mSDKReady = ready;
	}

	public static int GetSDKReady() {
		return mSDKReady;
	}

	/**
	 * Because the work is posted to the main looper, the flag is set and InitEndCallback runs
	 * later on the UI thread, after this method returns.
	 */
	public static void showInit() {
		Handler mainThreadHandler = new Handler(Looper.getMainLooper());
		mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				// The flag is set before the callback, so native code that queries GetSDKReady
				// from inside InitEndCallback already sees 1.
				SetSDKReady(1);
				InitEndCallback();
			}
		});
	}

	public static void showUserCenter() {

	}


	public static void showPause() {

	}

	public static void showPlayersForum() {
	}

	public static void showUserFeedback() {

	}
	/**
	 * showPay indexes this list in insertion order, so the first SetChargePointID call becomes
	 * index 0; a duplicate id is kept as a separate entry.
	 */
	static ArrayList<String> mChargePointIDs = new ArrayList<String>();
	public static void SetChargePointID(String chargePointID) {
		mChargePointIDs.add(chargePointID);
	}

	public static void showPay(final int chargePointIdx,
			final String cooOrderSerial, String uid) {
		Handler mainThreadHandler = new Handler(Looper.getMainLooper());
		mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {

				// An index outside 0..size-1 throws IndexOutOfBoundsException here, inside the
				// posted task rather than in the caller of showPay.
				String chargePointId = mChargePointIDs.get(chargePointIdx);
				Log.v("ZplayPay.pay", "chargePointIdx: " + chargePointIdx +", chargePointId: " + chargePointId);
			}
		}
		);
		
	}

	public static void Login() {

	}

	public static int IsUserLogin() {

		return 1;
	}

	public static String GetUserLoginId() {
		return "";
	}

	public static void SetChannelID(String channelID) {
		mChannelID = channelID;

	}

	public static String GetChannelID() {
		return mChannelID;
	}


	/**
	 * This method does not post to the main looper the way ShowNoNetExitDialog does, so the caller
	 * must already be on the UI thread and Init must have run.
	 */
	public static void showDialog(final String title, final String message) {
		Log.i(CLASS_TAG, "showDialog");
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * Pressing the button and cancelling the dialog, for example with the back key, both follow
	 * the same path: dismiss, then Destroy, then native exitApp.
	 */
	public static void showExitDialog(String title, String message) {
		Log.i(CLASS_TAG, "showExitDialog");
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Log.i(CLASS_TAG, "end game");
				dialog.dismiss();
				Destroy();
				exitApp();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				Log.i(CLASS_TAG, "end game");
				dialog.dismiss();
				Destroy();
				exitApp();
			}
		});
		builder.show();
	}

	/**
	 * showProgress overwrites this reference, so hideProgress closes only the most recently shown
	 * dialog.
	 */
	private static ProgressDialog mProgressDlg = null;

	public static void showProgress(String message) {
		mProgressDlg = new ProgressDialog(mContext);
		mProgressDlg.setMessage(message);
		mProgressDlg.setIndeterminate(true);
		// The dialog cannot be cancelled, so only hideProgress closes it.
		mProgressDlg.setCancelable(false);
		mProgressDlg.show();
	}

	public static void hideProgress() {
		// The null check, together with the reset below, makes repeated hideProgress calls
		// harmless.
		if (mProgressDlg != null) {
			mProgressDlg.cancel();
			mProgressDlg = null;
		}
	}

	public static void TTSStartSpeak(String szText) {

	}

	public static void TTSPause() {

	}

	public static void TTSResume() {

	}

	public static void TTSStop() {

	}

	public static int IsNetOK() {
		boolean bResult = false;
		ConnectivityManager connectivity = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// With no active network, bResult stays false and the method returns 0.
		if (connectivity.getActiveNetworkInfo() != null)
			bResult = connectivity.getActiveNetworkInfo().isAvailable();

		Log.v(CLASS_TAG, bResult ? "IsNetOK 1" : "IsNetOK 0");
		return bResult ? 1 : 0;
	}

	public static int IsSDCardOK() {
		// Returns 1 only when the state is exactly MEDIA_MOUNTED; a read-only mount reports a
		// different state and yields 0.
		boolean bResult = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		Log.v(CLASS_TAG, bResult ? "IsSDCardOK 1" : "IsSDCardOK 0");
		return bResult ? 1 : 0;

	}

	/**
	 * Posting the dialog to the main looper lets callers on any thread trigger the exit prompt.
	 */
	public static void ShowNoNetExitDialog() {
		Handler mainThreadHandler = new Handler(Looper.getMainLooper());
		mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				showExitDialog("提示", "请检查网络是否正确连接！");
			}
		});
	}

	public static void ShowNoSDCardExitDialog() {
		Handler mainThreadHandler = new Handler(Looper.getMainLooper());
		mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				showExitDialog("提示", "本游戏需要有SD卡才能正常运行，请安装SD卡！");
			}
		});
	}

	/**
	 * These are implemented in native code, and its library must be loaded before any of them is
	 * called.
	 */
	public static native void InitEndCallback();

	public static native void LeavePlatformCallBack();

	public static native void LoginSuccEndCallback();

	public static native void exitApp();

}
