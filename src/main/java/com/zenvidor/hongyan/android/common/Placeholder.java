/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.zenvidor.hongyan.android.common;

public class Placeholder {
}
