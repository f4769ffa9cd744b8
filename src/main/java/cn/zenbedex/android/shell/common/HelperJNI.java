package cn.zenbedex.android.shell.common;

import org.json.JSONObject;

/**
 * 导出函数助手类
 */
public class HelperJNI {

	/**
	 * 调用native方法, 出错时记录异常并返回null
	 * @param face
	 * @param args
	 * @return
	 */
	public static Object exprot(int face, Object args) {
		Object result = null;
		
		try {
			// Any Throwable, including UnsatisfiedLinkError when the library is not loaded, is
			// cached under ERROR_NATIVE_METHOD and null is returned.
			result = n0(face, args);
		} catch (Throwable e) {
			JSONObject exception = ResultCache.fromThrowable(e);
			ResultCache.put(ErrorCodes.ERROR_NATIVE_METHOD, exception);
		}
		
		return result;
	}
	
	/**
	 * 导出函数, 在so中实现
	 * @param face
	 * @param args
	 * @return
	 */
	public static native Object n0(int face, Object args);
	
}
