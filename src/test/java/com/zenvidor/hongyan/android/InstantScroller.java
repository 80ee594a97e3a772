package com.zenvidor.hongyan.android;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * A scroll ends at once: the main looper's clock stands still while it idles, so a pull-to-refresh
 * header (which re-posts itself until its scroll ends) would otherwise spin for ever.
 */
@Implements(Scroller.class)
public class InstantScroller {
    @RealObject
    private Scroller scroller;

    @Implementation
    protected boolean computeScrollOffset() {
        // A finished scroll returns false, which ends the header's reposting.
        if (scroller.isFinished()) {
            return false;
        }
        // abortAnimation jumps to the final position and marks the scroll finished, so this true
        // is the last one.
        scroller.abortAnimation();
        return true;
    }
}
