package com.zenvidor.hongyan.android.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Call tab's looping advert banner. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DiscoveryServer.RealTabHost.class, DiscoveryServer.RealTabSpec.class})
public class CallTabBannerTest {

    @Rule
    public final DiscoveryServer server = new DiscoveryServer();

    @Test
    public void callTabWithNoAdvertsShowsAnEmptyBanner() throws Exception {
        server.data.put("advert", "{\"advert\":[],\"ratio\":{\"w\":750,\"h\":280}}");
        MainActivity main = server.startMain("");
        server.await("app/coqq");
        ((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildAt(2).performClick();
        server.await("advert");
        shadowOf(Looper.getMainLooper()).idle();
        LoopViewPager banner = (LoopViewPager) main.findViewById(R.id.viewpager);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void aPageListenerAddedBeforeTheIndicatorStillHearsPageChanges() {
        LoopViewPager pager = new LoopViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new CustomBasePagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                return new View(container.getContext());
            }
        });
        final List<Integer> selected = new ArrayList<>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        new CirclePageIndicator(RuntimeEnvironment.getApplication()).setViewPager(pager);
        pager.setCurrentItem(1, false);
        assertEquals(Arrays.asList(1), selected);
    }
}
