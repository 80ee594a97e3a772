/*
 * An empty package-private class with no fields or methods.
 */
package com.zenvidor.hongyan.android.activity;

class EmptyPlaceholder {
}
