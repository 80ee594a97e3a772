/*
 * Mutable holder for one Rong IM Message with a getter and setter; the message is null until set.
 */
package com.zenvidor.hongyan.android.common;

import io.rong.imlib.model.Message;

public class MessageContainer {
	
	private Message message;

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}
	

}
