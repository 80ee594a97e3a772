// Stand-in for ShareSDK's Platform, written from the app's calls. Sharing answers as a device
// without the platform's client: the listener gets onError (on the main thread) with a "client not
// installed" error, and nothing is shared.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new NotInstalledRunnable(this, l));
        }
    }

    private static class NotInstalledRunnable implements Runnable {
        private final Platform platform;
        private final PlatformActionListener listener;

        NotInstalledRunnable(Platform platform, PlatformActionListener listener) {
            this.platform = platform;
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onError(platform, ACTION_SHARE,
                    new IllegalStateException(platform.getName() + " client is not installed"));
        }
    }

    public static class ShareParams {
        private int shareType;
        private String imageUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
