// Stand-in for the SVGA player's parser, written from the app's calls (parse(name, ...) decodes a
// bundled file). It decodes nothing: a given URL or name completes with
// an empty animation, a missing one reports onError; results are posted to the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {
    public static final Companion Companion = new Companion();

    private static SVGAParser shared;

    public SVGAParser(Context context) {
    }

    public void parse(URL url, ParseCompletion callback) {
        post(url != null, callback);
    }

    public void parse(String name, ParseCompletion callback) {
        post(name != null, callback);
    }

    private static void post(boolean found, ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(new ResultRunnable(found, callback));
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static class Companion {
        public synchronized SVGAParser shareParser() {
            if (shared == null) {
                shared = new SVGAParser(null);
            }
            return shared;
        }
    }

    private static class ResultRunnable implements Runnable {
        private final boolean found;
        private final ParseCompletion callback;

        ResultRunnable(boolean found, ParseCompletion callback) {
            this.found = found;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback == null) {
                return;
            }
            if (found) {
                callback.onComplete(new SVGAVideoEntity());
            } else {
                callback.onError();
            }
        }
    }
}
