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
import android.widget.TextView;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.function.recommend.girl.request.BroadcastMsgRequest;
import com.zenvidor.hongyan.android.function.recommend.girl.request.ChatroomHeadlineRequest;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.recyclerview.HuaHuoRecyclerView;

import de.greenrobot.event.EventBus;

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
}
