package com.zenvidor.hongyan.android.function.voicechat.messages;

/**
 * Posted when the room's message area is tapped.
 */
public class ChatRoomClickEvent {
}
