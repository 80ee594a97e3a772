// Stand-in for the IM SDK's PushType (written from the app's calls; not the vendor's code): the channel a push came through.
package io.rong.push;

/**
 * Only RONG here; the SDK also names vendor push channels.
 */
public enum PushType {
    RONG
}
