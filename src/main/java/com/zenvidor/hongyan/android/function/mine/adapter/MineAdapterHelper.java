/*
 * Declares an empty package-private class with no members.
 */
package com.zenvidor.hongyan.android.function.mine.adapter;

class MineAdapterHelper {
}
