/*
 * Decodes bytes as UTF-8; null input gives null, and an encoding error prints a stack trace and
 * also gives null.
 */
package com.zenvidor.hongyan.android.utils.io;

import java.io.UnsupportedEncodingException;

public class Utf8Utils {

    public static String decodeUtf8(byte[] src){
	if(src == null)return null;
	
	String out = null;
	try {
            out = new String(src, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
	return out;
    }
    
}
