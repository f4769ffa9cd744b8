/*
 * Validates SDK startup inputs against the host app's identity and measures elapsed time. The
 * constructor stores the context and resolves the expected app id once. check() throws on the
 * first rule that fails, checkPackage() reports a name mismatch as false, and isTimeout() compares
 * wall-clock milliseconds. Error texts are held hex-encoded and expanded by decode only when
 * thrown or logged.
 */
package cn.zenbedex.android.shell.common;

import android.content.Context;

import cn.zenbedex.android.core.log.Logger;
import cn.zenbedex.android.shell.FMAgent;

public class ConfigChecker {

	private Context context;
	private String expectedAppId;
	
	public ConfigChecker(Context context) {
		this.context = context;

		// Resolved once here, so every later check compares against the value read at
		// construction.
		expectedAppId = DeviceInfo.getAppId(context);
	}
	
	/**
	 * 检查环境和appId
	 * @throws Exception
	 */
	public void check(String env, String secret, String appId) throws Exception {
		//必须实例化context
		if(context == null) {
			// This guard runs before the other rules, so a null context is reported even when env
			// or appId are also wrong.
			throw new Exception(decode(
					"336257634d72507e1e2a053305027872447b4069562c1f2b012e007a4376426c53715f25192a022b057f047f04", 3));
		}
		
		//未提供secret时, 环境必须为sdk支持的环境
		if(secret == null && 
			(env == null || (!env.equals(FMAgent.ENV_PRODUCTION) && !env.equals(FMAgent.ENV_SANDBOX)))) {
			// With a non-null secret any env passes, even null; without one, env must equal one of
			// the two FMAgent constants, so a null secret with a null env throws here.
			throw new Exception(decode("332b50331c", 76) + env
							+ decode("35472d7b247f3669733a652b316e3a76710d7a015c0357190d72066a7e147c097718610f7c097d67327a601c6b104d1246081c63177b6f067d09770f7a1802190219", 99));
		}
		
		//appId必须与预期的一致
		if(appId != null && !appId.equals(expectedAppId)) {
			// A null appId skips this comparison entirely; only a non-null value that differs
			// throws, and the message carries both ids.
			throw new Exception(decode("33454d424d55464f6d606f7d637b757b3c", 36)
							+ expectedAppId + decode("3578345f2a5a2b0e7c0b610a684d384f2543235523066d0961013e", 92)
							+ appId + decode("497c21", 37));
		}
	}
	
	/**
	 * 检查包名
	 * @return
	 */
	public boolean checkPackage(String secret) {
		// Requires a non-null context; unlike check(), nothing guards it here.
		String actualPackage  = context.getPackageName();
		String actualProcess = context.getApplicationInfo().processName;
		
		// Any non-null secret returns true without looking at the names.
		if(secret == null) {
			//包名或进程名必须与预期的一致
			if(!expectedAppId.equals(actualPackage) && !expectedAppId.equals(actualProcess)) {
				Logger.warn(decode("332f4d284d3f46256d0a6f17631175113c", 78)
								+ expectedAppId + decode("35542d68246c367a73337434696020676e2a6222656c356e28622e742e3d", 112)
								+ actualProcess + decode("493821", 97));
				
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * 是否执行超时
	 * @param beginTime
	 * @param interval
	 * @return
	 */
	public boolean isTimeout(long beginTime, int interval) {
		// A zero start stamp counts as already expired.
		if(beginTime == 0)
			return true;
		
		// Reaching the interval counts as timed out: begin 1000, now 1500, interval 500 gives
		// true.
		return (System.currentTimeMillis() - beginTime >= interval);
	}
	
	/**
	 * 解码字符串
	 * @param hex
	 * @param key
	 * @return
	 */
	public static String decode(String hex, int key) {
		try {
			int length = hex.length() / 2;
			char[] chars = hex.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
				bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
			}
			byte mask = (byte) (key ^ 0x59);
			bytes[0] ^= 0x68;
			byte prev = bytes[0];
			// The first link uses the already-unmasked first byte, later links the previous
			// still-encoded byte saved in current; the mask keeps only the low eight bits of key
			// (key 3 gives 0x5a). Empty input fails on bytes[0] and returns an empty string.
			for (int i = 1; i < bytes.length; i++) {
				byte current = bytes[i];
				bytes[i] = (byte) (prev ^ bytes[i] ^ mask);
				prev = current;
			}
			return new String(bytes, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
