// Stand-in for the SVGA player's playback callback, written from the app's calls (the short method
// names are the ones the app's code uses): a() when an animation has finished.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void a();

    void b();

    void onStep(int frame, double percentage);
}
