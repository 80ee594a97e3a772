/*
 * Refreshes user info for a list of ids on a background timer and pushes the results into a
 * conversation adapter. start schedules a task that runs at once and then every 60000 ms. Each run
 * filters the pending ids through a per-id last-request map, so no id is requested more than once
 * a minute. The remaining ids go out in one map request, whose callback fills the shared provider
 * and the adapter. setPendingUserIds supplies the ids; stop cancels the timer and clears running.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import android.content.Context;

import com.zenvidor.hongyan.android.function.message.adapter.ConversationAdapter;
import com.zenvidor.hongyan.android.function.message.request.ImUserInfoMapRequest;
import com.zenvidor.hongyan.android.utils.NetworkStateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ConversationUserInfoLoader {
    /**
     * Read and replaced by the timer task on the timer thread. After each run it holds only the
     * ids that passed the filter. Example: with [a, b] pending and a requested 30 s ago, it
     * becomes [b].
     */
    List<String> pendingUserIds;
    /**
     * Passed to the adapter with every result; start sets it and stop clears it.
     */
    boolean running;
    ConversationAdapter adapter;
    /**
     * Maps a user id to the System.currentTimeMillis of its last request. Entries stay until
     * start(true) clears them.
     */
    private Map<String, Long> lastRequestTimes = new HashMap();
    private Context context;
    private Timer timer;
    private TimerTask timerTask;

    public ConversationUserInfoLoader(Context context2, ConversationAdapter conversationAdapter) {
        this.context = context2;
        this.adapter = conversationAdapter;
    }

    private void requestUserInfo(List<String> list) {
        new ImUserInfoMapRequest(list, new UserInfoLoadCallback(this)).get2();
    }

    private void clearRequestTimes() {
        this.lastRequestTimes.clear();
    }

    final void fetchUserInfo(List<String> list) {
        requestUserInfo(list);
    }


    public void setPendingUserIds(List<String> list) {
        this.pendingUserIds = list;
    }

    // Keeps only ids not requested within the last minute and records the request time
    final List<String> filterRecentUserIds(List<String> list) {
        // Null or empty input returns null rather than an empty list, and the task treats null as
        // nothing to fetch.
        if (list == null || list.size() == 0) {
            return null;
        }
        int size = list.size();
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < size; i++) {
            Long l = this.lastRequestTimes.get(list.get(i));
            // Example: an id last requested at t=100000 is skipped at t=130000 (30000 ms elapsed)
            // and passes at t=160000, since exactly 60000 ms counts as due. The time is recorded
            // when the id passes, before any request, so a failed request still holds that id back
            // for a minute.
            if (l == null || currentTimeMillis - l.longValue() >= 60000) {
                arrayList.add(list.get(i));
                this.lastRequestTimes.put(list.get(i), Long.valueOf(currentTimeMillis));
            }
        }
        return arrayList;
    }

    public void start(boolean z) {
        // With no network, the call returns without touching an existing timer or the recorded
        // times.
        if (!NetworkStateUtils.isNetworkAvailable(this.context)) {
            return;
        }
        if (z) {
            clearRequestTimes();
        }
        // Stopping first means repeated start calls leave only one timer running.
        stop();
        this.running = true;
        this.timer = new Timer();
        this.timerTask = new RefreshUserInfoTask(this);
        // A delay of 0 makes the first fetch run immediately on the timer thread.
        this.timer.schedule(this.timerTask, 0, 60000);
    }

    public void stop() {
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
            this.timer = null;
            TimerTask timerTask2 = this.timerTask;
            if (timerTask2 != null) {
                timerTask2.cancel();
                this.timerTask = null;
            }
        }
        this.running = false;
    }
}
