/*
 * Callback contract through which a loaded chat room detail bean is handed to its receiver.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;

public interface RoomDetailListener {

    void onRoomDetail(ChatRoomDetailBean roomDetailBean);
}
