/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.zenvidor.hongyan.android.function.live.state;

class LiveStateMarker {
}
