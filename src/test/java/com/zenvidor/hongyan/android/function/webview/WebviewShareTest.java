package com.zenvidor.hongyan.android.function.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.share.CommonShareData;
import com.zenvidor.hongyan.android.function.share.ShareActivity;
import com.zenvidor.hongyan.android.function.share.ShareBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebviewShareTest {

    @Rule
    public final DiscoveryServer server = new DiscoveryServer();

    /** A page opened with share data offers sharing: the share screen gets the page's text and platforms; WeChat is not installed. */
    @Test
    public void pageWithShareDataOpensTheShareScreen() throws Exception {
        DiscoveryServer.signIn("");
        ShareBean share = new ShareBean();
        share.setTitle("Summer party");
        share.setDesc("Join us");
        share.setUrl("http://127.0.0.1/party");
        // ShareWay is an inner class, so it has to be created through a ShareBean instance.
        ShareBean.ShareWay way = share.new ShareWay();
        // QQ set to 0 must hide its button, while WeChat, left unset, must stay visible.
        way.setQq(0);
        share.setShare_way(way);
        sfApplication app = sfApplication.getInstance();
        WebviewActivity.openWithShare(app, "http://127.0.0.1/party", share);
        // The page is started through the application, so its intent is taken from the
        // application's shadow.
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        page.findViewById(R.id.menu_share).performClick();
        // The share screen is started by the page itself, so this reads the page's own started
        // activities.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Join us", ((CommonShareData) next.getSerializableExtra("sharedata")).getText());
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.share_qq).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.share_wx).getVisibility());
        // No WeChat is installed under Robolectric, so a tap only shows the install-first toast.
        screen.findViewById(R.id.share_wx).performClick();
        assertEquals(screen.getString(R.string.first_install_wx), ShadowToast.getTextOfLatestToast());
    }
}
