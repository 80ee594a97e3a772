/*
 * Gson TypeToken for List<String>, used by InviteShareRequest to decode the marquee array.
 */
package com.zenvidor.hongyan.android.function.Invite.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MarqueeListType extends TypeToken<List<String>>{
    final InviteShareRequest request;

    MarqueeListType(InviteShareRequest request) {
        this.request = request;
    }
}
