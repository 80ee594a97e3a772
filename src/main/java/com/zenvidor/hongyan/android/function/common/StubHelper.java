/*
 * Both methods throw a NullPointerException on every call, because throw null raises one.
 */
package com.zenvidor.hongyan.android.function.common;

public class StubHelper {
	
	
	/**
	 * 未实现，调用即抛出异常
	 */
	public void setActive(boolean active) {
		throw null;
	}
	
	/**
	 * 未实现，调用即抛出异常
	 */
	public void release() {
		throw null;
	}
}
