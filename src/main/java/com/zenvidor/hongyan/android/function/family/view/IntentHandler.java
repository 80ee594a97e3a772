/*
 * Marker interface with no methods. Each family panel that implements it declares its own
 * handleIntentResult.
 */
package com.zenvidor.hongyan.android.function.family.view;


public interface IntentHandler<T> {
}
