package com.zenvidor.hongyan.android.function.infocard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomActivity;
import com.zenvidor.hongyan.android.function.voicechat.RoomBackend;
import com.zenvidor.hongyan.android.function.voicechat.ui.MicWearHeaderView;
import com.zenvidor.hongyan.android.function.voip.VoipSendGiftActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RoomInfoCardTest {

    private RoomBackend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Tapping an anchor on a seat shows her card with her name; its gift item opens gifts for her and closes the card. */
    @Test
    public void seatCardShowsUserAndOpensGifts() throws Exception {
        backend = new RoomBackend();
        RoomBackend.startUpSignedIn();
        // The room that openRoom("") opens is room 7, with Bo, user 6, on seat position 2, as
        // asserted below.
        ChatRoomActivity room = backend.openRoom("").get();

        RecyclerView seats = (RecyclerView) room.findViewById(R.id.layout_micro_pos);
        ((MicWearHeaderView) seats.getLayoutManager().findViewByPosition(2).findViewById(R.id.avatar_user))
                .getAvatarPicView().performClick();
        // The card shows only after posted work runs.
        ShadowLooper.idleMainLooper();
        // The card is a PopupWindow, found through the application's shadow.
        PopupWindow card = shadowOf(sfApplication.getInstance()).getLatestPopupWindow();
        assertTrue(card instanceof InfoCard && card.isShowing());
        assertEquals("Bo", ((TextView) card.getContentView().findViewById(R.id.tv_user_name)).getText().toString());

        card.getContentView().findViewById(R.id.ll_send_gift).performClick();
        Intent next = RoomBackend.awaitStarted();
        assertEquals(VoipSendGiftActivity.class.getName(), next.getComponent().getClassName());
        // girlId is the string "6", while relateid is the int room id 7.
        assertEquals("6", next.getStringExtra("girlId"));
        assertEquals(7, next.getIntExtra("relateid", 0));
        // Opening the gift sheet must also dismiss the card.
        assertTrue(!card.isShowing());
    }
}
