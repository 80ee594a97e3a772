/*
 * Gson type token for a list of voice chat tag beans, used by the chat square tag callback to
 * decode typed tags.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatTagBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class VoiceChatTagListToken extends TypeToken<List<VoiceChatTagBean>> {

    final ChatSquareTagCallback callback;

    VoiceChatTagListToken(ChatSquareTagCallback callback) {
        this.callback = callback;
    }
}
