package com.zenvidor.hongyan.android.function.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.provide.OneSystemMessage;
import com.zenvidor.hongyan.android.view.BadgeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The message tab of the main screen: the conversation list, its badges and what opens from it. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {
    private MessageBackend backend;
    private MainActivity main;
    private MessageFragment tab;
    private ImConversationListFragment list;

    @Before
    public void setUp() throws Exception {
        backend = new MessageBackend();
        backend.otherwise = "!{\"status\":0,\"msg\":\"off\"}";
        // the server shows only the message tab
        backend.answers.put("app/coqq", "{\"tabs\":[{\"is_show\":2},{\"is_show\":2},{\"is_show\":2},{\"is_show\":1,\"is_default\":1},{\"is_show\":2}]}");
        backend.signIn("5001");
        main = backend.start(MainActivity.class, null);
        TabHost host = (TabHost) main.findViewById(R.id.tabhost);
        backend.waitFor("message tab", () -> main.getString(R.string.tab_message).equals(host.getCurrentTabTag()));
        tab = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
        list = tab.conversationListFragment;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A message from someone shows as a row with its unread count and on the tab badge; opening the chat clears both. */
    @Test
    public void incomingMessageCountsUntilChatIsOpened() throws Exception {
        say("6001", "hi there");
        BadgeView badge = findBadge(main.findViewById(R.id.tabhost));
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        backend.waitFor("conversation row", () -> list.adapter.getCount() == 1);
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals("1", ((TextView) row.findViewById(R.id.unread_message_count_tv)).getText().toString());
        assertEquals("hi there", ((TextView) row.findViewById(R.id.rc_conversation_content)).getText().toString());

        list.listView.performItemClick(row, list.listView.getHeaderViewsCount(), 0);
        Intent open = shadowOf(sfApplication.getInstance()).getNextStartedActivity();
        assertEquals("6001", open.getData().getQueryParameter("targetId"));
        backend.start(ImConversationActivity.class, open);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE));
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** A system notice shows as an official row; its screen lists it, marks it read and adds the next one as it comes. */
    @Test
    public void systemNoticeOpensInSystemMessages() throws Exception {
        notice("1001", "Welcome");
        backend.waitFor("system row", () -> list.adapter.getCount() == 1);
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals(main.getString(R.string.str_offical), ((TextView) row.findViewById(R.id.certified_name)).getText().toString());

        list.listView.performItemClick(row, list.listView.getHeaderViewsCount(), 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), open.getComponent().getClassName());
        SystemMessageActivity notices = backend.start(SystemMessageActivity.class, open);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notices.listView.getAdapter().getCount());
        assertEquals(0, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.SYSTEM));
        View item = notices.listView.getAdapter().getView(0, null, notices.listView);
        assertEquals("Welcome", ((TextView) item.findViewById(R.id.title_tv)).getText().toString());

        notice("1001", "Second");
        notice("1005", "Elsewhere");
        assertEquals(2, notices.listView.getAdapter().getCount());
    }

    /** In edit mode the chosen chats are marked read or deleted, and the list shows it at once. */
    @Test
    public void editModeMarksReadAndDeletes() throws Exception {
        say("6001", "one");
        say("6002", "two");
        backend.waitFor("two rows", () -> list.adapter.getCount() == 2);

        // "mark read" reads the chosen chats, here all of them
        tab.editButton.performClick();
        list.selectAllButton.performClick();
        list.markReadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE));
        assertEquals(View.GONE, findBadge(main.findViewById(R.id.tabhost)).getVisibility());
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals(View.GONE, row.findViewById(R.id.unread_message_count_tv).getVisibility());

        tab.editButton.performClick();
        list.selectAllButton.performClick();
        int position = list.adapter.findPosition(Conversation.ConversationType.PRIVATE, "6002");
        list.listView.performItemClick(list.adapter.getView(position, null, list.listView), position + list.listView.getHeaderViewsCount(), 0);
        list.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.adapter.getCount());
        assertEquals("6001", list.adapter.getItem(0).getConversationTargetId());
    }

    /** A long press pins a chat above newer ones; pressed again it offers to unpin. */
    @Test
    public void longPressPinsChatOnTop() throws Exception {
        say("6001", "older");
        say("6002", "newer");
        backend.waitFor("two rows", () -> list.adapter.getCount() == 2);
        assertEquals("6002", list.adapter.getItem(0).getConversationTargetId());
        assertEquals(main.getString(R.string.rc_conversation_list_dialog_set_top), longPress(1).getItemAtPosition(0));
        longPress(1).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6001", list.adapter.getItem(0).getConversationTargetId());
        assertEquals(main.getString(R.string.rc_conversation_list_dialog_cancel_top), longPress(0).getItemAtPosition(0));
    }

    /** Long-presses a row and returns the options list that pops up. */
    private ListView longPress(int position) {
        list.onItemLongClick(list.listView, null, position + list.listView.getHeaderViewsCount(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        return findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** A word from the service (1000) lights the service badge; opening the service chat clears it, and replies there cost nothing. */
    @Test
    public void serviceMessageOpensFreeServiceChat() throws Exception {
        say("1000", "How can we help?");
        assertEquals("1", tab.messageCountView.getText().toString());
        assertEquals(View.VISIBLE, tab.messageCountView.getVisibility());

        tab.getView().findViewById(R.id.btn_online_service).performClick();
        assertEquals(View.GONE, tab.messageCountView.getVisibility());
        Intent open = shadowOf(sfApplication.getInstance()).getNextStartedActivity();
        assertEquals("1000", open.getData().getQueryParameter("targetId"));
        ImConversationActivity chat = backend.start(ImConversationActivity.class, open);
        shadowOf(Looper.getMainLooper()).idle();
        MessageBackend.type(chat.conversationFragment.getExtension(), "thanks");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, chat.conversationFragment.getMessageAdapter().getCount());
        assertEquals(Message.SentStatus.SENT, chat.conversationFragment.getMessageAdapter().getItem(1).getSentStatus());
        assertFalse(backend.called().contains("msgsend"));
    }

    private static void say(String sender, String text) {
        RongIMClient.getInstance().receive(Conversation.ConversationType.PRIVATE, "5001", sender, "RC:TxtMsg", TextMessage.obtain(text).encode());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void notice(String sender, String title) {
        RongIMClient.getInstance().receive(Conversation.ConversationType.SYSTEM, "5001", sender, "HY:onenews",
                new OneSystemMessage(title, "2024-05-01", "", "short " + title, "", "").encode());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView findList(View v) {
        for (int i = 0; v instanceof ViewGroup && !(v instanceof ListView) && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof ListView ? (ListView) v : null;
    }

    private static BadgeView findBadge(View v) {
        if (v instanceof BadgeView) {
            return (BadgeView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            BadgeView badge = findBadge(((ViewGroup) v).getChildAt(i));
            if (badge != null) {
                return badge;
            }
        }
        return null;
    }
}
