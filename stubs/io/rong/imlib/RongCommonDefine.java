// Stand-in for the IM SDK's RongCommonDefine (written from the app's calls; not the vendor's code).
package io.rong.imlib;

public class RongCommonDefine {

    /** FRONT: messages older than the given one; BEHIND: newer ones. */
    public enum GetMessageDirection {
        FRONT, BEHIND
    }
}
