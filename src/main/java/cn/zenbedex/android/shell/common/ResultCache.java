/*
 * Keeps a process-wide table of error reports keyed by the ErrorCodes key, storing each report as
 * JSON text. A repeated code gets new text appended with a separator unless that text is already
 * inside. fromThrowable turns an exception into such JSON, the String overload of put wraps a
 * plain message, and keysString and valuesString expose the table as text. A static block seeds an
 * init entry when the class loads, while instances only carry three immutable collection flags
 * that share no state with the table.
 */
package cn.zenbedex.android.shell.common;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import cn.zenbedex.android.core.log.Logger;

public class ResultCache {

	public static final String KEY_CLASS = decode("7b467d53", 64);
	public static final String KEY_STACK_TRACE = decode("7c4d664f6e", 65);
	public static final String KEY_MESSAGE = decode("7d3576276a26", 41);

	/**
	 * Must stay declared above the static block, which calls put while the class loads; static
	 * initializers run in textual order, and the KEY constants above are needed by then too.
	 */
	private static Map cache = new Hashtable<>();
	
	/**
	 * 添加异常对象到cache
	 * @param errorCode
	 * @param exception
	 */
	public static void put(ErrorCodes errorCode, JSONObject exception) {
		if(cache == null)
			cache = new Hashtable();
		
		//已经存在该code
		if(cache.containsKey(errorCode.getKey())) {
			if(exception != null) {
				String newValue = exception.toString();
				if(newValue == null)
					newValue = "";
				
				String existValue = (String)cache.get(errorCode.getKey());
				if(existValue == null) {
					cache.put(errorCode.getKey(), newValue);
				} else if(!existValue.contains(newValue)) {
					newValue = existValue + decode("2356", 81) + newValue;
					cache.put(errorCode.getKey(), newValue);
				}
			}
			
		} else {	//不存在的code
			if(exception != null) {
				String newValue = exception.toString();
				if(newValue == null) {
					newValue = "";
				}
				cache.put(errorCode.getKey(), newValue);
			} else {
				// A new code with no exception is still recorded, with a fixed placeholder value.
				cache.put(errorCode.getKey(), decode("743e", 51));
			}
		}
	}
	
	/**
	 * Which identifiers the SDK may collect for this app (the native side's cache of its config).
	 */
	private final boolean imei;
	private final boolean mac;
	private final boolean serial;

	public ResultCache(boolean imei, boolean mac, boolean serial) {
		this.imei = imei;
		this.mac = mac;
		this.serial = serial;
	}

	public boolean hasImei() {
		return imei;
	}

	public boolean hasMac() {
		return mac;
	}

	public boolean hasSerial() {
		return serial;
	}

	/**
	 * 异常cache初始化
	 */
	static {
		//增加一条初始化记录
		ResultCache.put(ErrorCodes.ERROR_INIT, decode("4b5e491a071b1c4f55484d51495f0c160b1116", 120));
	}
	
	/**
	 * 添加异常对象到cache
	 * @param errorCode
	 * @param message
	 */
	public static void put(ErrorCodes errorCode, String message) {
		JSONObject exception = new JSONObject();
		try {
			exception.put(KEY_MESSAGE, message);
		} catch (JSONException e) {
			Logger.error(e.toString());
		}
		
		put(errorCode, exception);
	}
	
	/**
	 * 清空异常错误cache
	 */
	public static void clear() {
		if(cache != null)
			cache.clear();
	}
	
	/**
	 * 移除异常
	 * @param errorCode
	 */
	public static void remove(ErrorCodes errorCode) {
		if(cache != null && cache.containsKey(errorCode.getKey())) {
			cache.remove(errorCode.getKey());
		}
	}
	
	/**
	 * 异常对象转json
	 * @param throwable
	 * @return
	 */
	public static JSONObject fromThrowable(Throwable throwable) {
		try {
			JSONObject exception = new JSONObject();
			// org.json removes a key put with a null value, so a throwable without a message
			// produces no KEY_MESSAGE entry.
			exception.put(KEY_MESSAGE, throwable.getLocalizedMessage());
			exception.put(KEY_CLASS, throwable.getClass().getName());
			
			StackTraceElement[] traces = throwable.getStackTrace();
			StackTraceElement trace;
			String className;
			
			//只获取自定义的堆栈数据
			for(int i = 0; i < traces.length; i++) {
				trace = traces[i];
				className = trace.getClassName();
				
				if(className.contains(decode("6c09235338523151204a60056f0f79127f1f", 15))) {
					exception.put(KEY_STACK_TRACE, traces[i].toString());
					break;
				}
			}
			
			return exception;
		} catch(Throwable e) {
			
		}
		
		return new JSONObject();
	}
	
	/**
	 * 获取异常cache的code
	 * @return
	 */
	public static String keysString() {
		// An empty table gives "[]" here, while valuesString returns an empty string.
		if(cache != null)
			return cache.keySet().toString();
		
		return "";
	}
	
	/**
	 * 获取异常cache
	 * @return
	 */
	public static String valuesString() {
		if(cache != null) {
			if(cache.size() <= 0)
				return "";
			
			Collection values = cache.values();
			if(values.size() <= 0)
				return "";
			
			return values.toString();
		}
		
		return "";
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
			// Mask key ^ 0xb and first-byte constant 0xf; otherwise the same chained XOR as the
			// other decode helpers.
			byte mask = (byte) (key ^ 0xb);
			bytes[0] ^= 0xf;
			byte prev = bytes[0];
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
