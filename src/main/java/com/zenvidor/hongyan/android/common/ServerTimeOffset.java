/*
 * Shares one device-minus-server clock offset; for example, a local time of 1000 ms and a server
 * time of 900 ms give 100, which is positive when the device runs ahead.
 */
package com.zenvidor.hongyan.android.common;

public class ServerTimeOffset {
	
	// 本地与服务器时间差值
	public static long offset = 0;
	
	// 根据服务器时间设置时间差
	public static void updateOffset(long serverTimeInMillis) {
		offset = System.currentTimeMillis() - serverTimeInMillis;
	}
}
