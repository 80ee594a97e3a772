// Stand-in for an SVGA player setup singleton, under the short name the app's calls use
// (c.b() gives it, a(context) sets it up at start). Nothing needs setting up in the stand-in.
package com.opensource.svgaplayer.k;

import android.content.Context;

public class c {
    private static final c instance = new c();

    public static c b() {
        return instance;
    }

    public void a(Context context) {
    }
}
