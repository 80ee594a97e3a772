/*
 * Plain data holder whose fields are all public and mutable; the no-argument constructor leaves
 * them at Java defaults (0 or null) until callers assign them directly.
 */
package com.zenvidor.hongyan.android.function.message.event;

public class MessageInfoEvent {
    public int count;
    public int type;
    public String avatar;
    public String nickname;
    public String userId;
    public int status;
    public int flag;
    public int startTime;
    public int endTime;
    public String giverName;
    public String header;
    public int redEnvelopeId;
    public int roomId;
    public String roomName;

    public MessageInfoEvent() {
    }
}
