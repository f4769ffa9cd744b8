/*
 * Names the SDK's error kinds, each tied through its constructor to a fixed string key that getKey
 * returns unchanged.
 */
package cn.zenbedex.android.shell.common;

/**
 * The SDK's error codes; an error is cached under its key.
 */
public enum ErrorCodes {
	ERROR_INIT("init"),
	ERROR_SHORT_INTERVAL("short_interval"),
	ERROR_INIT_LOAD_SO_ERROR("load_so"),
	ERROR_NATIVE_METHOD("native_method");

	final String errorName;

	ErrorCodes(String errorName) {
		this.errorName = errorName;
	}

	public String getKey() {
		return errorName;
	}
}
