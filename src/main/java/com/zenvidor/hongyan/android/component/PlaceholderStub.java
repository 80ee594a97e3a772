/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.zenvidor.hongyan.android.component;

class PlaceholderStub {
}
