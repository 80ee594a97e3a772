/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

public class QuickMatchHolder {
}
