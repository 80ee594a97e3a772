/*
 * Callback that also receives a complete response body as bytes.
 */
package com.zenvidor.hongyan.android.download;

public interface ByteDataListener extends HttpCallback{
	void onData(byte[] data);
}
