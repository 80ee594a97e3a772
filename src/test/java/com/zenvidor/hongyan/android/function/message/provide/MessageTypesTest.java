package com.zenvidor.hongyan.android.function.message.provide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.message.MessageBackend;
import com.zenvidor.hongyan.android.function.message.adapter.ChatMessageAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/** The app's own message types: over the IM wire and into the chat list through their providers. */
@RunWith(RobolectricTestRunner.class)
public class MessageTypesTest {
    private MessageBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new MessageBackend();
        backend.signIn("5001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Sends content from "6001" to the signed-in user over the IM wire and returns the stored message. */
    private static Message fromPeer(MessageContent content) {
        content.setUserInfo(new UserInfo("6001", "Lily", null));
        String objectName = content.getClass().getAnnotation(MessageTag.class).value();
        RongIMClient.getInstance().receive(Conversation.ConversationType.PRIVATE, "5001", "6001", objectName, content.encode());
        shadowOf(Looper.getMainLooper()).idle();
        Message[] latest = new Message[1];
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "6001", 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                latest[0] = messages.get(0);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return latest[0];
    }

    /** The chat list's row for a message, drawn by the provider the app registered for its type. */
    private View row(Message message) {
        Activity activity = backend.start(Activity.class, null);
        ChatMessageAdapter adapter = new ChatMessageAdapter(activity);
        adapter.add(UIMessage.obtain(message));
        return adapter.getView(0, null, new FrameLayout(activity));
    }

    /** A gift from the lady arrives whole, counts as unread and shows its title, text and reward. */
    @Test
    public void giftTravelsAndShowsInChat() throws Exception {
        GiftMessage sent = new GiftMessage("Gift", "Lily sent you 2 roses", "+10 honey", "1", "12", "2", "http://127.0.0.1/rose.png", 10, 3);
        sent.setSvgaGiftUrl("http://127.0.0.1/rose.svga");
        Message message = fromPeer(sent);
        GiftMessage got = (GiftMessage) message.getContent();
        assertEquals("Lily sent you 2 roses", got.getContent());
        assertEquals("12", got.getIconID());
        assertEquals("2", got.getCount());
        assertEquals(10, got.getHoney());
        assertEquals(3, got.getLevel());
        assertEquals("http://127.0.0.1/rose.svga", got.getSvgaGiftUrl());
        assertEquals("Lily", got.getUserInfo().getName());
        assertEquals(1, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE));

        View row = row(message);
        assertEquals("Gift", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Lily sent you 2 roses", ((TextView) row.findViewById(R.id.content_tv)).getText().toString());
        assertEquals("+10 honey", ((TextView) row.findViewById(R.id.reward_tv)).getText().toString());
    }

    /** A call record arrives whole, is not counted as unread, and shows the call kind, length and coins. */
    @Test
    public void callTipTravelsAndShowsInChat() throws Exception {
        Message message = fromPeer(new AudioAndVideoTipsMessage("5", 1, "03:20"));
        AudioAndVideoTipsMessage got = (AudioAndVideoTipsMessage) message.getContent();
        assertEquals("5", got.getHongyanbi());
        assertEquals(1, got.getType());
        assertEquals("03:20", got.getTime());
        assertEquals(0, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE));

        View row = row(message);
        String tip = ((TextView) row.findViewById(R.id.audio_and_video_msg_tips_tv)).getText().toString();
        assertEquals(row.getContext().getString(R.string.str_video_phone_time) + "  03:20  " + row.getContext().getString(R.string.str_qinmidu), tip);
        assertEquals("+5", ((TextView) row.findViewById(R.id.hongyanbi_tv)).getText().toString());
    }

    /** A voice chat record (type "0") shows the voice icon in its bubble, as its list summary says voice chat. */
    @Test
    public void voiceChatRecordShowsAsVoiceInBubbleAndSummary() throws Exception {
        Message message = fromPeer(new VoiceOrVideoChatMessage("{\"type\":\"0\",\"content\":\"Voice chat 01:20\"}".getBytes("UTF-8")));
        View row = row(message);
        assertEquals(row.getContext().getString(R.string.str_voice_chat),
                new VoiceOrVideoChatProvider().getContentSummary((VoiceOrVideoChatMessage) message.getContent()).toString());
        assertEquals("Voice chat 01:20", ((TextView) row.findViewById(R.id.chat_content_tv)).getText().toString());
        ImageView icon = (ImageView) row.findViewById(R.id.chat_type_iv);
        assertEquals(R.drawable.icon_im_voice_calls, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    /** A notice sent without a title keeps its other fields and user, and its list summary is empty. */
    @Test
    public void untitledNoticeKeepsItsFields() throws Exception {
        OneSystemMessage got = (OneSystemMessage) fromPeer(new OneSystemMessage(null, "2024-05-01", "", "short", "", "")).getContent();
        assertEquals("2024-05-01", got.getDate());
        assertEquals("Lily", got.getUserInfo().getName());
        assertEquals("", new OneSystemMessageProvider().getContentSummary(got).toString());
    }
}
