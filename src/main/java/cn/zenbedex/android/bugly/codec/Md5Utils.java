/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex digits, or
 * just its middle 16 digits.
 */
package cn.zenbedex.android.bugly.codec;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public  class Md5Utils {
	
	public static String md5(String str){
		String key = "";
		try { 
			byte[] keyBytes = null; 
            MessageDigest md = MessageDigest.getInstance("MD5"); 
            md.reset(); 
            md.update(str.getBytes("UTF-8")); 
            keyBytes = md.digest(); 
            // The positive BigInteger drops leading zero digits, which pad32 restores; if hashing
            // failed, key stays empty and the padded result is all zeros.
            BigInteger bigInteger = new BigInteger(1, keyBytes); 
            key = bigInteger.toString(16); 
        } catch (NoSuchAlgorithmException e) { 
            e.printStackTrace(); 
        } catch (UnsupportedEncodingException e) { 
            e.printStackTrace(); 
        } 
		return pad32(key);
	}
	
	private static String pad32(String str){
		int len = str.length();
		if(len != 32) {
			str = pad32("0" + str);
		}
		return str;
	}
	/**
	 * Characters 8 through 23 of the full hex digest.
	 */
	public static String md5Short(String str){
		return md5(str).substring(8,24);
	}
}
