/*
 * Process-wide cache of three paged beauty lists, one per tag type 0, 1 and 2, all on one endpoint
 * chosen when the instance is built. Each RequestWrapper keeps its last non-empty page and
 * forwards one result or error to whatever callback is waiting on it. The manager itself is that
 * callback and fans results out to every registered listener. Building the instance requests all
 * three lists at once; the first listener starts a two-minute timer that polls again while the
 * user is logged in. Removing the last listener cancels everything and clears the singleton.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.os.CountDownTimer;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.function.recommend.girl.request.BeautyListRequest;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.ArrayList;
import java.util.List;

public class BeautyListManager implements BaseRequest.ResponseListener<List<BeautyItemBean>> {
    /**
     * True once the first listener has started the timer; read and written under lock together
     * with listeners.
     */
    private boolean running;
    private final Object lock;
    private List<BeautyListListener> listeners;
    private RequestWrapper firstRequest;
    private RequestWrapper secondRequest;
    private RequestWrapper thirdRequest;
    private BeautyListManager.RefreshTimer refreshTimer;
    /**
     * Picks the wrapper used by fetch, refresh, loadMore and hasMore. current() maps 1 and 2 to
     * the second and third wrappers and any other value to the first, while fetch() attaches
     * nothing for values outside 0 to 2.
     */
    private int fetchType;
    /**
     * Created lazily by getInstance() and set back to null when the last listener is removed.
     */
    private static BeautyListManager instance;

    private BeautyListManager() {
        this.running = false;
        this.lock = new Object();
        this.listeners = new ArrayList<>();
        String url;
        // The flag is read only here, so the URL is fixed for the life of this instance; a change
        // takes effect only once the singleton is rebuilt.
        if(AccountManager.getInstance().isShenheApproved()) {
            url = ApiUrls.apiUrl("beauty_lists_adsh");
        } else {
            url = ApiUrls.apiUrl("beauty_listsV2");
        }

        this.firstRequest = new RequestWrapper(url, 0);
        this.secondRequest = new RequestWrapper(url, 1);
        this.thirdRequest = new RequestWrapper(url, 2);
        // Built last because the timer's constructor immediately calls requestIfNeeded() on all
        // three wrappers, which must already exist.
        this.refreshTimer = new BeautyListManager.RefreshTimer();
    }

    /**
     * Builds the instance on the first call, or again after removeListener() cleared it; each
     * build fires three fresh initial requests.
     */
    public static BeautyListManager getInstance() {
        if(instance == null) {
            instance = new BeautyListManager();
        }

        return instance;
    }

    /**
     * Switching type attaches the manager to that type's wrapper right away, so a cached list for
     * the new type reaches listeners immediately.
     */
    public void setFetchType(int fetchType) {
        this.fetchType = fetchType;
        this.fetch();
    }

    /**
     * Attaching delivers any cached list synchronously and leaves the manager pending, so the
     * wrapper's next reply is forwarded as well.
     */
    public void fetch() {
        switch(this.fetchType) {
            case 0:
                this.firstRequest.attach(this);
                break;
            case 1:
                this.secondRequest.attach(this);
                break;
            case 2:
                this.thirdRequest.attach(this);
        }

    }

    public boolean isLoading() {
        return false;
    }

    /**
     * Example: fetchType 5 resolves to the first wrapper here, even though fetch() attaches
     * nothing for 5.
     */
    private RequestWrapper current() {
        switch(this.fetchType) {
            case 1:
                return this.secondRequest;
            case 2:
                return this.thirdRequest;
            default:
                return this.firstRequest;
        }
    }

    public boolean hasMore() {
        return this.current().request.hasMore();
    }

    /**
     * Reloads the first page of the current type; the result goes to the listeners.
     */
    public void refresh() {
        RequestWrapper wrapper = this.current();
        // The pending callback is set before the request starts so its reply is forwarded. An
        // empty reply leaves it set, so a later non-empty list still reaches the listeners.
        wrapper.pendingCallback = this;
        wrapper.request.refresh();
    }

    /**
     * Asks the next page of the current type; false when none is left or one is loading.
     */
    public boolean loadMore() {
        RequestWrapper wrapper = this.current();
        // Returns false without touching the pending callback when a page is already loading or
        // the last page has been reached, so loads never overlap.
        if(wrapper.request.isLoading() || !wrapper.request.hasMore()) {
            return false;
        }
        wrapper.pendingCallback = this;
        wrapper.request.loadMore();
        return true;
    }

    public boolean isEmpty() {
        return false;
    }

    /**
     * Only the first add starts the timer; later adds just join the list. Adding the same listener
     * twice keeps both entries, and that listener then receives every result twice.
     */
    public void addListener(BeautyListListener listener) {
        synchronized(this.lock) {
            if(!this.running) {
                this.running = true;
                this.refreshTimer.start();
            }

            this.listeners.add(listener);
        }
    }

    public void removeListener(BeautyListListener listener) {
        synchronized(this.lock) {
            // Only one occurrence is removed. Shutdown happens only when the list becomes empty,
            // and callers still holding this object then keep a stopped manager while
            // getInstance() builds a new one.
            this.listeners.remove(listener);
            if(this.listeners.size() == 0) {
                this.running = false;
                this.secondRequest.request.cancel();
                this.firstRequest.request.cancel();
                this.thirdRequest.request.cancel();
                this.refreshTimer.cancel();
                instance = null;
            }

        }
    }

    @Override
    public void onSuccess(List<BeautyItemBean> list) {
        // Listeners are notified in the order they were added.
        for(int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onSuccess(list);
        }

    }

    @Override
    public void onError2(RequestError error) {
        for(int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onError(error);
        }

    }

    /**
     * Pairs one request with a one-shot forward: the request always reports to this wrapper, which
     * caches a non-empty result before passing it on to pendingCallback.
     */
    private class RequestWrapper implements BaseRequest.ResponseListener<List<BeautyItemBean>> {
        /**
         * Cleared after a non-empty list or any error is forwarded, so each refresh, loadMore or
         * attach gets at most one forwarded reply from the request.
         */
        private BaseRequest.ResponseListener<List<BeautyItemBean>> pendingCallback;
        private RequestError lastError;
        /**
         * Holds the last non-empty page; an empty or null reply never overwrites it.
         */
        private List<BeautyItemBean> cachedList;
        BeautyListRequest request;

        public RequestWrapper(String url, int tagType) {
            this.request = new BeautyListRequest(url, this);
            this.request.setTagType(tagType);
        }

        /**
         * Skips the request while one is in flight, so polls never stack. It does not set
         * pendingCallback, so the reply reaches listeners only if something is already waiting.
         */
        public void requestIfNeeded() {
            if(!this.request.isLoading()) {
                AppLogger.debug("RequestWrapper", "request");
                this.request.refresh();
            }

        }

        @Override
        public void onSuccess(List<BeautyItemBean> list) {
            // Empty or null lists are dropped entirely: not cached, not forwarded, and the pending
            // callback stays in place for a later reply.
            if(list != null && list.size() > 0) {
                this.cachedList = list;
                if(this.pendingCallback != null) {
                    this.pendingCallback.onSuccess(this.cachedList);
                }

                this.pendingCallback = null;
            }

        }

        @Override
        public void onError2(RequestError error) {
            this.lastError = error;
            if(this.pendingCallback != null) {
                this.pendingCallback.onError2(error);
            }

            // Like a list, an error is delivered once; the timer's next poll requests again.
            this.pendingCallback = null;
        }

        /**
         * Example: after a poll returns 10 items, attach() hands those 10 over at once and stays
         * pending, so the next poll's list is delivered too.
         */
        public void attach(BaseRequest.ResponseListener<List<BeautyItemBean>> callback) {
            this.pendingCallback = callback;
            if(this.cachedList != null) {
                callback.onSuccess(this.cachedList);
            }

        }
    }

    /**
     * Counts 120000 ms, two minutes, in one-second ticks; onTick does nothing, so only onFinish
     * has an effect.
     */
    private class RefreshTimer extends CountDownTimer {
        public RefreshTimer() {
            super(120000L, 1000L);
            // These requests fire when the manager is constructed, not when start() is called.
            BeautyListManager.this.firstRequest.requestIfNeeded();
            BeautyListManager.this.secondRequest.requestIfNeeded();
            BeautyListManager.this.thirdRequest.requestIfNeeded();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // When logged out the timer is not restarted, and running stays true, so addListener()
            // will not restart it either; polling resumes only with a new instance.
            if(AccountManager.getInstance().isLogin()) {
                BeautyListManager.this.firstRequest.requestIfNeeded();
                BeautyListManager.this.secondRequest.requestIfNeeded();
                BeautyListManager.this.thirdRequest.requestIfNeeded();
                // Restarting from onFinish turns the single countdown into a repeating two-minute
                // cycle.
                BeautyListManager.this.refreshTimer.start();
            }

        }
    }

    /**
     * Receiving side of the fan-out; onError gets the same RequestError the request reported.
     */
    public interface BeautyListListener {
        void onSuccess(List<BeautyItemBean> list);

        void onError(RequestError error);
    }
}
