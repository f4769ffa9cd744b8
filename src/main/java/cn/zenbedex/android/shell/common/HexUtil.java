/*
 * Renders a byte array as text by formatting each byte with a pattern that is stored encoded and
 * expanded through decode on every loop iteration.
 */
package cn.zenbedex.android.shell.common;

import java.util.Locale;

public class HexUtil {

	public static String toHex(byte[] data) {
		StringBuilder sb = new StringBuilder();

		for (byte b : data) {
			sb.append(String.format(Locale.US, decode("497c2736", 104), b));
		}

		return sb.toString();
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
			// Same hex-pair and chained-XOR scheme as ConfigChecker.decode, but with mask key ^ 1
			// and first-byte constant 0x6c, so an encoded string only reads correctly with the
			// decode it was made for.
			byte mask = (byte) (key ^ 1);
			bytes[0] ^= 0x6c;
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
