/*
 * Keeps one shared copy of the star beauty info and top results and lets screens wait for them.
 * addListener answers at once when both flags are set; otherwise it queues the listener and calls
 * refresh, which posts each request unless it is already in flight. The two callback classes in
 * this package write the results and flags back into the package-private fields, then call
 * notifyListeners, which fires each queued listener once and empties the queue. Update and advert
 * listeners work separately: they fire every time setInfo stores new info, not only on the first
 * load.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import com.zenvidor.hongyan.android.function.recommend.starbeauty.request.InfoRequest;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.request.TopRequest;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyInfoBean;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StartBeautyTopBean;

import java.util.ArrayList;
import java.util.List;

public class StarBeautyManager {

    private InfoRequest infoRequest;
    private TopRequest topRequest;

    /**
     * Only the callbacks set these flags, and nothing here clears them, so once both are true
     * addListener answers synchronously without a new request.
     */
    boolean infoLoaded = false;
    boolean topLoaded = false;

    private StarBeautyInfoBean info;
    private StartBeautyTopBean top;

    /**
     * Package-private so the callbacks can clear it when a request fails; it holds one-shot
     * listeners waiting for both results.
     */
    List<Listener> listeners = new ArrayList<>();
    private List<UpdateListener> updateListeners = new ArrayList<>();
    private AdvertListener advertListener;

    private static StarBeautyManager instance;

    /**
     * Called by the info callback; the field is set before notifying, so getInfo already returns
     * the new value inside onUpdate and onAdvertUpdate.
     */
    void setInfo(StarBeautyInfoBean info) {
        this.info = info;
        for (UpdateListener listener : updateListeners) {
            listener.onUpdate();
        }
        if (advertListener != null) {
            advertListener.onAdvertUpdate();
        }
    }

    void setTop(StartBeautyTopBean top) {
        this.top = top;
    }

    private StarBeautyManager() {
    }

    private void loadInfo() {
        // The request, with its callback, is created once and reused, so isLoading reflects an
        // earlier post and a second refresh during loading posts nothing.
        if (infoRequest == null) {
            infoRequest = new InfoRequest(new StarBeautyInfoCallback(this));
        }
        if (!infoRequest.isLoading())
            infoRequest.post();
    }

    private void loadTop() {
        if (topRequest == null) {
            topRequest = new TopRequest(new StarBeautyTopCallback(this));
        }
        if (!topRequest.isLoading())
            topRequest.post();
    }

    final boolean isAllLoaded() {
        return this.infoLoaded && this.topLoaded;
    }

    /**
     * Besides the success path, the callbacks' error handlers also call this when info is loaded,
     * so a listener can run while top is still missing.
     */
    final void notifyListeners() {
        if (listeners != null && listeners.size() > 0) {
            for (Listener listener : listeners) {
                listener.onReady();
            }
            listeners.clear();
        }
    }

    public boolean hasThisWeekActivity() {
        // An activity id of 0 counts as no activity this week, the same test WeekRankingUpdater
        // uses to show its empty view.
        return info != null && info.getThis_week_star_gift() != null && info.getThis_week_star_gift().getActivity_id() != 0;
    }

    public StarBeautyInfoBean getInfo() {
        return info;
    }

    public StarBeautyInfoBean getStarBeautyInfo() {
        return info;
    }

    /**
     * Called on every new info, and once at once when info is already there.
     */
    public void addUpdateListener(UpdateListener listener) {
        updateListeners.add(listener);
        if (info != null) {
            listener.onUpdate();
        }
    }

    public void removeUpdateListener(UpdateListener listener) {
        updateListeners.remove(listener);
    }

    public void setListener(AdvertListener listener) {
        this.advertListener = listener;
        if (listener != null && info != null) {
            listener.onAdvertUpdate();
        }
    }

    public void addCallback(Callback callback) {
        addListener(new CallbackListener(callback));
    }

    public void refresh() {
        loadInfo();
        loadTop();
    }

    /**
     * Synchronized so that two threads calling this at once cannot each create an instance.
     */
    public static synchronized StarBeautyManager getInstance() {
        if (instance == null) {
            instance = new StarBeautyManager();
        }
        return instance;
    }

    public void addListener(Listener listener) {
        if (isAllLoaded()) {
            listener.onReady();
        } else {
            listeners.add(listener);
            refresh();
        }
    }

    /**
     * After this, the next getInstance builds a fresh manager with empty flags and lists; objects
     * still holding the old instance keep using it.
     */
    public static void reset() {
        instance = null;
    }

    public static void release() {
        reset();
    }

    public interface Listener {

        void onReady();

    }

    public interface Callback {
        void onLoaded();
    }

    public interface UpdateListener {
        void onUpdate();
    }

    public interface AdvertListener {
        void onAdvertUpdate();
    }

    private static class CallbackListener implements Listener {
        private final Callback callback;

        CallbackListener(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onReady() {
            callback.onLoaded();
        }
    }
}
