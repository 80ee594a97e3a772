package com.zenvidor.hongyan.android.function.mine.mywallet.tradequery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.buy.PayBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WalletTradeQueryTest {
    private static final String TRADES = "{\"page\":{\"last_page\":1,\"list\":["
            + "{\"msg\":\"Recharge\",\"date\":\"2024-03-05 10:20:30\",\"gold\":300,\"type\":600,\"charge_msg\":\"\"},"
            + "{\"msg\":\"Gift\",\"date\":\"2024-03-06 08:00:00\",\"gold\":20,\"type\":100,\"charge_msg\":\"\"}]}}";

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The trade list shows income with a plus and spending with a minus; a month's bill asks for that month alone. */
    @Test
    public void tradesShowSignedAmountsAndMonthlyBillAsksForTheMonth() throws Exception {
        PayBackend backend = PayBackend.start().ok("usertradehistory", TRADES);
        TradeQueryActivity activity = Robolectric.buildActivity(TradeQueryActivity.class).setup().get();
        Map<String, String> first = backend.request("usertradehistory");
        assertEquals("1", first.get("page"));
        assertNull(first.get("Yn"));
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(PayBackend.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null));
        assertEquals("Recharge", text(list, 0, R.id.tv_tradeProduct));
        assertEquals(activity.getString(R.string.str_plus_flag), text(list, 0, R.id.tv_goldTrade));
        assertEquals("300", text(list, 0, R.id.tv_goldNum));
        assertEquals(activity.getString(R.string.str_minus_flag), text(list, 1, R.id.tv_goldTrade));

        activity.findViewById(R.id.menu_monthlybill).performClick();
        activity.findViewById(R.id.tv_ok).performClick();
        Calendar now = Calendar.getInstance();
        String month = "" + now.get(Calendar.YEAR) + (now.get(Calendar.MONTH) + 1);
        assertTrue(PayBackend.waitFor(() -> backend.sent.size() == 2));
        assertEquals(month, backend.sent.get(1).get("Yn"));
        assertEquals("1", backend.sent.get(1).get("page"));
        assertTrue(PayBackend.waitFor(() -> list.getAdapter().getItemCount() == 2));
    }

    /** No trades shows the empty note; a failed load shows the retry layout, and retrying asks for page 1 again. */
    @Test
    public void emptyShowsNoDataAndFailureRetriesFromFirstPage() throws Exception {
        PayBackend backend = PayBackend.start();
        TradeQueryActivity activity = Robolectric.buildActivity(TradeQueryActivity.class).setup().get();
        View retry = activity.findViewById(R.id.ll_no_network_layout);
        assertTrue(PayBackend.waitFor(() -> retry.getVisibility() == View.VISIBLE));

        backend.ok("usertradehistory", "{\"page\":{\"last_page\":0,\"list\":[]}}");
        activity.findViewById(R.id.rl_no_network_refresh).performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertTrue(PayBackend.waitFor(() -> activity.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE));
        assertEquals("1", backend.sent.get(1).get("page"));
        assertEquals(View.GONE, activity.findViewById(R.id.mRecyclerView).getVisibility());
    }

    /** Retrying a month's bill that failed to load asks for that month again. */
    @Test
    public void retryOfFailedMonthlyBillKeepsTheMonth() throws Exception {
        PayBackend backend = PayBackend.start().ok("usertradehistory", TRADES);
        TradeQueryActivity activity = Robolectric.buildActivity(TradeQueryActivity.class).setup().get();
        assertTrue(PayBackend.waitFor(() -> activity.adapter.getItemCount() == 2));
        backend.refuse("usertradehistory", "busy");
        activity.findViewById(R.id.menu_monthlybill).performClick();
        activity.findViewById(R.id.tv_ok).performClick();
        View retry = activity.findViewById(R.id.ll_no_network_layout);
        assertTrue(PayBackend.waitFor(() -> retry.getVisibility() == View.VISIBLE));

        backend.ok("usertradehistory", TRADES);
        activity.findViewById(R.id.rl_no_network_refresh).performClick();
        assertTrue(PayBackend.waitFor(() -> backend.sent.size() == 3));
        assertEquals(backend.sent.get(1).get("Yn"), backend.sent.get(2).get("Yn"));
        assertEquals("1", backend.sent.get(2).get("page"));
    }
}
