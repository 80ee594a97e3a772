package com.renrerel.devkit.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrerel.devkit.recyclerview.provider.ItemProvider;
import com.renrerel.devkit.recyclerview.view.DevkitViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list toolkit: the next page is asked for at the end of the list, and refresh and load-more exclude each other. */
@RunWith(RobolectricTestRunner.class)
public class CoreDevkitListTest {

    @Test
    public void scrollingToTheEndAsksForTheNextPageOnceAndRefreshPausesLoadMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Rows list = new Rows(activity);
        list.initAdapter(new RowProvider());
        Pager pager = new Pager();
        list.setRequestMore(pager);
        list.setOnRefresh(pager);
        activity.setContentView(list);
        // The list's end is still off screen, so no page is asked for yet.
        list.onData(rows(0, 20));
        layout(list);
        assertEquals(0, pager.loads);

        RecyclerView recycler = list.getRecyclerView();
        // Position 20 is the load-more row after the 20 data rows; bringing it into view asks for
        // a page.
        recycler.scrollToPosition(20);
        layout(list);
        assertEquals(1, pager.loads);
        // The list passes itself in as the loader.
        assertSame(list, pager.loader);
        assertFalse("no pull-to-refresh while a page loads", list.checkCanDoRefresh(null, recycler, null));
        // Scrolling away and back while the page loads must not ask again.
        recycler.scrollToPosition(19);
        layout(list);
        recycler.scrollToPosition(20);
        layout(list);
        assertEquals("a loading page is asked for only once", 1, pager.loads);

        // onData takes the whole list, so the current rows are copied and five more appended.
        List<Row> more = new ArrayList<>(list.getItemList());
        more.addAll(rows(20, 5));
        list.onData(more);
        recycler.scrollToPosition(0);
        layout(list);
        assertTrue(list.checkCanDoRefresh(null, recycler, null));
        list.onRefreshBegin(null);
        assertSame(list, pager.refreshed);
        // 25 data rows and no load-more row while refreshing; after onComplete the load-more row
        // makes 26.
        assertEquals("no load-more row during a refresh", 25, recycler.getAdapter().getItemCount());
        list.onComplete();
        assertEquals(26, recycler.getAdapter().getItemCount());
        // Position 25 is the new load-more row after the 25 data rows.
        recycler.scrollToPosition(25);
        layout(list);
        assertEquals(2, pager.loads);

        // Pull-to-refresh is refused for a horizontal list.
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        assertFalse(list.checkCanDoRefresh(null, recycler, null));
    }

    /**
     * Idling before runs posted adapter updates; idling after runs work triggered by the layout,
     * such as a load-more request.
     */
    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 480 by 800 size keeps the visible rows the same on every run.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Row> rows(int from, int count) {
        List<Row> rows = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            rows.add(new Row("row " + i));
        }
        return rows;
    }

    static class Row implements Item {
        final String text;

        Row(String text) {
            this.text = text;
        }
    }

    static class Rows extends DevkitRecyclerView<Row, DevkitViewHolder> {
        Rows(Context context) {
            super(context);
        }

        @Override
        public DevkitViewHolder createViewHolder(View view) {
            return new DevkitViewHolder(view);
        }
    }

    static class RowProvider extends ItemProvider<Row, DevkitViewHolder> {
        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void convert(Context context, DevkitViewHolder holder, Row item, int position) {
            ((TextView) holder.itemView).setText(item.text);
        }

        @Override
        public boolean isForViewType(Object data, int position) {
            // One provider serves every row.
            return true;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }
    }

    static class Pager implements LoadMoreListener, RefreshListener {
        int loads;
        DataLoader loader;
        DataCallback refreshed;

        @Override
        public void onLoadMore(DataLoader dataLoader) {
            loads++;
            loader = dataLoader;
            dataLoader.load();
        }

        @Override
        public void onRefresh(DataCallback dataCallback) {
            // The refresh callback is only kept; the test ends the refresh itself through
            // onComplete.
            refreshed = dataCallback;
        }
    }
}
