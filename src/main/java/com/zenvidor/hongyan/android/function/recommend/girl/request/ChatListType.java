/*
 * Captures the generic type List<ChatListBean> for Gson, so ChatListRequest can read the "list"
 * array into typed beans.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.ChatListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ChatListType extends TypeToken<List<ChatListBean>> {
    final ChatListRequest owner;
    ChatListType(ChatListRequest owner) {
        this.owner = owner;
    }

}
