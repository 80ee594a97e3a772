package com.zenvidor.hongyan.android.function.voicechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvidor.hongyan.android.InstantScroller;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;
import com.zenvidor.hongyan.android.function.voicechat.controller.HeartBeatManager;
import com.zenvidor.hongyan.android.function.voicechat.message.ChatRoomGiftMessage;
import com.zenvidor.hongyan.android.function.voicechat.service.ChatRoomService;
import com.zenvidor.hongyan.android.function.voicechat.ui.MicWearHeaderView;
import com.zenvidor.hongyan.android.function.voicechat.ui.RedEnvelopeDialog;
import com.zenvidor.hongyan.android.utils.recyclerview.HuaHuoRecyclerView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = InstantScroller.class)
public class RoomTest {

    private RoomBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new RoomBackend();
        RoomBackend.startUpSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static View seat(Activity room, int position) {
        RecyclerView seats = (RecyclerView) room.findViewById(R.id.layout_micro_pos);
        return seats.getLayoutManager().findViewByPosition(position);
    }

    /** Entering a room loads it from the server and shows its name, id, head count and seats. */
    @Test
    public void enteringRoomLoadsDetailAndShowsIt() throws Exception {
        ChatRoomActivity room = backend.openRoom("").get();

        assertEquals("Blue Lounge", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals(room.getString(R.string.chat_room_info, 7, 3),
                ((TextView) room.findViewById(R.id.tv_room_info)).getText().toString());
        assertEquals(8, ((RecyclerView) room.findViewById(R.id.layout_micro_pos)).getAdapter().getItemCount());
        // a long name is cut to four letters on its seat; an empty seat says so
        assertEquals("Anna...", ((TextView) seat(room, 1).findViewById(R.id.tv_micro_user_name)).getText().toString());
        assertEquals(room.getString(R.string.title_micro_pos_empty),
                ((TextView) seat(room, 3).findViewById(R.id.tv_micro_user_name)).getText().toString());
    }

    /** When the server says coins are short, entering offers a recharge that opens the purchase screen. */
    @Test
    public void enteringWithoutCoinsOffersRecharge() throws Exception {
        backend.replies.put("room/enter", "{\"status\":0,\"msg\":{\"2\":\"Not enough coins for this room\"}}");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        VoiceChatManager.enterRoom(list, 7);
        backend.await("room/enter");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Not enough coins for this room", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A listener tapping an empty seat asks the server for it, then beats from that seat. */
    @Test
    public void tappingEmptySeatTakesIt() throws Exception {
        ChatRoomActivity room = backend.openRoom("").get();

        ((MicWearHeaderView) seat(room, 3).findViewById(R.id.avatar_user)).getAvatarPicView().performClick();
        String request = backend.await("room/get_microphone");
        assertTrue(request, request.contains("room_id=7") && request.contains("num=3"));
        assertEquals(3, ChatRoomManager.getInstance().getPosition());
        assertTrue(backend.await("room/heartbeat").contains("microphone=3"));
    }

    /** A red envelope whose time has come pops up in the room; opening it draws it and shows the money won. */
    @Test
    public void openRedEnvelopeShowsMoneyDrawn() throws Exception {
        long now = System.currentTimeMillis();
        backend.replies.put("room/redpacket/draw", "{\"money\":88}");
        backend.openRoom(",\"server_time\":" + now + ",\"act_id\":55,\"act_owner_nickname\":\"Kai\","
                + "\"act_start_time\":" + (now / 1000 - 5) + ",\"act_end_time\":" + (now / 1000 + 60)).get();

        RedEnvelopeDialog dialog = (RedEnvelopeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.openButton.performClick();
        String request = backend.await("room/redpacket/draw");
        assertTrue(request, request.contains("room_id=7") && request.contains("red_packet_id=55"));
        assertEquals("88", dialog.grabText.getText().toString());
        assertEquals(View.VISIBLE, dialog.grabLayout.getVisibility());
    }

    /** Quitting a room not followed asks to follow first; following tells the server, then the room closes. */
    @Test
    public void quittingUnfollowedRoomOffersFollowThenLeaves() throws Exception {
        ChatRoomActivity room = backend.openRoom(",\"is_followed\":0").get();

        room.findViewById(R.id.menu_more).performClick();
        PopupWindow menu = shadowOf(room.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.btn_quit_room).performClick();
        ConfirmDialog ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_ok).performClick();
        String request = backend.await("room/follow");
        assertTrue(request, request.contains("room_id=7") && request.contains("type=1"));
        assertEquals(room.getString(R.string.title_attented), ((TextView) room.findViewById(R.id.tv_attend)).getText().toString());
        assertTrue(room.isFinishing());
    }

    /** Quitting a followed room from its menu closes it, tells the server and leaves the room. */
    @Test
    public void quittingRoomTellsTheServerAndLeavesIt() throws Exception {
        ChatRoomActivity room = backend.openRoom(",\"is_followed\":1").get();
        assertTrue(ChatRoomManager.getInstance().isJoined());

        room.findViewById(R.id.menu_more).performClick();
        shadowOf(room.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_quit_room).performClick();
        assertTrue(room.isFinishing());
        assertTrue(backend.await("room/quit").contains("room_id=7"));
        assertFalse(ChatRoomManager.getInstance().isJoined());
    }

    /** The more-rooms screen has a page per tag the server names; a page lists the server's rooms of its tag. */
    @Test
    public void moreRoomsListsTheRoomsOfATag() throws Exception {
        backend.replies.put("room/tags", "{\"tags\":[{\"id\":3,\"name\":\"Chat\"},{\"id\":4,\"name\":\"Sing\"}]}");
        backend.replies.put("room/get", "{\"rooms\":[{\"id\":7,\"name\":\"Blue Lounge\",\"online_users\":12,\"tag\":\"Chat\"},"
                + "{\"id\":8,\"name\":\"Red Room\",\"online_users\":2,\"tag\":\"Chat\"}]}");
        VoiceChatMoreActivity more = Robolectric.buildActivity(VoiceChatMoreActivity.class).setup().get();
        backend.await("room/tags");
        assertEquals(2, more.pagerAdapter.getCount());
        assertTrue(backend.await("room/get").contains("tag_id="));

        RecyclerView list = ((HuaHuoRecyclerView) more.pagerAdapter.getItem(0).getView()).getRecyclerView();
        assertEquals("Blue Lounge", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("Red Room", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_room_name)).getText().toString());
    }

    /** A gift another listener sends in the room shows in a gift slot with the sender and adds its value to the room's rank. */
    @Test
    public void giftSentInRoomShowsAndCountsToRank() throws Exception {
        ChatRoomActivity room = backend.openRoom("").get();

        ChatRoomGiftMessage gift = new ChatRoomGiftMessage(5, "Annabelle", null, 6, "Bo", null, 3, null, 1, 0, 30, 1);
        assertTrue(RongIMClient.getInstance().receive(Conversation.ConversationType.CHATROOM, "7", "5", "HY:ChatRoomGift", gift.encode()));
        ShadowLooper.idleMainLooper();
        View slot = room.findViewById(R.id.channel1).findViewById(R.id.chatroom_repeat_gift_layout);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals("Annabelle", ((TextView) slot.findViewById(R.id.user_nickname)).getText().toString());
        assertEquals("30", ((TextView) room.findViewById(R.id.tv_bangdan)).getText().toString());
    }

    /**
     * Leaving a room by back with the overlay allowed keeps it: the service shows the room in a float window and an
     * ongoing notification that reopens it, and the float window follows the room's heartbeats (seat and mute);
     * closing the float window quits the room on the server and stops following them.
     */
    @Test
    public void leavingToFloatWindowKeepsRoomUntilClosed() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<ChatRoomActivity> controller = backend.openRoom("");
        Application app = controller.get().getApplication();
        while (shadowOf(app).getNextStartedService() != null) {
            // the foreground room's own service commands
        }

        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(controller.get().isFinishing());
        controller.pause();
        ServiceController<ChatRoomService> service = Robolectric.buildService(ChatRoomService.class, shadowOf(app).getNextStartedService()).create();
        service.startCommand(0, 1);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View floatView = windows.get(windows.size() - 1);
        assertEquals("Blue Lounge", ((TextView) floatView.findViewById(R.id.tv_room_name)).getText().toString());
        Field observers = HeartBeatManager.class.getDeclaredField("observers");
        observers.setAccessible(true);
        List<?> heard = (List<?>) observers.get(HeartBeatManager.getInstance());
        assertTrue(heard.stream().anyMatch(o -> o instanceof FloatWindowController));
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(12321);
        assertEquals("Blue Lounge", shadowOf(notice).getContentTitle().toString());
        Intent back = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(ChatRoomActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("floatview_resume", false));

        floatView.findViewById(R.id.btn_close).performClick();
        assertTrue(backend.await("room/quit").contains("room_id=7"));
        assertTrue(!ChatRoomService.isChatRoomActive());
        assertFalse(heard.stream().anyMatch(o -> o instanceof FloatWindowController));
    }
}
