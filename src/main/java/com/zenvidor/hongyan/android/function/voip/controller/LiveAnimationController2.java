/*
 * Shows incoming gifts in two on-screen slots, top (slot 0) and bottom (slot 1), each tied to one
 * sender uid and one gift id at a time. enqueueGift turns a Rong IM message carrying a
 * VoipGiftMessage, or a locally sent GiftBean, into an AnimItem. It then adds that item to the
 * queue of the slot already showing that sender and gift, or parks it in pendingQueues keyed by
 * uid. startNextAnimations moves parked senders into free, unlocked slots, and repeat gifts rebind
 * the slot and replay a bounce on the combo counter. animateOut locks a slot while it slides away,
 * and the handler and listener objects created here receive this controller and share its slot
 * fields.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.function.gift.GiftManager;
import com.zenvidor.hongyan.android.function.voip.message.VoipGiftMessage;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.view.HeaderView;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class LiveAnimationController2 {
    View topView, bottomView;
    private ViewGroup topContainer, bottomContainer;
    private Context context;
    /**
     * Digit drawables indexed as [colour][digit]: row 0 is green for counts under 50, row 1 is
     * yellow for 50 to 99, row 2 is red for 100 and over, and the column is the digit 0 to 9.
     */
    private int[][] digitResIds = new int[][]{
            {
                    R.drawable.live_giftcout_green_0,
                    R.drawable.live_giftcout_green_1,
                    R.drawable.live_giftcout_green_2,
                    R.drawable.live_giftcout_green_3,
                    R.drawable.live_giftcout_green_4,
                    R.drawable.live_giftcout_green_5,
                    R.drawable.live_giftcout_green_6,
                    R.drawable.live_giftcout_green_7,
                    R.drawable.live_giftcout_green_8,
                    R.drawable.live_giftcout_green_9,
            },
            {
                    R.drawable.live_giftcout_yellow_0,
                    R.drawable.live_giftcout_yellow_1,
                    R.drawable.live_giftcout_yellow_2,
                    R.drawable.live_giftcout_yellow_3,
                    R.drawable.live_giftcout_yellow_4,
                    R.drawable.live_giftcout_yellow_5,
                    R.drawable.live_giftcout_yellow_6,
                    R.drawable.live_giftcout_yellow_7,
                    R.drawable.live_giftcout_yellow_8,
                    R.drawable.live_giftcout_yellow_9,
            },
            {
                    R.drawable.live_giftcout_red_0,
                    R.drawable.live_giftcout_red_1,
                    R.drawable.live_giftcout_red_2,
                    R.drawable.live_giftcout_red_3,
                    R.drawable.live_giftcout_red_4,
                    R.drawable.live_giftcout_red_5,
                    R.drawable.live_giftcout_red_6,
                    R.drawable.live_giftcout_red_7,
                    R.drawable.live_giftcout_red_8,
                    R.drawable.live_giftcout_red_9,
            },
    };

    /**
     * A uid of -1 marks the slot as free, which startNextAnimations checks before filling it. The
     * gift id pairs with the uid so that only the same sender sending the same gift joins the
     * slot's queue.
     */
    int topUid = -1, bottomUid = -1;
    int topGiftId = -1, bottomGiftId = -1;
    /**
     * Items still waiting to be shown in each slot for the sender currently there; the head is
     * removed each time the slot rebinds.
     */
    List<AnimItem> topQueue, bottomQueue;
    private boolean topAnimating, bottomAnimating;
    /**
     * Set by animateOut while a slot leaves the screen. While set, enqueueGift sends matching
     * items to pendingQueues and startNextAnimations skips the slot.
     */
    boolean topLocked, bottomLocked;
    Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private boolean isIdle;
    Handler animHandler = new AnimationHandler(this);

    private int lastGiftId = -1;
    private int comboCount = 1;
    /**
     * Combo state for locally sent gifts: the id and time of the previous combo-capable gift, and
     * the running count shown for it.
     */
    private long lastComboTime = Long.MAX_VALUE;

    /**
     * Parked items per sender uid, each list in arrival order. Because SparseArray keeps its keys
     * sorted ascending, keyAt(0) hands a free slot the lowest waiting uid, not the earliest one.
     */
    private SparseArray<List<AnimItem>> pendingQueues = new SparseArray<>();
    private List<AnimItem> pendingItems = new ArrayList<>();

    /**
     * Both containers must hold a view with id repeat_gift_layout. These views start hidden and
     * are later rebound by bindItem instead of being inflated again.
     */
    public LiveAnimationController2(ViewGroup top, ViewGroup bottom) {
        topContainer = top;
        bottomContainer = bottom;
        topView = topContainer.findViewById(R.id.repeat_gift_layout);
        bottomView = bottomContainer.findViewById(R.id.repeat_gift_layout);

        topView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        context = topContainer.getContext();
    }

    /**
     * Moves the next pending sender into each free, unlocked slot.
     */
    final void startNextAnimations() {
        // The top slot is filled first. The size check is repeated for the bottom slot because
        // taking a sender for the top may have emptied the map. Example: with uids 7 and 3 waiting
        // and both slots free, top gets 3 and bottom gets 7.
        if (pendingQueues.size() > 0 && topUid == -1 && !topLocked) {
            topUid = pendingQueues.keyAt(0);
            topQueue = pendingQueues.get(topUid);
            pendingQueues.remove(topUid);
            // The first item is shown right away; whatever is left in the list stays as the slot's
            // queue for later replays.
            AnimItem item = topQueue.remove(0);
            topGiftId = item.giftId;
            // A new view is inflated and added to the container only when topView is null;
            // otherwise the existing view is rebound.
            if (topView == null) {
                topView = createItemView(topContainer, item);
                topContainer.addView(topView);
            } else {
                bindItem(topView, item);
            }
            showRepeatView(topView, 0);
        }
        if (pendingQueues.size() > 0 && bottomUid == -1 && !bottomLocked) {
            bottomUid = pendingQueues.keyAt(0);
            bottomQueue = pendingQueues.get(bottomUid);
            pendingQueues.remove(bottomUid);
            AnimItem item = bottomQueue.remove(0);
            bottomGiftId = item.giftId;
            if (bottomView == null) {
                bottomView = createItemView(bottomContainer, item);
                bottomContainer.addView(bottomView);
            } else {
                bindItem(bottomView, item);
            }
            showRepeatView(bottomView, 1);
        }
    }

    /**
     * Builds the counter from a leading multiply-sign image plus one image per digit, growing or
     * trimming the container's children to that length. For example, 7 gives two images (x,7), 37
     * gives three in green (x,3,7), 72 gives three in yellow, and 123 gives four in red (x,1,2,3).
     */
    private void updateGiftCount(View info, int count) {
        ViewGroup combo = (ViewGroup) info.findViewById(R.id.count_container);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int length = count < 10 ? 2 : count < 100 ? 3 :
                (String.valueOf(count).toCharArray().length + 1);
        // Surplus children are removed from the front. Every remaining child is reassigned below,
        // so it does not matter which ones survive.
        while (combo.getChildCount() > length)
            combo.removeViewAt(0);
        while (combo.getChildCount() < length) {
            ImageView imageView = new ImageView(context);
            combo.addView(imageView, params);
        }
        if (count < 50) {
            ((ImageView) combo.getChildAt(0)).setImageResource(R.drawable.live_giftcout_green_x);
            // For one-digit counts this step is skipped and length - 1 equals 1, so the units
            // digit lands in child 1, right after the sign.
            if (count / 10 > 0)
                ((ImageView) combo.getChildAt(1)).setImageResource(digitResIds[0][count / 10]);
            ((ImageView) combo.getChildAt(length - 1)).setImageResource(digitResIds[0][count % 10]);
        } else if (count < 100) {
            ((ImageView) combo.getChildAt(0)).setImageResource(R.drawable.live_giftcout_yellow_x);
            ((ImageView) combo.getChildAt(1)).setImageResource(digitResIds[1][count / 10]);
            ((ImageView) combo.getChildAt(1 + 1)).setImageResource(digitResIds[1][count % 10]);
        } else {
            ((ImageView) combo.getChildAt(0)).setImageResource(R.drawable.live_giftcout_red_x);
            // A count of 100 or more is split into decimal characters, and each digit is drawn in
            // red, with child i+1 holding the i-th digit from the left.
            char[] digits = String.valueOf(count).toCharArray();
            for (int i = 0; i < digits.length; i++) {
                int digit = Integer.parseInt(String.valueOf(digits[i]));
                ((ImageView) combo.getChildAt(i + 1)).setImageResource(digitResIds[2][digit]);
            }
        }
    }

    /**
     * Marks the slot busy, then pops the view in from 2.5 times its size down to normal around its
     * centre over 500 ms with a bounce. SlotAnimationEndListener receives the end of the animation
     * for that slot.
     */
    final void playScaleIn(View v, final int slot) {
        setAnimating(slot, true);
        v.setVisibility(View.VISIBLE);
        ScaleAnimation animation = new ScaleAnimation(2.5f, 1, 2.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setInterpolator(new BounceInterpolator());
        v.startAnimation(animation);
        animation.setAnimationListener(new SlotAnimationEndListener(this, slot));
    }

    /**
     * Null input is ignored. A remote message takes every field from the VoipGiftMessage, with the
     * gift name looked up in GiftManager. A local GiftBean leaves uid at 0 and uses the current
     * account's header and nickname.
     */
    public void enqueueGift(Object message) {
        if (message == null)
            return;
        AnimItem item = new AnimItem();
        if (message instanceof Message && ((Message) message).getContent() instanceof VoipGiftMessage) {
            VoipGiftMessage gift = (VoipGiftMessage) ((Message) message).getContent();
            item.uid = gift.getUid();
            item.header = gift.getHeader();
            item.nickName = gift.getNickname();
            item.giftId = gift.getGift_id();
            item.timeStamp = System.currentTimeMillis();
            item.giftUrl = gift.getLargeGiftImage();
            item.isVip = gift.isSvip();
            item.level = gift.getLevel();
            item.count = gift.getLian_num();
            item.u_ext = gift.getU_ext();
            item.giftArray = gift.getNum();
            GiftBean giftBean = GiftManager.getInstance().getGiftById(item.giftId);
            if (giftBean != null)
                item.giftName = giftBean.getName();
        } else if (message instanceof GiftBean) {
            GiftBean gift = (GiftBean) message;
            if (gift.isLianGift()) {
                // A combo-capable gift extends the combo only when it repeats the last id within
                // 3000 ms. Sending the same gift at 0 ms and at 2500 ms gives counts 1 then 2, and
                // a third at 6000 ms drops back to 1. Any other gift resets the count to 1.
                if (lastGiftId == gift.getId() && System.currentTimeMillis() - lastComboTime <= 3000) {
                    comboCount++;
                } else {
                    comboCount = 1;
                }
                lastGiftId = gift.getId();
                lastComboTime = System.currentTimeMillis();
            } else {
                comboCount = 1;
            }
            if (gift != null) {
                item.giftName = gift.getName();
                item.giftId = gift.getId();
                item.giftUrl = gift.getImg().getImg1();
                item.header = AccountManager.getInstance().getAccountInfo().getHeader();
                item.nickName = AccountManager.getInstance().getAccountInfo().getNickname();
                item.count = comboCount;
                item.giftArray = gift.getGift_array();
            }
        }

        // When both uid and gift id match, the item joins the slot's queue. If the slot is idle,
        // the item is shown now and the handler's queued message for that slot (what 0 for top, 1
        // for bottom) is dropped.
        if (topUid == item.uid && topGiftId == item.giftId) {
            if (!topLocked) {
                topQueue.add(item);
                if (!topAnimating) {
                    startTopAnimation();
                    animHandler.removeMessages(0);
                }
            } else {
                // While the slot is locked, the item starts a new one-item list in pendingQueues
                // under its uid, so it can come back once the slot is free.
                List<AnimItem> items = new ArrayList<>();
                items.add(item);
                pendingQueues.put(item.uid, items);
            }
        } else if (bottomUid == item.uid && bottomGiftId == item.giftId) {
            if (!bottomLocked) {
                bottomQueue.add(item);
                if (!bottomAnimating) {
                    startBottomAnimation();
                    animHandler.removeMessages(1);
                }
            } else {
                List<AnimItem> items = new ArrayList<>();
                items.add(item);
                pendingQueues.put(item.uid, items);
            }
        } else {
            // Items from senders not on screen, or on screen with a different gift, are added to
            // that sender's waiting list, and then a free slot is tried.
            List<AnimItem> items = pendingQueues.get(item.uid);
            if (items != null) {
                items.add(item);
            } else {
                items = new ArrayList<>();
                items.add(item);
                pendingQueues.put(item.uid, items);
            }
            startNextAnimations();
        }
    }

    /**
     * Requires bottomQueue to hold at least one item. It shows the next item and replays the
     * bounce only on the count container, not on the whole row.
     */
    final void startBottomAnimation() {
        AnimItem item = bottomQueue.remove(0);
        bindItem(bottomView, item);
        playScaleIn(bottomView.findViewById(R.id.count_container), 1);
    }

    /**
     * Registers InfoLayoutChangeListener for this view and slot before making it visible, so the
     * layout pass caused by the visibility change reaches the listener. From this point the slot
     * counts as animating.
     */
    private void showRepeatView(View view, final int slot) {
        view.addOnLayoutChangeListener(new InfoLayoutChangeListener(this, view, slot));
        view.setVisibility(View.VISIBLE);
        setAnimating(slot, true);
    }

    /**
     * A null view is ignored. Otherwise the slot is locked, then the view moves up by two thirds
     * of its height while fading to alpha 0.1, both over 200 ms. ViewHideAnimatorListener receives
     * the end.
     */
    void animateOut(View view, final int slot) {
        if (view != null) {
            if (slot == 0) {
                topLocked = true;
            } else {
                bottomLocked = true;
            }

            // Uses integer arithmetic: a height of 90 gives -60 px, and a height of 100 gives
            // -200/3 = -66 px.
            ObjectAnimator moveUp = ObjectAnimator.ofFloat(view, "translationY", 0, -view.getHeight() * 2 / 3);
            moveUp.setDuration(200);
            ObjectAnimator hide = ObjectAnimator.ofFloat(view, "alpha", 1, 0.1f);
            hide.setDuration(200);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(moveUp, hide);
            set.start();
            set.addListener(new ViewHideAnimatorListener(this, view, slot));
        }
    }

    /**
     * Undoes the translation and fade left by animateOut, so a reused view appears in place and
     * fully opaque.
     */
    void resetView(View view) {
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setAlpha(1);
    }

    /**
     * Slot 0 means top; every other value is treated as bottom.
     */
    void setAnimating(int slot, boolean animating) {
        if (slot == 0) {
            topAnimating = animating;
        } else {
            bottomAnimating = animating;
        }
    }

    /**
     * Works like startBottomAnimation for the top slot; topQueue must not be empty.
     */
    final void startTopAnimation() {
        AnimItem item = topQueue.remove(0);
        bindItem(topView, item);
        playScaleIn(topView.findViewById(R.id.count_container), 0);
    }

    /**
     * Inflates without attaching to the parent, so the caller must add the view to the container
     * itself.
     */
    private View createItemView(ViewGroup parent, AnimItem item) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_repeat_gift_layout, parent, false);
        bindItem(view, item);
        return view;
    }

    /**
     * Fills one row from an item: avatar, VIP mark, ranking frame, name, gift caption, gift image,
     * quantity text and the digit counter.
     */
    private void bindItem(View info, AnimItem item) {
        HeaderView avatar = (HeaderView) info.findViewById(R.id.avatar);
        avatar.setHeaderUrl(item.header);
        avatar.setIsVip(item.isVip);
        ExtInfo info1 = item.u_ext;
        // Items without extension info, such as locally sent gifts, get ranking frame -1.
        if (info1 != null)
            avatar.setRanking(0, info1.getBiankuang().getUser_star_beauty_biankuang());
        else
            avatar.setRanking(0, -1);
        TextView name = (TextView) info.findViewById(R.id.name);
        name.setText(item.nickName);
        TextView gift = (TextView) info.findViewById(R.id.gift_text);
        gift.setText(context.getString(R.string.live_send_a_gift, item.giftName));

        ImageView giftImage = (ImageView) info.findViewById(R.id.gift);
        ImageLoader.loadGiftImage(item.giftUrl, giftImage, item.giftId);
        TextView lianCount = (TextView) info.findViewById(R.id.tv_gift_count_lian);
        lianCount.setText(context.getString(R.string.msg_gift_send_count, item.giftArray));
        updateGiftCount(info, item.count);
    }

    /**
     * Plain data for one gift event, filled by enqueueGift and read by bindItem. count is the
     * combo number drawn as digits, and giftArray is the quantity shown in the text.
     */
    public class AnimItem implements IBean {
        public int uid, level, giftId, count, giftArray;
        public String giftUrl, giftName, nickName, header;
        public long timeStamp;
        public boolean isVip;
        public ExtInfo u_ext;
    }
}
