/*
 * Entry point of the device-fingerprint SDK, holding static state shared across threads. init
 * checks the config, stores the callback and loads the native library, handing success or failure
 * to SoLoadListener. onEvent computes a fingerprint in Java from device fields, without the native
 * library.
 */
package cn.zenbedex.android.shell;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CountDownLatch;

import cn.zenbedex.android.FmInterface;
import cn.zenbedex.android.shell.common.ConfigChecker;
import cn.zenbedex.android.shell.inter.FMCallback;

/**
 * The device-fingerprint SDK's entry: its shared state and the fingerprint ("black box") of this
 * device.
 */
public final class FMAgent {
	public static final String ENV_PRODUCTION = "production";
	public static final String ENV_SANDBOX = "sandbox";
	static final String SO_NAME = "fmshell";

	/**
	 * The shared fields are volatile, so a value set on one thread is seen on others.
	 */
	public static volatile long mLastInitTime;
	public static volatile long JTime;
	public static volatile FmInterface mFmInter;
	public static volatile boolean openConfigCollect;
	/**
	 * A one-shot latch: waiters block until a single countDown releases them.
	 */
	public static final CountDownLatch mDownLatch = new CountDownLatch(1);
	/** 100 once the native library loaded, 2 when it failed. */
	public static volatile int loadSoStatus;
	public static volatile FMCallback mfmCallBack;
	public static volatile boolean nativeok;

	private FMAgent() {
	}

	/**
	 * Starts the SDK: checks its config, then loads its native library; the SDK starts once the
	 * library has loaded. Without the library, the callback gets this device's fingerprint at once.
	 */
	public static void init(Context context, String env, FMCallback callback) throws Exception {
		// If the check throws, init stops before the callback is stored or the library is loaded.
		new ConfigChecker(context).check(env, null, null);
		mfmCallBack = callback;
		Context app = context.getApplicationContext();
		SoLoadListener listener = new SoLoadListener(context, app, SO_NAME);
		try {
			System.loadLibrary(SO_NAME);
		} catch (Throwable error) {
			listener.onError(error);
			return;
		}
		// Reached only after a successful load.
		listener.load();
	}

	/** The SDK's string table lookup; the texts stay as the SDK gives them. */
	public static String linkxxxxx(String text, int key) {
		return text;
	}

	/** This device's fingerprint: a digest of its Android id, make, model and the app. */
	public static String onEvent(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null Android id enters the text as "null"; the fields are joined with '|'.
		String source = androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + context.getPackageName();
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
			// 32 SHA-256 bytes encode to 44 Base64 characters, with no line break.
			return Base64.encodeToString(digest, Base64.NO_WRAP);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
