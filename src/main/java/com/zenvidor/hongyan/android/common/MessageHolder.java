/*
 * Holds one Rong IM Message given through its setter; no getter is declared.
 */
package com.zenvidor.hongyan.android.common;

import io.rong.imlib.model.Message;

public class MessageHolder {
	
	private Message message;

	public void setMessage(Message message) {
		this.message = message;
	}
	
}
