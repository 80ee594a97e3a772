/*
 * Tracks an intimacy level for one user/target conversation by combining local message counts with
 * a value held by the server. Construction requests the config, registers for events and starts
 * two loads: the server count becomes baseline and the stored send/receive counts become progress.
 * Once both have arrived, notifyIfReady posts any excess of progress over baseline and reports
 * success. After that, added and received messages update the counts, and updateLevelProgress
 * posts an update as soon as the projected qinmi number reaches a higher level. release posts
 * whatever is still pending.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.message.bean.CommonQinmiLevelBean;
import com.zenvidor.hongyan.android.function.message.bean.GiftUpgradeBean;
import com.zenvidor.hongyan.android.function.message.bean.QinmiduConfig;
import com.zenvidor.hongyan.android.function.message.provide.AudioAndVideoTipsMessage;
import com.zenvidor.hongyan.android.function.message.provide.GiftMessage;
import com.zenvidor.hongyan.android.function.message.request.TalkHuiheNumRequest;
import com.zenvidor.hongyan.android.function.message.request.UpdateHuiheNumRequest;
import com.zenvidor.hongyan.android.function.message.view.ClickableDialog;
import com.zenvidor.hongyan.android.utils.LevelUtils;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;

public class QinmiLevelManager {
    private ClickableDialog adapter;
    /**
     * Server-side count for this conversation; in notifyIfReady, only progress above it is
     * reported.
     */
    int baseline = 0;
    boolean countsLoaded = false;
    private Context context;
    UpgradeCallback callback;
    DbManager messageCache;
    /**
     * Multiplier per level, read at findLevelIndex + 1 to weight the pending honey.
     */
    ArrayList<Float> factors;
    ImageView levelIcon;
    /**
     * Ascending thresholds: entry i is the lower bound of level index i, and the config callback
     * appends one extra final bound.
     */
    ArrayList<Integer> upgradeNeeds;
    String userId;
    String targetId;
    QinmiduConfig config;
    ArrayList<Integer> huiheLevels;
    ArrayList<Integer> qinmiNums;
    /**
     * The smaller of the sent and received counts that has already been accounted for;
     * pendingHoney is measured from it.
     */
    int progress;
    private int qinmiNum;
    private CommonQinmiLevelBean levelBean;
    int level;
    int messageCount;
    int sentCount;
    int receivedCount;
    private int lastProgress = 0;
    /**
     * Amount not yet reported. It is set to min(sent, received) minus progress on each update and
     * cleared when an update request succeeds.
     */
    int pendingHoney;
    /**
     * Sum of bonus values from call-tip messages, kept until a level change folds it into
     * qinmiNum.
     */
    private int pendingBonus = 0;
    boolean huiheLoaded = false;

    public QinmiLevelManager(Context context2, String str, String str2, UpgradeCallback upgradeCallback) {
        this.context = context2;
        // The config may arrive later. Until it does, upgradeNeeds is null and findLevelIndex
        // returns -1, so updateLevelProgress does nothing.
        ConfigHolder.getInstance().requestConfig(new QinmiConfigCallback(this));
        this.callback = upgradeCallback;
        this.userId = str;
        this.targetId = str2;
        sfApplication.registerEventBus(this);
        // initData runs last because the loads and notifyIfReady read the ids and the callback set
        // just above.
        initData();
    }

    public void onEventMainThread(GiftUpgradeBean giftUpgradeBean) {
        // The icon is shown and updated only while isShenheApproved returns false; otherwise it is
        // hidden. levelIcon must be set before this event arrives.
        if (!AccountManager.getInstance().isShenheApproved()) {
            this.levelIcon.setVisibility(View.VISIBLE);
            this.level = giftUpgradeBean.getQinmi_upgrade_gift().getCurrent_qinmi_level();
            this.levelIcon.setBackgroundResource(LevelUtils.getLevelBackground(giftUpgradeBean.getQinmi_upgrade_gift().getCurrent_qinmi_level()));
            return;
        }
        this.levelIcon.setVisibility(View.GONE);
    }


    private void requestHuiheNum() {
        new TalkHuiheNumRequest(this.targetId, new HuihePointsCallback(this)).post();
    }

    private void initData() {
        requestHuiheNum();
        loadMessageCounts();
        // This call matters only if both loads have already finished; otherwise the two load
        // callbacks each call it again when they complete.
        notifyIfReady();
    }

    // Once both local counts and the server value are loaded, syncs the difference
    final void notifyIfReady() {
        if (this.countsLoaded && this.huiheLoaded) {
            int i = this.progress;
            int i2 = this.baseline;
            // Example: progress 8 and baseline 5 post an update of 3 with notify set; progress 4
            // and baseline 5 lift progress to 5 without a request. When an update is posted,
            // onSuccess runs now and again when the reply succeeds.
            if (i != i2) {
                if (i > i2) {
                    requestUpgradeInfo(i - i2, true);
                } else {
                    this.progress = i2;
                }
            }
            this.callback.onSuccess();
        }
    }

    private void loadMessageCounts() {
        this.messageCache = sfApplication.getInstance().database;
        String str = this.userId;
        if (str != null && this.targetId != null) {
            this.messageCache.queryWithCallback(str, this.targetId, new MessageCountCursorCallback(this));
        }
    }

    // Index of the level whose threshold range contains num, or -1
    private int findLevelIndex(int num) {
        int level2 = -1;
        if (this.upgradeNeeds == null) {
            return level2;
        }
        // The loop stops before the last entry, so the appended final threshold acts only as an
        // upper bound. Example with thresholds [0,100,300,700]: 150 gives index 1, while 700 or
        // more, or a value below 0, gives -1.
        for (int i = 0; i < this.upgradeNeeds.size() - 1; i++) {
            int current = this.upgradeNeeds.get(i).intValue();
            if (i < this.upgradeNeeds.size() - 1) {
                int next = this.upgradeNeeds.get(i + 1).intValue();
                if (current <= num && num < next) {
                    return i;
                }
            } else if (num < current) {
                level2 = i;
            }
        }
        return level2;
    }

    public int getMessageCount() {
        return this.messageCount;
    }

    public void setProgress(int i) {
        // Both fields take the value, but later updates change only progress.
        this.progress = i;
        this.lastProgress = i;
    }

    public void setBaseline(int i) {
        this.baseline = i;
    }

    public void setLevelBean(CommonQinmiLevelBean profileQinmiLevelBean) {
        this.levelBean = profileQinmiLevelBean;
        // qinmiNum starts from the bean's value, so setLevelBean must run before the updates for
        // the level lookup to use the real number.
        this.qinmiNum = this.levelBean.getQinmi_num();
        this.level = profileQinmiLevelBean.getQinmi().getLevel();
    }

    public int getLevel() {
        return this.level;
    }

    public void incrementReceived() {
        this.receivedCount++;
        updateLevelProgress(this.messageCount, this.receivedCount, 0);
    }

    public void addHoney(int i) {
        this.qinmiNum += i;
    }

    public void updateLevelProgress(int i, int i2, int i3) {
        int findLevelIndex = findLevelIndex(this.qinmiNum);
        if (findLevelIndex != -1) {
            int min = Math.min(i, i2);
            // Example: messageCount 20, receivedCount 12 and progress 10 give pendingHoney 2. At
            // level index 1, with factor[2] of 1.5, qinmiNum 280 and no bonus, the projection is
            // 280 + round(3.0) = 283. That stays in index 1, so nothing is posted. A projection of
            // 300 or more reaches index 2, which commits qinmiNum and progress and posts the 2.
            this.pendingHoney = min - this.progress;
            this.pendingBonus += i3;
            // At the last index of qinmiNums no projection is made, so the amount stays pending
            // until release.
            if (findLevelIndex < this.qinmiNums.size() - 1) {
                float floatValue = this.factors.get(findLevelIndex + 1).floatValue();
                int i5 = this.pendingHoney;
                int i6 = this.qinmiNum + this.pendingBonus + Math.round(floatValue * i5);
                if (findLevelIndex(i6) > findLevelIndex) {
                    this.qinmiNum = i6;
                    this.progress = min;
                    this.pendingBonus = 0;
                    this.pendingHoney = 0;
                    requestUpgradeInfo(i5, false);
                }
            }
        }
    }

    private void requestUpgradeInfo(int i, boolean z) {
        // The count is sent as a decimal string. The flag decides whether the reply also calls the
        // UpgradeCallback and moves baseline.
        new UpdateHuiheNumRequest(this.targetId, "" + i, new HuiheNumCallback(this, z)).post();
    }

    public void release() {
        // Only a positive pending amount is sent, without notification, before the event bus
        // registration is removed.
        int i = this.pendingHoney;
        if (i > 0) {
            requestUpgradeInfo(i, false);
        }
        this.adapter = null;
        sfApplication.unregisterEventBus(this);
    }

    public void setLevelIcon(ImageView imageView) {
        this.levelIcon = imageView;
    }

    public void onMessageAdded(Message message) {
        // Every added message raises messageCount, but only call tips, gifts, and text, voice or
        // image messages update progress.
        MessageContent content = UIMessage.obtain(message).getContent();
        this.messageCount++;
        int parseInt;
        if (content instanceof AudioAndVideoTipsMessage) {
            // getHongyanbi must hold an integer string, or parseInt throws.
            parseInt = Integer.parseInt(((AudioAndVideoTipsMessage) content).getHongyanbi());
            updateLevelProgress(this.messageCount, this.receivedCount, parseInt);
        } else {
            parseInt = 0;
        }
        // Gift honey goes straight into qinmiNum, and the update that follows passes a bonus of 0,
        // so the honey is not counted twice.
        if (content instanceof GiftMessage) {
            parseInt = ((GiftMessage) content).getHoney();
            addHoney(parseInt);
            this.messageCache.updateSendCount(this.userId, this.targetId, this.messageCount, null);
            updateLevelProgress(this.messageCount, this.receivedCount, 0);
        }
        // For these types parseInt is still 0, so they add no bonus and only move the counts.
        if ((content instanceof TextMessage) || (content instanceof VoiceMessage) || (content instanceof ImageMessage)) {
            this.messageCache.updateSendCount(this.userId, this.targetId, this.messageCount, null);
            updateLevelProgress(this.messageCount, this.receivedCount, parseInt);
        }
    }

    /**
     * onSuccess runs after the initial sync and after update replies that notify; onFail runs when
     * the server-count request fails.
     */
    public interface UpgradeCallback {
        void onFail();

        void onSuccess();
    }
}
