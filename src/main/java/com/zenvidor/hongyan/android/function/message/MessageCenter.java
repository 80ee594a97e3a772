package com.zenvidor.hongyan.android.function.message;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the senders a notice was already shown for, so a user without VIP is told about each
 * sender once. refresh forgets them, for example after logout or a VIP change.
 */
public class MessageCenter {
    private static MessageCenter instance;
    private final Set<String> notifiedUsers = new HashSet<>();

    public interface ResultListener {
        void onResult(String uid, boolean known);
    }

    private MessageCenter() {
    }

    /**
     * Lazy singleton, synchronized so two threads never build two instances. The context is not
     * stored.
     */
    public static synchronized MessageCenter getInstance(Context context) {
        if (instance == null) {
            instance = new MessageCenter();
        }
        return instance;
    }

    /**
     * Before the first getInstance there is nothing to forget, so this does nothing.
     */
    public static synchronized void refresh() {
        if (instance != null) {
            instance.notifiedUsers.clear();
        }
    }

    public synchronized void checkUser(String uid, ResultListener listener) {
        // A null uid always counts as not known.
        boolean known = uid != null && this.notifiedUsers.contains(uid);
        if (listener != null) {
            // The listener runs on the calling thread while this object's lock is held.
            listener.onResult(uid, known);
        }
    }

    public synchronized void addUser(String uid) {
        // Null uids are ignored, so they are never remembered.
        if (uid != null) {
            this.notifiedUsers.add(uid);
        }
    }

    public void record(String uid) {
        addUser(uid);
    }
}
