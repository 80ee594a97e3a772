/*
 * Declares an empty package-private class that holds no state or methods.
 */
package com.zenvidor.hongyan.android.function.live.state;

class LiveStateSentinel {

}
