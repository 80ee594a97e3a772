package com.zenvidor.hongyan.android.function.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.gift.GiftManager;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.function.recommend.girl.request.BroadcastMsgRequest;
import com.zenvidor.hongyan.android.function.recommend.girl.request.ChatroomHeadlineRequest;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.StarBeautyManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.recyclerview.HuaHuoRecyclerView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen's recommended people: shown for a signed-in user, paged by twelve, failures told. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DiscoveryServer.RealTabHost.class, DiscoveryServer.RealTabSpec.class})
public class DiscoveryRecommendTest {

    @Rule
    public final DiscoveryServer server = new DiscoveryServer();

    private MainActivity main;

    /** Opens the main screen for a signed-in user and returns its recommended page once the people came. */
    private View recommended(String people) throws Exception {
        return page(people, "", 0);
    }

    /** The main screen's recommend tab holds three pages: recommended (0), nearby (1) and ranking. */
    private View page(String people, String userFields, int page) throws Exception {
        if (people != null) {
            server.data.put("beauty_listsV2", "{\"page\":{\"current_page\":1,\"last_page\":1,\"list\":[" + people + "]}}");
        }
        main = server.startMain(userFields);
        server.await("beauty_listsV2");
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(MainActivity.recommendTabTitle);
        return tab.getChildFragmentManager().getFragments().get(page).getView();
    }

