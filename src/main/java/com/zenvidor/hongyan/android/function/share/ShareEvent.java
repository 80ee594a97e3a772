package com.zenvidor.hongyan.android.function.share;

/**
 * Result of a share; the share screens post it when the share went through.
 */
public class ShareEvent {
    /**
     * Defaults to true, so a bare new ShareEvent reports a successful share.
     */
    public boolean success = true;
}
