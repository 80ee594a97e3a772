/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.zenvidor.hongyan.android.function.message.bean;

public class EmptyMessageBean {
}