    private static String people(int count) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            list.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"nickname\":\"P").append(i).append("\"}");
        }
        return list.toString();
    }

    private String openedId(View avatar) {
        avatar.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GirlDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail.getStringExtra("girl_detail_id");
    }

    @Test
    public void signedInUserSeesTheRecommendedPeopleAndOpensOne() throws Exception {
        View page = recommended("{\"id\":7,\"nickname\":\"Ann\"},{\"id\":8,\"nickname\":\"Bea\"}");
        RecyclerView list = ((HuaHuoRecyclerView) page.findViewById(R.id.recycler)).getRecyclerView();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(DiscoveryServer.has(server.await("beauty_listsV2"), "tokens=tk1001"));
        assertEquals("7", openedId(page.findViewById(R.id.iv_1)));
        assertFalse("no third person", page.findViewById(R.id.iv_3).hasOnClickListeners());
    }

    @Test
    public void nextGroupShowsTheFollowingTwelveThenStartsOver() throws Exception {
        View page = recommended(people(14));
        assertEquals("12", openedId(page.findViewById(R.id.iv_12)));

        page.findViewById(R.id.ll_next).performClick();
        assertEquals("13", openedId(page.findViewById(R.id.iv_1)));
        assertEquals("14", openedId(page.findViewById(R.id.iv_2)));
        assertFalse(page.findViewById(R.id.iv_3).hasOnClickListeners());

        page.findViewById(R.id.ll_next).performClick();
        assertEquals("1", openedId(page.findViewById(R.id.iv_1)));
    }

    @Test
    public void aFailedLoadShowsTheErrorAndAnEmptyListHasNoNextGroup() throws Exception {
        View page = recommended(null);
        View list = page.findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, list.findViewById(R.id.fl_exception).getVisibility());
        assertTrue(ShadowToast.showedToast(RequestError.MSG_NETWORK_ERROR));

        server.requests.clear();
        page = recommended("");
        assertTrue(ShadowToast.showedToast(main.getString(R.string.str_next_no_data)));
        assertFalse(page.findViewById(R.id.iv_1).hasOnClickListeners());
    }

    @Test
    public void nearbyPeopleAreListedForVipMembersOnly() throws Exception {
        HuaHuoRecyclerView nearby = page(people(3), "\"svip\":1,", 1).findViewById(R.id.recycler);
        for (int i = 0; i < 100 && nearby.getCount() == 0; i++, Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, nearby.getCount());

        nearby = page(null, "", 1).findViewById(R.id.recycler);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, nearby.getCount());
    }

    /** The recommend host's view rebuilt (detached and attached again) still turns to nearby on the event. */
    @Test
    public void theRebuiltRecommendHostStillTurnsToNearby() throws Exception {
        recommended(people(2));
        MainRecommendFragment host = (MainRecommendFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.recommendTabTitle);
        main.getSupportFragmentManager().beginTransaction().detach(host).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(host).commitNow();
        DiscoveryServer.until(() -> host.pager.getChildCount() >= 2);

        EventBus.getDefault().post(new MicroItemClickListener());
        ShadowLooper.idleMainLooper();
        assertEquals(1, host.pager.getCurrentItem());
    }

    /** A failed people list is told to the listener once, and not asked again at once. */
    @Test
    public void aFailedPeopleListIsNotAskedAgainAtOnce() throws Exception {
        DiscoveryServer.signIn("");
        AtomicInteger errors = new AtomicInteger();
        BeautyListManager.BeautyListListener listener = new BeautyListManager.BeautyListListener() {
            @Override
            public void onSuccess(List<BeautyItemBean> list) {
            }

            @Override
            public void onError(RequestError error) {
                errors.incrementAndGet();
            }
        };
        BeautyListManager.getInstance().addListener(listener);
        BeautyListManager.getInstance().fetch();
        // task by task for two seconds: a request that follows each failure at once never lets the looper idle
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        BeautyListManager.getInstance().removeListener(listener);
        assertEquals(1, errors.get());
        // one request for each of the three lists
        assertEquals(3, server.requests.stream().filter(r -> r.startsWith("beauty_listsV2?")).count());
    }

    /** Broadcast and headline news each send back the time of their own newest message. */
    @Test
    public void broadcastAndHeadlineNewsKeepTheirOwnTime() throws Exception {
        DiscoveryServer.signIn("");
        server.data.put("msgbroadcast", "{\"list\":[{\"content\":\"A gift\",\"time\":500}]}");
        server.data.put("chatroom_headline_news", "{\"list\":[{\"content\":\"A room gift\",\"time\":100}]}");
        BaseRequest.ResponseListener<List<BroadcastMsg>> ignored = new BaseRequest.ResponseListener<List<BroadcastMsg>>() {
            @Override
            public void onSuccess(List<BroadcastMsg> messages) {
            }

            @Override
            public void onError2(RequestError error) {
            }
        };
        new BroadcastMsgRequest(ignored).post();
        server.await("msgbroadcast");
        new ChatroomHeadlineRequest(ignored).post();
        assertFalse(DiscoveryServer.has(server.await("chatroom_headline_news"), "time=500"));

        server.requests.clear();
        new BroadcastMsgRequest(ignored).post();
        assertTrue(DiscoveryServer.has(server.await("msgbroadcast"), "time=500"));
        new ChatroomHeadlineRequest(ignored).post();
        assertTrue(DiscoveryServer.has(server.await("chatroom_headline_news"), "time=100"));
    }

    private static String starInfo(String rules) {
        return "{\"this_week_star_gift\":{\"activity_id\":9,\"gift_ids\":[1,3],\"if_this_week\":1},"
                + "\"last_week_star_gift\":{\"activity_id\":8,\"gift_ids\":[1,3],\"if_this_week\":0},\"h5_url\":\"" + ApiUrls.webUrl(rules) + "\"}";
    }

    private long rankingRequests() {
        return server.requests.stream().filter(r -> r.startsWith("star_beauty_activity_list_v3?")).count();
    }

    /**
     * The star ranking's gift and rules pages stop hearing the star info once their views are gone
     * (the recommend host's view taken down): new info then loads no gift ranking and no rules page.
     */
    @Test
    public void starPagesWhoseViewsAreGoneHearNoNewInfo() throws Exception {
        server.data.put("giftlist_all_v2", "{\"list\":[{\"id\":1,\"name\":\"Rose\",\"gold\":10},{\"id\":3,\"name\":\"Teddy\",\"gold\":20}]}");
        server.data.put("star_beauty_short_info", starInfo("rules1"));
        server.data.put("last_week_star_beauty_top", "{}");
        server.data.put("star_beauty_activity_list_v3", "{\"list\":[]}");
        server.data.put("find_out", "{\"menu\":[]}");
        // as in a fresh process: the gift list of an earlier test's app is not kept
        Field gifts = GiftManager.class.getDeclaredField("instance");
        gifts.setAccessible(true);
        gifts.set(null, null);
        main = server.startMain("");
        Fragment host = main.getSupportFragmentManager().findFragmentByTag(MainActivity.recommendTabTitle);
        Fragment find = host.getChildFragmentManager().getFragments().get(2);
        TabHost findTabs = (TabHost) find.getView().findViewById(R.id.tabhost);
        DiscoveryServer.until(() -> findTabs.getTabWidget().getTabCount() >= 2);
        findTabs.setCurrentTabByTag(main.getString(R.string.tab_xingnvlang));
        DiscoveryServer.until(() -> rankingRequests() >= 2);
        StarBeautyV2Fragment stars = (StarBeautyV2Fragment) find.getChildFragmentManager().findFragmentByTag(main.getString(R.string.tab_xingnvlang));
        stars.tabHost.getTabWidget().getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        WebView rules = stars.getChildFragmentManager().findFragmentByTag(main.getString(R.string.ruledesc)).getView().findViewById(R.id.webview);
        assertEquals(ApiUrls.webUrl("rules1"), shadowOf(rules).getLastLoadedUrl());

        main.getSupportFragmentManager().beginTransaction().detach(host).commitNow();
        server.requests.clear();
        server.data.put("star_beauty_short_info", starInfo("rules2"));
        StarBeautyManager.getInstance().refresh();
        server.await("star_beauty_short_info");
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, rankingRequests());
        assertEquals(ApiUrls.webUrl("rules1"), shadowOf(rules).getLastLoadedUrl());
    }
}
