/*
 * Empty interface with no methods, usable only as a type tag.
 */
package com.zenvidor.hongyan.android.callback;

public interface Marker {
}
