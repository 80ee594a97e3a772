/*
 * Schedules a one-time tip in a private conversation. start stores the target and, unless a
 * persisted flag says this already began, sets the flag and arms a timer for 180000 ms (3
 * minutes). A message received from the target before then cancels the timer. Otherwise the timer
 * task inserts a local information notification, from the current user, into that conversation and
 * cancels the timer. The instance is a lazily created singleton whose selfUserId is refreshed from
 * the account on every getInstance call.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import android.text.TextUtils;
import android.util.Log;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.account.AccountManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imlib.model.Conversation;
import io.rong.message.InformationNotificationMessage;

import java.util.Timer;
import java.util.TimerTask;

public class BeautyReplyManager {
    public static BeautyReplyManager instance;
    private DeskPrefs preferences = DeskPrefs.open(sfApplication.getAppContext());
    private Timer timer;
    private TimerTask timerTask;
    private String selfUserId;
    private String targetUserId;

    private BeautyReplyManager() {
    }

    private void startTimer() {
        // The flag is committed before the timer starts and nothing in this class clears it. Later
        // start calls therefore do nothing, even after the timer was cancelled or fired.
        this.preferences.setBoolean("beauty_reply_is_start", true);
        this.preferences.commitEdits();
        this.timer = new Timer();
        this.timerTask = new BeautyTipsTask(this);
        this.timer.schedule(this.timerTask, 180000);
    }

    final void cancelTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        TimerTask timerTask = this.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.timerTask = null;
        }
    }

    public void onEventMainThread(Event.OnReceiveMessageEvent onReceiveMessageEvent) {
        // Only a message whose sender equals targetUserId cancels the pending tip; before any
        // start call, the comparison is against null.
        if (TextUtils.equals(onReceiveMessageEvent.getMessage().getSenderUserId(), this.targetUserId)) {
            cancelTimer();
        }
    }

    public static BeautyReplyManager getInstance() {
        if (instance == null) {
            synchronized (BeautyReplyManager.class) {
                if (instance == null) {
                    instance = new BeautyReplyManager();
                }
            }
        }
        // selfUserId is overwritten on every call, so an inserted tip carries whichever account
        // was current at the last getInstance.
        instance.selfUserId = AccountManager.getInstance().getAccountInfo().getUid();
        return instance;
    }

    final void insertTipsMessage(String str) {
        InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain(str);
        // The tip is inserted locally into the target's private conversation with selfUserId as
        // sender; no result callback is passed.
        RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, this.targetUserId, this.selfUserId, informationNotificationMessage, null);
    }

    public void start(String str) {
        boolean z = this.preferences.getBoolean("beauty_reply_is_start", false);
        Log.i("trace", "insert messageL:" + z);
        if (!z) {
            this.targetUserId = str;
            startTimer();
        }
    }
}
