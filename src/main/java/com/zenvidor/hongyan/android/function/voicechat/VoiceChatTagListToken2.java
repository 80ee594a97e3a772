/*
 * Gson type token for a list of voice chat tag beans, used by VoiceChatTagCallback to decode the
 * fragment's typed tags.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatTagBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class VoiceChatTagListToken2 extends TypeToken<List<VoiceChatTagBean>> {

    final VoiceChatTagCallback callback;

    VoiceChatTagListToken2(VoiceChatTagCallback callback) {
        this.callback = callback;
    }
}
