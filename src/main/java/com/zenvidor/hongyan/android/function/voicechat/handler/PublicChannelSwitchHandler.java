/*
 * Applies a public-screen on/off switch. screenOn 0 selects the comment button and marks the
 * screen off in the header. Any other value marks the screen on and unselects the button unless
 * the user is banned from sending. The switch notice is added to the message list in both cases.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.PublicChannelSwitchMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

//公屏开关
public class PublicChannelSwitchHandler extends BaseMessageHandler {
    public PublicChannelSwitchHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        PublicChannelSwitchMessage publicChannelSwitchMessage = (PublicChannelSwitchMessage) message.getContent();
        // Only 0 means off, so values like 1 or 2 both take the on branch.
        if (publicChannelSwitchMessage.getScreenOn() == 0) {
            fragment.getCommentButton().setSelected(true);
            fragment.getHeaderController().setScreenStatus(false);
        } else {
            fragment.getHeaderController().setScreenStatus(true);
            // ForbidSendMsgHandler sets disablesendmsg to 1, so reopening the screen does not lift
            // a personal send ban. A null room detail also leaves the button selected.
            if(fragment.getRoomDetail() != null && fragment.getRoomDetail().getDisablesendmsg() != 1){
                fragment.getCommentButton().setSelected(false);
            }

        }
        fragment.getMessageController().onMessageReceived(message);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        List list = new ArrayList();
        list.add(PublicChannelSwitchMessage.class);
        return list;
    }
}
