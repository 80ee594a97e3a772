/*
 * Keeps an in-memory list of the beauty_uid values saved for the current account in
 * sayHelloGirlTable, so contains() can answer without a query. The constructor posts a load to the
 * database handler. loadCache reads that account's rows and the stored say-hello count, then sets
 * initialized and notifies a waiting OnFinishListener. addBeautyUids puts new ids into both lists
 * at once, but writes them to the table only after initialized is set. Ids added before then wait
 * in pendingBeautyIds and are flushed at the end of loadCache.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.common.SayHelloKeys;
import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.db.DbOptionHandler;
import com.zenvidor.hongyan.android.db.HongyanDatabaseHelper;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.live.view.OnFinishListener;

import java.util.ArrayList;
import java.util.List;

public class BeautyCache {
    private static BeautyCache instance;
    private DbOptionHandler handler;
    HongyanDatabaseHelper beautyDbHelper;
    /**
     * Every id known for the account: the rows read from the table plus any added since. The
     * contains checks keep it free of duplicates.
     */
    private List<String> cachedBeautyIds;
    /**
     * Ids accepted by addBeautyUids but not yet handed to saveToDb. It is emptied each time they
     * are flushed.
     */
    private List<String> pendingBeautyIds;
    private Object lock = new Object();
    private volatile boolean initialized = false;
    private int sayHelloCount = 0;
    /**
     * Stored by setOnFinishListener only while loading is unfinished, and read later by
     * FinishCallbackRunnable.
     */
    OnFinishListener onFinishListener;

    private BeautyCache(Context context) {
        this.handler = DbManager.getInstance(context).getHandler();
        this.beautyDbHelper = DbManager.getInstance(context).getHelper();
        this.cachedBeautyIds = new ArrayList<>();
        this.pendingBeautyIds = new ArrayList<>();
        // Loading is posted rather than done inline, so getInstance returns before the table has
        // been read.
        scheduleLoad();
    }

    final void loadCache() {
        String uid = AccountManager.getInstance().getAccountInfo().getUid();
        if (!TextUtils.isEmpty(uid)) {
            // Selects only this account's rows. An empty uid skips the query entirely, and the
            // cache still ends up initialized below.
            Cursor query = this.beautyDbHelper.getReadableDatabase().query(HongyanDatabaseHelper.sayHelloGirlTable, null, "uid=?", new String[]{uid}, null, null, null);
            if (query != null && query.getCount() > 0) {
                int columnIndex = query.getColumnIndex("beauty_uid");
                if (query.moveToFirst()) {
                    do {
                        String string = query.getString(columnIndex);
                        // The lock is taken per row because addBeautyUids may add the same id
                        // meanwhile. The contains check keeps the list duplicate-free.
                        synchronized (this.lock) {
                            if (!this.cachedBeautyIds.contains(string)) {
                                this.cachedBeautyIds.add(string);
                            }
                        }
                    } while (query.moveToNext());
                }
            }
            if (query != null) {
                query.close();
            }
        }
        this.sayHelloCount = DeskPrefs.open(sfApplication.getAppContext(), "preference_sayhello", 0).getInt(SayHelloKeys.sayHelloCountKey(), 0);
        // The flag is set and pendingBeautyIds drained under one lock. An addBeautyUids call
        // therefore either lands in pending before this block and is flushed here, or sees
        // initialized as true and saves the ids itself.
        synchronized (this.lock) {
            markInitialized();
            if (this.onFinishListener != null) {
                sfApplication.postToMain(new FinishCallbackRunnable(this));
            }
            // Persist ids that were added before loading finished
            if (this.pendingBeautyIds.size() > 0) {
                // A copy is handed over because the live list is cleared on the next line.
                saveToDb(new ArrayList(this.pendingBeautyIds));
                this.pendingBeautyIds.clear();
            }
        }
    }

    private void markInitialized() {
        synchronized (this.lock) {
            this.initialized = true;
        }
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever they
     * pass.
     */
    public static BeautyCache getInstance(Context context) {
        if (instance == null) {
            synchronized (BeautyCache.class) {
                if (instance == null) {
                    instance = new BeautyCache(context);
                }
            }
        }
        return instance;
    }

    private boolean isInitialized() {
        synchronized (this.lock) {
            return this.initialized;
        }
    }

    private void scheduleLoad() {
        this.handler.post(new BeautyCacheLoadRunnable(this));
    }

    /**
     * A null listener is ignored. After loading, it runs at once on the caller's thread. Before
     * that it is stored, and a second call replaces the first.
     */
    public void setOnFinishListener(OnFinishListener onFinishListener) {
        if (onFinishListener == null) {
            return;
        }
        if (isInitialized()) {
            onFinishListener.onFinish();
        } else {
            this.onFinishListener = onFinishListener;
        }
    }

    public boolean contains(String str) {
        synchronized (this.lock) {
            return this.cachedBeautyIds.contains(str);
        }
    }

    /**
     * Example: with cached [a] and input (a, b, b), only b is added, once to each list. Before
     * initialization it stays pending; afterwards it is posted to the table at once.
     */
    public void addBeautyUids(String... strArr) {
        synchronized (this.lock) {
            for (String str : strArr) {
                if (!this.cachedBeautyIds.contains(str)) {
                    this.cachedBeautyIds.add(str);
                    this.pendingBeautyIds.add(str);
                }
            }
            if (isInitialized() && this.pendingBeautyIds.size() > 0) {
                saveToDb(new ArrayList(this.pendingBeautyIds));
                this.pendingBeautyIds.clear();
            }
        }
    }

    private void saveToDb(List<String> list) {
        this.handler.post(new SaveBeautyIdsTask(this, list));
    }

    /**
     * The next getInstance builds a fresh instance, which reloads from the table.
     */
    public static void release() {
        if (instance != null) {
            instance.pendingBeautyIds.clear();
            instance.cachedBeautyIds.clear();
            instance = null;
        }
    }
}
