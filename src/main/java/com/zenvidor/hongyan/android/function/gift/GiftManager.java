/*
 * Keeps one process-wide cache of the gift catalogue, gift arrays and four per-type gift id lists,
 * filled first from stored JSON and then from network requests. The constructor loads the stored
 * copies and starts a timer whose GiftRefreshTask refetches everything, or sets needsRefresh when
 * offline so the next connected network event refetches instead. requestGiftList,
 * requestGiftArrays and requestSendList answer at once from the cache or park their callback in a
 * single pending field that the request callbacks later answer.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.content.Context;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.common.ConnectChangeReceiver;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GiftManager {
    /**
     * Cached id lists per send type code: 0 for live, 1 for im, 11 for chatRoom and 9 for
     * chatRoomNormal. They are package-visible so the load callbacks can write them.
     */
    int[] liveSendIds;
    int[] imSendIds;
    int[] chatRoomSendIds;
    int[] chatRoomNormalSendIds;
    /**
     * These are single slots: a later request made before the reply replaces the earlier callback,
     * and the earlier one is then never called.
     */
    GiftArrayCallback pendingArraysCallback;
    GiftListCallback pendingGiftsCallback;
    GiftIdsCallback pendingIdsCallback;
    /**
     * Type code that pendingIdsCallback waits for; each load callback compares its own code to it
     * before answering.
     */
    int pendingSendType;
    Context context;
    private static GiftManager instance;
    private DeskPrefs preferences;
    private List<GiftBean> giftList;
    private List<GiftArrayBean> giftArrays;
    private GiftListRequest2 allGiftsRequest;
    private GiftListRequest liveSendRequest;
    private GiftListRequest imSendRequest;
    private GiftListRequest chatRoomSendRequest;
    private GiftListRequest chatRoomNormalSendRequest;
    private TimerTask refreshTask;
    private Timer refreshTimer;
    /**
     * Set by GiftRefreshTask when a timed run finds no network; cleared once a refresh is issued.
     */
    boolean needsRefresh = false;

    /**
     * Order matters: the refresh task reads context, and preferences must be open before
     * loadFromPreferences reads them.
     */
    private GiftManager() {
        this.context = sfApplication.getAppContext();
        scheduleRefresh();
        sfApplication.registerEventBus(this);
        this.preferences = DeskPrefs.open(this.context, "preference_gift", 0);
        loadFromPreferences();
    }

    /**
     * Receives network state events after the constructor's event bus registration. It refetches
     * only when connected and a timed run was skipped, so an ordinary reconnect does nothing.
     */
    public void onEventMainThread(ConnectChangeReceiver.NetworkState state) {
        if (state.isConnected() && this.needsRefresh) {
            refreshGiftList();
            refreshSendLists();
            this.needsRefresh = false;
        }
    }

    /**
     * Each request object is created once and reused. A post is skipped while that request is
     * still loading, so repeated calls do not stack duplicate requests.
     */
    final void refreshSendLists() {
        if (this.liveSendRequest == null) {
            this.liveSendRequest = new GiftListRequest(0, new LiveSendIdsLoadCallback(this));
        }
        if (!this.liveSendRequest.isLoading()) {
            this.liveSendRequest.post();
        }

        if (this.imSendRequest == null) {
            this.imSendRequest = new GiftListRequest(1, new ImSendIdsLoadCallback(this));
        }
        if (!this.imSendRequest.isLoading()) {
            this.imSendRequest.post();
        }
        if (this.chatRoomSendRequest == null) {
            this.chatRoomSendRequest = new GiftListRequest(11, new GiftNumsCallback(this));
        }
        if (!this.chatRoomSendRequest.isLoading()) {
            this.chatRoomSendRequest.post();
        }
        if (this.chatRoomNormalSendRequest == null) {
            this.chatRoomNormalSendRequest = new GiftListRequest(9, new GiftPriceCallback(this));
        }
        if (!this.chatRoomNormalSendRequest.isLoading()) {
            this.chatRoomNormalSendRequest.post();
        }
    }

    private void scheduleRefresh() {
        this.refreshTask = new GiftRefreshTask(this);
        this.refreshTimer = new Timer();
        // Delays are in milliseconds: the first run comes after 1,800,000 (30 minutes), then every
        // 3,600,000 (60 minutes), on the timer's own thread.
        this.refreshTimer.schedule(this.refreshTask, 1800000, 3600000);
    }

    /**
     * A missing or empty stored string is skipped and malformed JSON is swallowed, leaving the
     * field null. That null later makes the request methods fetch from the network.
     */
    private void loadFromPreferences() {
        String giftListJson = this.preferences.getString("gift_all_list", (String) null);
        if (!TextUtils.isEmpty(giftListJson)) {
            try {
                this.giftList = (List) new Gson().fromJson(giftListJson, new GiftBeanListType(this).getType());
            } catch (JsonSyntaxException e) {}
        }
        String liveIdsJson = this.preferences.getString("gift_send_list_LIVE", (String) null);
        if (!TextUtils.isEmpty(liveIdsJson)) {
            try {
                this.liveSendIds = (int[]) new Gson().fromJson(liveIdsJson, new LiveSendIdsType(this).getType());
            } catch (JsonSyntaxException e) {}
        }
        String imIdsJson = this.preferences.getString("gift_send_list_im", (String) null);
        if (!TextUtils.isEmpty(imIdsJson)) {
            try {
                this.imSendIds = (int[]) new Gson().fromJson(imIdsJson, new ImSendIdsType(this).getType());
            } catch (JsonSyntaxException e) {

            }
        }

        String chatRoomIdsJson = this.preferences.getString("gift_send_list_chatroom", (String) null);
        if (!TextUtils.isEmpty(chatRoomIdsJson)) {
            try {
                this.chatRoomSendIds = (int[]) new Gson().fromJson(chatRoomIdsJson, new ChatRoomSendIdsType(this).getType());
            } catch (JsonSyntaxException e) {
            }
        }

        String chatRoomNormalIdsJson = this.preferences.getString("gift_send_list_chatroom_normal", (String) null);
        if (!TextUtils.isEmpty(chatRoomNormalIdsJson)) {
            try {
                this.chatRoomNormalSendIds = (int[]) new Gson().fromJson(chatRoomNormalIdsJson, new ChatRoomNormalSendIdsType(this).getType());
            } catch (JsonSyntaxException e) {
            }
        }
        String giftArrayJson = this.preferences.getString("gift_array", (String) null);
        if (!TextUtils.isEmpty(giftArrayJson)) {
            try {
                this.giftArrays = (List) new Gson().fromJson(giftArrayJson, new GiftArrayListType(this).getType());
            } catch (JsonSyntaxException e) {

            }
        }
    }

    /**
     * Shares one GiftListRequest2 whose reply goes to GiftConfigCallback; no new post is made
     * while one is loading.
     */
    final void refreshGiftList() {
        if (this.allGiftsRequest == null) {
            this.allGiftsRequest = new GiftListRequest2(new GiftConfigCallback(this));
        }
        if (!this.allGiftsRequest.isLoading()) {
            this.allGiftsRequest.post();
        }
    }

    public void refreshAll() {
        refreshGiftList();
        refreshSendLists();
    }

    /**
     * A null list keeps the previous cache rather than clearing it.
     */
    void setGiftList(List<GiftBean> list) {
        if (list == null) {
            return;
        }
        this.giftList = list;
    }

    /**
     * Returns null for null or empty ids; otherwise it returns a list, possibly empty, of known
     * gifts whose show window contains now. Example: show_start 100 and show_end 200 pass only
     * while the clock is between 100000 and 200000 ms inclusive. While giftList is unloaded, each
     * lookup starts a refresh and the result is empty.
     */
    public List<GiftBean> getAvailableGifts(int[] ids) {
        if (ids == null || ids.length == 0) {
            return null;
        }
        int count = ids.length;
        List<GiftBean> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            GiftBean giftById = getGiftById(ids[i]);
            boolean available = false;
            if (giftById != null) {
                long currentTimeMillis = System.currentTimeMillis();
                // Show times are stored in seconds; a zero start means always visible
                available = giftById.getShow_start() == 0 ? true : currentTimeMillis >= giftById.getShow_start() * 1000L && currentTimeMillis <= giftById.getShow_end() * 1000L;
            }
            if (available) {
                list.add(giftById);
            }
        }
        return list;
    }

    /**
     * Writes one string into the gift preference file. Values under the keys loadFromPreferences
     * reads, such as gift_all_list, are loaded at the next construction.
     */
    public void saveString(String key, String value) {
        this.preferences.getEditor().putString(key, value).apply();
    }

    /**
     * Lazily creates the single instance on the first call. The inner block locks the same class
     * monitor that the static synchronized method already holds.
     */
    public static synchronized GiftManager getInstance() {
        GiftManager giftManager;
        synchronized (GiftManager.class) {
            if (instance == null) {
                instance = new GiftManager();
            }
            giftManager = instance;
        }
        return giftManager;
    }

    /**
     * Answers synchronously from the cache when present; otherwise it stores the callback and
     * starts the all-gifts request.
     */
    public void requestGiftList(GiftListCallback callback) {
        if (this.giftList != null) {
            callback.onGiftsLoaded(this.giftList);
            return;
        }
        this.pendingGiftsCallback = callback;
        refreshGiftList();
    }

    public void setGiftArrays(List<GiftArrayBean> list) {
        if (list != null) {
            this.giftArrays = list;
        }
    }

    public void requestGiftArrays(GiftArrayCallback callback) {
        if (this.giftArrays != null) {
            callback.onArraysLoaded(this.giftArrays);
            return;
        }
        this.pendingArraysCallback = callback;
        refreshGiftList();
    }

    /**
     * Linear scan by id. With no list loaded it starts a refresh and returns null instead of
     * waiting.
     */
    public GiftBean getGiftById(int i) {
        if (this.giftList == null) {
            refreshGiftList();
            return null;
        }
        for (GiftBean giftBean : this.giftList) {
            if (giftBean.getId() == i) {
                return giftBean;
            }
        }
        return null;
    }

    /**
     * Works like getAvailableGifts but ignores the show window. Ids with no gift are dropped, so
     * the list can be shorter than ids.
     */
    public List<GiftBean> getGiftsByIds(int[] ids) {
        if (ids == null || ids.length == 0) {
            return null;
        }
        List<GiftBean> arrayList = new ArrayList<>(ids.length);
        for (int i : ids) {
            GiftBean giftById = getGiftById(i);
            if (giftById != null) {
                arrayList.add(giftById);
            }
        }
        return arrayList;
    }

    /**
     * Records the callback and type before any branch, because the asynchronous paths read both
     * later. Without a gift list it defers to GiftListDispatchCallback. Otherwise nonempty cached
     * ids answer at once and the slot is cleared, while empty or missing ids trigger
     * refreshSendLists so a load callback answers. Codes other than 0, 1, 9 and 11 leave the
     * callback stored without calling it.
     */
    public void requestSendList(int i, GiftIdsCallback callback) {
        this.pendingIdsCallback = callback;
        this.pendingSendType = i;
        if (this.giftList == null) {
            this.pendingGiftsCallback = new GiftListDispatchCallback(this);
            refreshGiftList();
        } else if (this.pendingSendType == 1) {
            if (this.imSendIds == null || this.imSendIds.length <= 0) {
                refreshSendLists();
                return;
            }
            this.pendingIdsCallback.onIdsLoaded(this.imSendIds);
            this.pendingIdsCallback = null;
        } else if (this.pendingSendType == 0) {
            if (this.liveSendIds == null || this.liveSendIds.length <= 0) {
                refreshSendLists();
                return;
            }
            this.pendingIdsCallback.onIdsLoaded(this.liveSendIds);
            this.pendingIdsCallback = null;
        } else if (this.pendingSendType == 11) {
            if (this.chatRoomSendIds == null || this.chatRoomSendIds.length <= 0) {
                refreshSendLists();
                return;
            }
            this.pendingIdsCallback.onIdsLoaded(this.chatRoomSendIds);
            this.pendingIdsCallback = null;
        } else if (this.pendingSendType == 9) {
            if (this.chatRoomNormalSendIds == null || this.chatRoomNormalSendIds.length <= 0) {
                refreshSendLists();
                return;
            }
            this.pendingIdsCallback.onIdsLoaded(this.chatRoomNormalSendIds);
            this.pendingIdsCallback = null;
        }
    }

    public interface GiftArrayCallback {
        void onArraysLoaded(List<GiftArrayBean> arrays);
    }

    public interface GiftIdsCallback {
        void onIdsLoaded(int[] ids);
    }

    public interface GiftListCallback {
        void onGiftsLoaded(List<GiftBean> gifts);
    }
}
