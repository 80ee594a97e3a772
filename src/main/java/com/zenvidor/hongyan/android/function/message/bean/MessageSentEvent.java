package com.zenvidor.hongyan.android.function.message.bean;

/**
 * Posted when the conversation screen sends a message.
 */
public class MessageSentEvent {
}
