package com.zenvidor.hongyan.android.function.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.provide.AudioAndVideoTipsMessage;
import com.zenvidor.hongyan.android.function.message.provide.VoiceOrVideoCallResultMessage;
import com.zenvidor.hongyan.android.function.plugin.view.EmptyDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** What the chat with the other side shows once a call has ended. */
@RunWith(RobolectricTestRunner.class)
public class CallEndMessagesTest {
    private final sfApplication app = sfApplication.getInstance();

    /**
     * Ends a video call to target with the given end type, length in seconds and honey, then
     * returns up to the 10 latest messages of the private chat with target.
     */
    private List<Message> endCall(String target, int endType, int seconds, int honey) {
        EndCallBean bean = new EndCallBean();
        bean.setTargetId(target);
        bean.setMedia_type(CallType.VIDEO.getValue());
        bean.setEnd_type(endType);
        bean.setCall_totalTime(seconds);
        bean.setHoney(honey);
        VoipCallMessages.endCall(app, bean);
        final List<Message> chat = new ArrayList<>();
        // The messages arrive through the Into callback, so chat stays empty until that callback
        // has run.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, target, 10, new Into(chat));
        // Runs the queued main-thread work so the callback has filled chat before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** A paid call hung up after 125 s leaves its length and cost in the chat and asks for a rating. */
    @Test
    public void paidHangUpNotesLengthAndCostAndAsksForRating() {
        // Honey 30 becomes the cost shown in the call record.
        List<Message> chat = endCall("2001", CallEndReason.HANGUP.getValue(), 125, 30);
        AudioAndVideoTipsMessage record = (AudioAndVideoTipsMessage) chat.get(0).getContent();
        // 125 s is 2 min 5 s, shown as minutes and seconds: "02:05".
        assertEquals("02:05", record.getTime());
        assertEquals("30", record.getHongyanbi());
        Intent rating = shadowOf(app).getNextStartedActivity();
        assertEquals(EmptyDialogActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals(CallEndReason.HANGUP.getValue(), rating.getIntExtra("end_type", 0));
    }

    /** A call the user cancelled is noted as cancelled only; nothing to rate. */
    @Test
    public void cancelledCallIsNotedOnly() {
        List<Message> chat = endCall("2002", CallEndReason.CANCEL.getValue(), 0, 0);
        assertEquals(1, chat.size());
        assertEquals(app.getString(R.string.str_call_cancel), ((VoiceOrVideoCallResultMessage) chat.get(0).getContent()).getContent());
        // No activity is started, so no rating screen appears.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A call the other side didn't answer is noted, with the other side's "busy" text after it. */
    @Test
    public void unansweredCallNotesBusyFromTheOtherSide() {
        List<Message> chat = endCall("2003", CallEndReason.REMOTE_NO_RESPONSE.getValue(), 0, 0);
        assertEquals(2, chat.size());
        // Newest first: the other side's text, sent after the call record, is at 0 and the record
        // is at 1.
        assertEquals(app.getString(R.string.str_busy_no_accept), ((TextMessage) chat.get(0).getContent()).getContent());
        // The busy text is sent as from the callee, not from the signed-in user.
        assertEquals("2003", chat.get(0).getSenderUserId());
        assertEquals(app.getString(R.string.rc_voip_mt_busy), ((VoiceOrVideoCallResultMessage) chat.get(1).getContent()).getContent());
    }

    /**
     * Adds the messages of a successful query to the given list. An error leaves the list empty,
     * so the size and index checks fail.
     */
    private static final class Into extends RongIMClient.ResultCallback<List<Message>> {
        private final List<Message> into;

        Into(List<Message> into) {
            this.into = into;
        }

        @Override
        public void onSuccess(List<Message> messages) {
            into.addAll(messages);
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
        }
    }
}
