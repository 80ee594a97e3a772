package com.zenvidor.hongyan.android.function.mine.editinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.mine.MineServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineEditinfoTest {

    @Rule
    public final MineServer server = new MineServer();

    /**
     * The last started-for-result intent, kept so the child's result can be handed back to the
     * profile screen.
     */
    ShadowActivity.IntentForResult next;

    @Before
    public void signIn() throws Exception {
        // The replies are set before sign-in so they are in place for the first request.
        server.reply("usercenterbaseV3", MineServer.USER);
        server.reply("cfg/incomes", "{\"status\":1,\"data\":{\"list\":[\"any\",\"under 5k\",\"5k to 10k\"]}}");
        MineServer.signIn();
    }

    private EditinfoActivity openEditinfo() {
        EditinfoActivity editinfo = Robolectric.buildActivity(EditinfoActivity.class).setup().get();
        // The nickname view is empty until the profile request is answered.
        server.await("usercenterbaseV3");
        assertEquals("Anna", ((TextView) editinfo.findViewById(R.id.tv_nickname)).getText().toString());
        return editinfo;
    }

    private NicknameActivity openNickname(EditinfoActivity editinfo) {
        editinfo.findViewById(R.id.ly_nickname).performClick();
        next = shadowOf(editinfo).getNextStartedActivityForResult();
        assertEquals(NicknameActivity.class.getName(), next.intent.getComponent().getClassName());
        // Built from the intent the profile started, so it carries the current nickname.
        return Robolectric.buildActivity(NicknameActivity.class, next.intent).setup().get();
    }

    /** Editing the nickname sends it to the server, keeps it in the account and shows it on the profile. */
    @Test
    public void newNicknameIsSentAndShown() throws Exception {
        EditinfoActivity editinfo = openEditinfo();
        NicknameActivity nickname = openNickname(editinfo);
        EditText input = (EditText) nickname.findViewById(R.id.et_nickname);
        assertEquals("Anna", input.getText().toString());

        input.setText("Bella");
        nickname.findViewById(R.id.menu_save).performClick();
        // The default reply has status 1, so the save counts as accepted.
        assertEquals("Bella", server.await("perfectuserinfo").get("nickname"));
        assertTrue(nickname.isFinishing());
        assertEquals("Bella", AccountManager.getInstance().getAccountInfo().getNickname());

        // Robolectric does not deliver activity results by itself; the child's code and intent are
        // passed back here.
        shadowOf(editinfo).receiveResult(next.intent,
                shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        assertEquals("Bella", ((TextView) editinfo.findViewById(R.id.tv_nickname)).getText().toString());
    }

    /** A nickname shorter than 2 or longer than 10 characters is refused on the spot, with no request sent. */
    @Test
    public void tooShortOrTooLongNicknameIsRefused() throws Exception {
        NicknameActivity nickname = openNickname(openEditinfo());
        String hint = RuntimeEnvironment.getApplication().getString(R.string.tips_editnickname);
        // Each value falls outside 2 to 10 characters: a single space, one letter, and eleven
        // letters.
        for (String name : new String[]{" ", "B", "Bellabellab"}) {
            // Reset so each round checks its own toast and not one left over from the round
            // before.
            ShadowToast.reset();
            ((EditText) nickname.findViewById(R.id.et_nickname)).setText(name);
            nickname.findViewById(R.id.menu_save).performClick();
            assertEquals(hint, ShadowToast.getTextOfLatestToast());
        }
        // No request may come within about a second after all three refused saves.
        assertTrue(server.sentNone("perfectuserinfo"));
        assertEquals("Anna", AccountManager.getInstance().getAccountInfo().getNickname());
    }

    /** For a beauty account a refused nickname shows the server's reason, stops the spinner and keeps the old name. */
    @Test
    public void refusedNicknameShowsReasonAndStopsSpinner() throws Exception {
        // After this login response the nickname is sent to beauty/updateinfo instead of
        // perfectuserinfo.
        AccountManager.getInstance().loadLoginResponse(new JSONObject("{\"beauty_uid\":\"2002\",\"tokens\":\"t2\",\"nickname\":\"Anna\"}"));
        server.reply("beauty/updateinfo", "{\"status\":0,\"msg\":\"Name taken\"}");
        // Opened directly with the nickname extra, without going through the profile screen.
        NicknameActivity nickname = Robolectric.buildActivity(NicknameActivity.class,
                new Intent().putExtra("nickname", "Anna")).setup().get();
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("Bella");
        nickname.findViewById(R.id.menu_save).performClick();
        assertEquals("Bella", server.await("beauty/updateinfo").get("nickname"));
        // With status 0, the reply's msg is shown as the toast.
        assertEquals("Name taken", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, nickname.findViewById(R.id.loading).getVisibility());
        assertFalse(nickname.isFinishing());
        assertEquals("Anna", AccountManager.getInstance().getAccountInfo().getNickname());
    }

    /** A user without a signature gets the default text; the edited one is sent trimmed and shown on the profile. */
    @Test
    public void newSignatureIsSentAndShown() {
        EditinfoActivity editinfo = openEditinfo();
        editinfo.findViewById(R.id.rlSignature).performClick();
        next = shadowOf(editinfo).getNextStartedActivityForResult();
        EditSignatureActivity signature = Robolectric.buildActivity(EditSignatureActivity.class, next.intent).setup().get();
        EditText input = (EditText) signature.findViewById(R.id.et_signature);
        // USER has no signature, so the field starts with the default text.
        assertEquals(signature.getString(R.string.str_signature_default), input.getText().toString());

        input.setText("  Hello there  ");
        signature.findViewById(R.id.menu_save).performClick();
        // The surrounding spaces are trimmed before sending.
        assertEquals("Hello there", server.await("updateuser").get("signature"));
        shadowOf(editinfo).receiveResult(next.intent, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        assertEquals("Hello there", ((TextView) editinfo.findViewById(R.id.tvSignature)).getText().toString());
    }

    /** Typed measurements recolour Done in its place, next to Cancel; the bust is sent with its cup letter. */
    @Test
    public void measurementsKeepDoneAndCancel() throws Exception {
        AccountManager.getInstance().loadLoginResponse(new JSONObject("{\"beauty_uid\":\"2002\",\"tokens\":\"t2\",\"nickname\":\"Anna\"}"));
        SanWeiInfoActivity sanwei = Robolectric.buildActivity(SanWeiInfoActivity.class).setup().get();
        ((EditText) sanwei.findViewById(R.id.et_waist)).setText("60");
        ((EditText) sanwei.findViewById(R.id.et_hip)).setText("88");
        ((EditText) sanwei.findViewById(R.id.et_bust)).setText("86");
        assertNotNull(sanwei.findViewById(R.id.menu_cancel));
        ViewGroup menu = (ViewGroup) sanwei.findViewById(R.id.menu_cancel).getParent();
        // Exactly two menu children, Save first, so typing does not add a second Done or drop
        // Cancel.
        assertEquals(2, menu.getChildCount());
        assertEquals(R.id.menu_save, menu.getChildAt(0).getId());
        sanwei.findViewById(R.id.menu_save).performClick();
        // No cup was chosen, so the bust 86 is sent as "86A".
        assertEquals("86A", server.await("beauty/updateinfo").get("bust"));
    }
}
