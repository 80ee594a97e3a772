// Stand-in for the SVGA player's playback callback, written from the app's calls: onFinished() when
// an animation has finished (b() is the app's short name for another event, which never comes).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    void b();

    void onStep(int frame, double percentage);
}
