package com.zenvidor.hongyan.android.function.voicechat.messages;

/**
 * Posted to reload the current room's details.
 */
public class RefreshRoomEvent {
}
