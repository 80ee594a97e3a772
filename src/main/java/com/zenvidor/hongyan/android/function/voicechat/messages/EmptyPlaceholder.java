/*
 * Declares a class with no fields or methods; instances carry no state.
 */
package com.zenvidor.hongyan.android.function.voicechat.messages;

public class EmptyPlaceholder {
}
