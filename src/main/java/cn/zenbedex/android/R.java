package cn.zenbedex.android;

public final class R {
	private R() {}	
}
