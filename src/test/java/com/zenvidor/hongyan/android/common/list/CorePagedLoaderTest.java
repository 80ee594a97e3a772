package com.zenvidor.hongyan.android.common.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvidor.hongyan.android.CoreBackend;
import com.zenvidor.hongyan.android.function.detail.bean.HoneyUserBean;
import com.zenvidor.hongyan.android.function.honey.HoneyListLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Paged lists: the first page replaces, the next page appends, paging stops at the last page, errors reach the view. */
@RunWith(RobolectricTestRunner.class)
public class CorePagedLoaderTest {

    @Test
    public void pagesAppendUntilTheLastPageThenStop() throws Exception {
        CoreBackend backend = new CoreBackend();
        try {
            Pages view = new Pages();
            HoneyListLoader loader = new HoneyListLoader(RuntimeEnvironment.getApplication(), "b-1", view);

            backend.reply = page(1, 2, "[{\"uid\":\"a\"},{\"uid\":\"b\"}]");
            loader.loadFirstPage();
            Map<String, String> first = backend.next();
            assertEquals("beautyspacehoneylist_v3", first.get("path"));
            assertEquals("1", first.get("page"));
            view.await(1);
            assertEquals(2, view.items.size());
            assertTrue(loader.hasNextPage());

            backend.reply = page(2, 2, "[{\"uid\":\"c\"}]");
            loader.loadNextPage();
            assertEquals("2", backend.next().get("page"));
            view.await(2);
            assertEquals(3, view.items.size());
            assertEquals("c", view.items.get(2).getUid());

            assertFalse(loader.hasNextPage());
            loader.loadNextPage();
            assertNull("no request past the last page", backend.requests.poll(300, TimeUnit.MILLISECONDS));

            backend.reply = "{\"status\":0,\"msg\":\"busy\"}";
            loader.refresh();
            view.await(3);
            assertEquals("busy", view.error);
            assertFalse(loader.isLoading());
            assertEquals(3, view.items.size());
        } finally {
            backend.stop();
        }
    }

    /** A pull to refresh while the next page is still loading ends on the first page, not on an appended one. */
    @Test
    public void refreshDuringNextPageEndsOnFirstPage() throws Exception {
        CoreBackend backend = new CoreBackend();
        try {
            Pages view = new Pages();
            HoneyListLoader loader = new HoneyListLoader(RuntimeEnvironment.getApplication(), "b-1", view);
            backend.reply = page(1, 2, "[{\"uid\":\"a\"}]");
            loader.loadFirstPage();
            view.await(1);

            loader.loadNextPage();
            loader.refresh();
            view.await(2);
            assertEquals(1, view.items.size());
            assertFalse(loader.isRefreshing());
        } finally {
            backend.stop();
        }
    }

    /** A refresh whose first page comes back empty empties the list. */
    @Test
    public void emptyFirstPageOnRefreshClearsTheList() throws Exception {
        CoreBackend backend = new CoreBackend();
        try {
            Pages view = new Pages();
            HoneyListLoader loader = new HoneyListLoader(RuntimeEnvironment.getApplication(), "b-1", view);
            backend.reply = page(1, 1, "[{\"uid\":\"a\"},{\"uid\":\"b\"}]");
            loader.loadFirstPage();
            view.await(1);

            backend.reply = page(1, 1, "[]");
            loader.refresh();
            view.await(2);
            assertEquals(0, view.items.size());
        } finally {
            backend.stop();
        }
    }

    private static String page(int current, int last, String list) {
        return "{\"status\":1,\"data\":{\"page\":{\"current_page\":" + current + ",\"last_page\":" + last
                + ",\"list\":" + list + "}}}";
    }

    static class Pages implements PagingCallback<HoneyUserBean> {
        volatile int calls;
        List<HoneyUserBean> items;
        String error;

        @Override
        public void onRefresh(List<HoneyUserBean> list, int extraCount) {
            items = list;
            calls++;
        }

        @Override
        public void onRefreshError(String message) {
            error = message;
            calls++;
        }

        @Override
        public void onAppend(List<HoneyUserBean> list, int offset) {
            items = list;
            calls++;
        }

        @Override
        public void onError(String message) {
            error = message;
            calls++;
        }

        @Override
        public void onEmpty() {
            calls++;
        }

        void await(int count) throws InterruptedException {
            for (int i = 0; i < 500 && calls < count; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(count, calls);
        }
    }
}
