package com.zenvidor.hongyan.android.function.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.view.ShutUpDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.Locale;

/** A signed-in man's private chat with a lady: sending, its charge and the rules that stop it. */
@RunWith(RobolectricTestRunner.class)
public class MessageChatTest {
    private MessageBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new MessageBackend();
        // "6001" is a lady (role 1) at intimacy level 6; the signed-in man is "5001"
        backend.answers.put("publicimshotinfo", "{\"6001\":{\"nickname\":\"Lily\",\"role\":1,\"level\":1},\"5001\":{\"nickname\":\"Me\",\"role\":0}}");
        backend.answers.put("talk_huihe_config", "{\"config\":{\"factor\":[1.0],\"huihe\":[0,5],\"qinmi_num\":[10,10],\"qinmi_upgrade_need\":[0,10]}}");
        backend.answers.put("talk_huihe_num", "{\"huihe\":0}");
        backend.answers.put("common_qinmilevel", "{\"qinmi\":{\"level\":6},\"top\":10}");
        backend.answers.put("common_talk_limits", "{\"shutup_data\":{\"self_shutup\":\"0\",\"other_shutup\":\"0\"}}");
        backend.answers.put("msgsend", "{\"status\":0,\"gold\":90,\"del_gold\":0}");
        backend.signIn("5001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the chat the way the app does (rong:// uri) and waits until the lady's intimacy level is known. */
    private ImConversationActivity openChat() throws Exception {
        sfApplication app = sfApplication.getInstance();
        app.startConversation(app, Conversation.ConversationType.PRIVATE, "6001", "Lily");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ImConversationActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ImConversationActivity chat = backend.start(ImConversationActivity.class, open);
        backend.waitFor("intimacy level", () -> chat.qinmiLevel != null);
        return chat;
    }

    private static void type(ImConversationActivity chat, String text) {
        MessageBackend.type(chat.conversationFragment.getExtension(), text);
    }

    private static int stored() {
        return RongIMClient.getInstance().getConversationList(Conversation.ConversationType.PRIVATE).size();
    }

    /** A charged text is paid for first, then sent, stored and shown; her reply joins the open chat already read. */
    @Test
    public void sentTextIsChargedStoredAndShown() throws Exception {
        ImConversationActivity chat = openChat();
        ImConversationFragment fragment = chat.conversationFragment;
        type(chat, "hello");
        backend.waitFor("text sent", () -> fragment.getMessageAdapter().getCount() == 1
                && fragment.getMessageAdapter().getItem(0).getSentStatus() == Message.SentStatus.SENT);
        TextMessage shown = (TextMessage) fragment.getMessageAdapter().getItem(0).getContent();
        assertEquals("hello", shown.getContent());
        assertEquals("payed", shown.getExtra());
        assertEquals("", fragment.getExtension().getInputEditText().getText().toString());
        assertEquals("paid once", 1, backend.called().split("msgsend", -1).length - 1);
        assertEquals(1, stored());

        RongIMClient.getInstance().receive(Conversation.ConversationType.PRIVATE, "5001", "6001", "RC:TxtMsg", TextMessage.obtain("hi").encode());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fragment.getMessageAdapter().getCount());
        assertEquals(0, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE));
    }

    /** Below intimacy level 5 the text is not sent: a hint shows and nothing is charged or stored. */
    @Test
    public void lowIntimacyBlocksSending() throws Exception {
        backend.answers.put("common_qinmilevel", "{\"qinmi\":{\"level\":3},\"top\":10}");
        ImConversationActivity chat = openChat();
        type(chat, "hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chat.getString(R.string.qin_mi_du_tips), ShadowToast.getTextOfLatestToast());
        assertEquals("hello", chat.conversationFragment.getExtension().getInputEditText().getText().toString());
        assertFalse(backend.called().contains("msgsend"));
        assertEquals(0, stored());
    }

    /** A charge the server refuses for want of VIP offers VIP, sends nothing and gives the text back. */
    @Test
    public void refusedChargeOffersVipAndKeepsText() throws Exception {
        backend.answers.put("msgsend", "!{\"status\":-3,\"msg\":\"vip only\"}");
        ImConversationActivity chat = openChat();
        type(chat, "hello");
        backend.waitFor("charge answer", () -> chat.vipDialog != null);
        assertTrue(chat.vipDialog.isShowing());
        assertEquals("hello", chat.conversationFragment.getExtension().getInputEditText().getText().toString());
        assertEquals(0, chat.conversationFragment.getMessageAdapter().getCount());
        assertEquals(0, stored());
    }

    /** On a phone set to Turkish the chat opens on its private conversation. */
    @Test
    public void chatOpensUnderTurkishLocale() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            ImConversationActivity chat = openChat();
            assertEquals(Conversation.ConversationType.PRIVATE, chat.conversationFragment.conversationType);
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Offline, the text is not sent: a notice shows and the text stays in the input. */
    @Test
    public void offlineSendKeepsText() throws Exception {
        ImConversationActivity chat = openChat();
        ConnectivityManager connectivity = (ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type(chat, "hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chat.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals("hello", chat.conversationFragment.getExtension().getInputEditText().getText().toString());
        assertEquals(0, stored());
    }

    /** When the talk limits say the user is shut up, a dialog says until when and closing it leaves the chat. */
    @Test
    public void shutUpUserIsSentOutOfChat() throws Exception {
        backend.answers.put("common_talk_limits", "{\"shutup_data\":{\"self_shutup\":\"1900000000\",\"other_shutup\":\"0\"}}");
        ImConversationActivity chat = openChat();
        backend.waitFor("shut-up dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShutUpDialog);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.isFinishing());
    }
}
