package com.zenvidor.hongyan.android.function.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.function.family.view.FamilyToChargeDialog;
import com.zenvidor.hongyan.android.function.voicechat.RoomBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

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

    /** Opens the page of family 9 (room 7) as the room's family tag does, with the server's view of it. */
    private FamilyActivity openFamily(String info) throws Exception {
        // info is spliced in after missions as further fields, so it must start with a field and
        // carry no leading or trailing comma. family_price 50 is the price the join button shows.
        backend.replies.put("family/emblem", "{\"family_name\":\"Rose Club\",\"family_level\":3,\"family_member_count\":12,"
                + "\"family_price\":50,\"missions\":[]," + info + "}");
        Intent intent = new Intent(sfApplication.getInstance(), FamilyActivity.class).putExtra("familyId", 9).putExtra("chatRoomId", "7");
        FamilyActivity page = Robolectric.buildActivity(FamilyActivity.class, intent).setup().get();
        // The familyId extra must reach the request as family_id.
        assertTrue(backend.await("family/emblem").contains("family_id=9"));
        return page;
    }

    /** A member sees the family and can equip its badge; managing badges lists the families joined. */
    @Test
    public void familyPageShowsFamilyThenBadgesListJoinedFamilies() throws Exception {
        // Family 4 is worn (is_wore 1) and listed first; family 9 comes second.
        backend.replies.put("family/emblemlist", "{\"families\":[{\"family_id\":4,\"family_name\":\"Tulip\",\"level\":6,"
                + "\"room_id\":70,\"score\":300,\"is_wore\":1},{\"family_id\":9,\"family_name\":\"Rose Club\",\"level\":3,\"room_id\":7,\"score\":120}]}");
        // A member of family 9 who wears family 4's badge and may wear 2. This family's badge is
        // not worn, so equip shows and is enabled.
        FamilyActivity page = openFamily("\"is_member\":1,\"is_wore\":0,\"wearable_emblem_count\":2,"
                + "\"wore_emblem\":{\"family_id\":4,\"family_name\":\"Tulip\",\"level\":6}");

        assertEquals("12", ((TextView) page.findViewById(R.id.tv_family_member_count)).getText().toString());
        TextView equip = (TextView) page.findViewById(R.id.tv_equip_badge);
        assertEquals(page.getString(R.string.badge_equip), equip.getText().toString());
        assertTrue(equip.isEnabled());

        page.findViewById(R.id.tv_manage_badge).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        BadgeManagerActivity badges = Robolectric.buildActivity(BadgeManagerActivity.class, next).setup().get();
        backend.await("family/emblemlist");
        RecyclerView list = (RecyclerView) badges.findViewById(R.id.recycler_joined_family);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        // The first row is family 4, whose score is 300.
        assertEquals(String.format(badges.getString(R.string.family_score_count), 300),
                ((TextView) first.findViewById(R.id.tv_score)).getText().toString());
        // The checkbox marks the worn badge, family 4's is_wore 1.
        assertTrue(((CheckBox) first.findViewById(R.id.cb_select)).isChecked());
    }

    /** A visitor's join asks the server; when coins are short, the recharge prompt opens the purchase screen. */
    @Test
    public void joiningWithoutCoinsOffersRecharge() throws Exception {
        // status 0 with the message keyed "2" is the short-coins answer that brings up the
        // recharge prompt.
        backend.replies.put("family/join", "{\"status\":0,\"msg\":{\"2\":\"Not enough coins\"}}");
        FamilyActivity page = openFamily("\"is_member\":0,\"wearable_emblem_count\":1");
        Button join = (Button) page.findViewById(R.id.btn_join);
        // The button label is formatted with family_price, 50.
        assertEquals(String.format(page.getString(R.string.join_family), 50), join.getText().toString());

        join.performClick();
        String request = backend.await("family/join");
        // A join from the family page itself sends invited_by=0.
        assertTrue(request, request.contains("family_id=9") && request.contains("invited_by=0"));
        FamilyToChargeDialog prompt = (FamilyToChargeDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // In this prompt, btn_wear is the button that leads to the purchase screen.
        prompt.findViewById(R.id.btn_wear).performClick();
        // Runs work posted to the main looper so the purchase start is recorded before
        // awaitStarted reads it.
        ShadowLooper.idleMainLooper();
        assertEquals(PurchaseActivity.class.getName(), RoomBackend.awaitStarted().getComponent().getClassName());
    }
}
