/*
 * Shows chat-room gift messages as combo panels in two slots, top (index 0) and bottom (index 1).
 * handleGiftMessage turns a ChatRoomGiftMessage into an AnimItem and enqueue routes it: a gift
 * with the same sender uid and gift id as an occupied, non-exiting slot joins that slot's queue
 * and re-bounces its count, while any other gift waits in pendingBySender under its uid until
 * showNextGift finds a free slot. A slot counts as free when its uid is -1 and it is not exiting.
 * Slot state sits in package-private fields, and the listener and handler objects created here
 * receive the controller itself.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.function.voicechat.message.ChatRoomGiftMessage;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.view.HeaderView;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomSendGiftAnimationController {
    private Context context;

    /**
     * 上部送礼信息动画相关
     */
    View topView;
    private ViewGroup topContainer;
    /**
     * -1 marks the top slot as free; showNextGift fills a slot only while its uid is -1.
     */
    int topUid = -1;    // 礼物发送人id
    int topGiftId = -1; // 礼物id
    /**
     * Items still to show in the top slot; it is the very list taken out of pendingBySender, not a
     * copy.
     */
    List<AnimItem> topQueue;

    /**
     * 下部送礼信息动画相关
     */
    View bottomView;
    private ViewGroup bottomContainer;
    int bottomUid = -1;
    int bottomGiftId = -1;
    List<AnimItem> bottomQueue;

    private boolean topShowing = false; // 顶部是否在展示
    private boolean bottomShowing = false;
    /**
     * While true, gifts matching this slot go to pendingBySender instead of its queue, and
     * showNextGift will not refill the slot.
     */
    boolean topExiting = false;         // 顶部是否在消失
    boolean bottomExiting = false;
    Interpolator accelerator = new AccelerateInterpolator();
    private boolean isPaused = false;

    /**
     * SendGiftHandler receives this controller; enqueue removes its messages with what 0 for the
     * top slot and 1 for the bottom.
     */
    Handler handler = new SendGiftHandler(this);

    private int lastPosition = -1;
    private int repeatCount = 1;

    private SparseArray<List<AnimItem>> pendingBySender;    // 当某条 送礼消息来时，
                                                            // 列表展示的和该消息要展示的动画不一样（不是相同的发礼人或者不是相同的礼物），
                                                            // 将当前送礼消息存入该map中，等待展示
    private List<AnimItem> waitingItems;
    private long deadline = Long.MAX_VALUE;

    /**
     * Digit images by colour row: 0 green, 1 yellow, 2 red, each row indexed by the digit 0 to 9.
     */
    private int[][] digitResIds = {{
            R.drawable.live_giftcout_green_0,
            R.drawable.live_giftcout_green_1,
            R.drawable.live_giftcout_green_2,
            R.drawable.live_giftcout_green_3,
            R.drawable.live_giftcout_green_4,
            R.drawable.live_giftcout_green_5,
            R.drawable.live_giftcout_green_6,
            R.drawable.live_giftcout_green_7,
            R.drawable.live_giftcout_green_8,
            R.drawable.live_giftcout_green_9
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
                    R.drawable.live_giftcout_yellow_9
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
                    R.drawable.live_giftcout_red_9
            }
    };

    /**
     * Both containers must already hold a view with id chatroom_repeat_gift_layout; each is hidden
     * at once, and the context comes from the top container.
     */
    public ChatRoomSendGiftAnimationController(ViewGroup container1, ViewGroup container2) {
        this.waitingItems = new ArrayList<>();
        this.pendingBySender = new SparseArray<>();  // 等待展示的消息
        this.topContainer = container1;
        this.bottomContainer = container2;

        topView = topContainer.findViewById(R.id.chatroom_repeat_gift_layout);
        bottomView = bottomContainer.findViewById(R.id.chatroom_repeat_gift_layout);

        topView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);

        context = topContainer.getContext();
    }

    /**
     * Fills each free slot from pendingBySender, top first; with two senders waiting, one call can
     * start both slots.
     */
    final void showNextGift() {
        if (this.pendingBySender.size() > 0 && this.topUid == -1 && !this.topExiting) {
            // SparseArray keeps keys in ascending order, so the waiting sender with the lowest uid
            // is served first, not the earliest arrival.
            this.topUid = this.pendingBySender.keyAt(0);
            this.topQueue = this.pendingBySender.get(this.topUid);
            // The rest of that sender's list, whatever its gift ids, becomes topQueue, while
            // topGiftId takes only the first item's id.
            this.pendingBySender.remove(this.topUid);

            // Lists enter pendingBySender with at least one item and leave it before anything is
            // removed, so remove(0) finds an element.
            AnimItem item = this.topQueue.remove(0);

            this.topGiftId = item.giftId;

            // 绑定view数据
            if (this.topView == null) {
                this.topView = this.createView(this.topContainer, item);
                this.topContainer.addView(this.topView);
            } else {
                this.bindView(this.topView, item);
            }

            this.showView(this.topView, 0);
        }

        if (this.pendingBySender.size() > 0 && this.bottomUid == -1 && !this.bottomExiting) {
            this.bottomUid = this.pendingBySender.keyAt(0);
            this.bottomQueue = this.pendingBySender.get(this.bottomUid);
            this.pendingBySender.remove(this.bottomUid);

            AnimItem item = this.bottomQueue.remove(0);

            this.bottomGiftId = item.giftId;

            if (this.bottomView == null) {
                this.bottomView = this.createView(this.bottomContainer, item);
                this.bottomContainer.addView(this.bottomView);
            } else {
                this.bindView(this.bottomView, item);
            }

            this.showView(this.bottomView, 1);
        }
    }

    /**
     * Draws count as an x sign followed by digit images in count_container, resizing the child
     * list first.
     */
    private void updateCountDigits(View view, int count) {
        ViewGroup imgContainer = (ViewGroup) view.findViewById(R.id.count_container);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // One child for the x plus one per digit: 7 needs 2, 23 needs 3, 120 needs 4.
        int imgCount;
        if (count < 10) {
            imgCount = 2;
        } else if (count < 100) {
            imgCount = 3;
        } else {
            imgCount = String.valueOf(count).toCharArray().length + 1;
        }

        // Extra children are removed from the front and missing ones appended, so existing image
        // views are reused.
        for (; imgContainer.getChildCount() > imgCount; ) {
            imgContainer.removeViewAt(0);
        }

        for (; imgContainer.getChildCount() < imgCount; ) {
            ImageView countImg = new ImageView(this.context);
            imgContainer.addView(countImg, params);
        }

        // Colour depends on size: below 50 green, 50 to 99 yellow, 100 and above red.
        if (count < 50) {
            ((ImageView) imgContainer.getChildAt(0)).setImageResource(R.drawable.live_giftcout_green_x);
            // For 7, d is 0 and child 1 is skipped because it is also the last child, set to 7
            // below; for 23, child 1 gets 2 and child 2 gets 3.
            int d = count / 10;
            if (d > 0) {
                ((ImageView) imgContainer.getChildAt(1)).setImageResource(this.digitResIds[0][d]);
            }

            // Digits index a row of ten images, so count is expected to be non-negative.
            d = count % 10;
            ((ImageView) imgContainer.getChildAt(imgCount - 1)).setImageResource(this.digitResIds[0][d]);
        } else if (count < 100) {
            ((ImageView) imgContainer.getChildAt(0)).setImageResource(R.drawable.live_giftcout_yellow_x);
            // Here count is 50 to 99, so tens and units are both written; 75 gives 7 then 5.
            int d = count / 10;
            ((ImageView) imgContainer.getChildAt(1)).setImageResource(this.digitResIds[1][d]);

            d = count % 10;
            ((ImageView) imgContainer.getChildAt(2)).setImageResource(this.digitResIds[1][d]);
        } else {
            ((ImageView) imgContainer.getChildAt(0)).setImageResource(R.drawable.live_giftcout_red_x);
            int index = 0;
            char[] digitChars = String.valueOf(count).toCharArray();
            int digit = digitChars.length;

            // Digits go left to right into children 1 onward; 120 fills children 1, 2 and 3 with
            // 1, 2 and 0.
            for (int childIndex = 0; index < digit; ++childIndex) {
                int d = Integer.parseInt(String.valueOf(digitChars[index]));
                ((ImageView) imgContainer.getChildAt(childIndex + 1)).setImageResource(this.digitResIds[2][d]);
                ++index;
            }
        }
    }

    /**
     * Replays the arrival effect on one view, scaling from 2.5 times down to normal size around
     * its centre over 500 ms with a bounce.
     */
    final void showWithBounce(View view, int index) {
        this.setShowing(index, true);
        view.setVisibility(View.VISIBLE);

        ScaleAnimation animation = new ScaleAnimation(2.5f, 1.0f, 2.5f, 1.0f, 1, 0.5f, 1, 0.5f);
        animation.setDuration(500);
        animation.setInterpolator(new BounceInterpolator());
        view.startAnimation(animation);

        // Set after startAnimation; the animation only begins on a later frame, so the listener
        // still sees its start and end.
        animation.setAnimationListener(new GiftAnimationListener(this, index));
    }

    /**
     * 展示送礼消息
     *
     * @param message
     */
    public void handleGiftMessage(Message message) {
        if (message == null || message.getContent() == null) {
            return;
        }

        MessageContent content = message.getContent();
        // content is the value already checked for null; anything other than a ChatRoomGiftMessage
        // is ignored.
        if (message == null || !(content instanceof ChatRoomGiftMessage)) {
            return;
        }

        ChatRoomGiftMessage giftMessage = (ChatRoomGiftMessage) content;

        // isVip, u_ext, giftName, level and timeStamp are not filled here, so these items bind
        // with isVip false and ranking -1.
        AnimItem item = new AnimItem();
        item.uid = giftMessage.getSenderID();
        item.giftId = giftMessage.getGiftID();
        item.header = giftMessage.getSenderPortrait();
        item.nickName = giftMessage.getSenderName();
        item.count = giftMessage.getGiftNum();
        item.relateNickName = giftMessage.getRecieverName();
        item.giftUrl = giftMessage.getGiftIcon();
        item.is_burst = giftMessage.getCriticalHit();
        // Clamped to at least 1: 0 or 1 gives 1, 3 stays 3.
        item.giftArray = giftMessage.getgiftArray() > 1 ? giftMessage.getgiftArray() : 1;

        this.enqueue(item);
    }

    /**
     * Pops the next item of the bottom queue, rebinds the panel and bounces only the count area;
     * the queue must be non-empty.
     */
    final void showNextBottom() {
        AnimItem item = this.bottomQueue.remove(0);
        this.bindView(this.bottomView, item);
        this.showWithBounce(this.bottomView.findViewById(R.id.count_container), 1);
    }

    private void enqueue(AnimItem item) {
        // A gift matching the top slot's sender and gift id stacks into it; if that slot is
        // sliding out, the gift joins that sender's pending queue.
        if (this.topUid == item.uid && this.topGiftId == item.giftId) {
            if (!this.topExiting) {
                this.topQueue.add(item);
                // If the slot is not marked showing, the item just added is displayed at once and
                // any queued handler message with what 0 is removed.
                if (!this.topShowing) {
                    this.showNextTop();
                    this.handler.removeMessages(0);
                }
            } else {
                // Gifts already pending for this uid are kept; the new one is added after them.
                List<AnimItem> queue = this.pendingBySender.get(item.uid);
                if (queue == null) {
                    queue = new ArrayList<>();
                    this.pendingBySender.put(item.uid, queue);
                }
                queue.add(item);
            }
        } else if (this.bottomUid == item.uid && this.bottomGiftId == item.giftId) {
            if (!this.bottomExiting) {
                this.bottomQueue.add(item);
                if (!this.bottomShowing) {
                    this.showNextBottom();
                    this.handler.removeMessages(1);
                }
            } else {
                List<AnimItem> queue = this.pendingBySender.get(item.uid);
                if (queue == null) {
                    queue = new ArrayList<>();
                    this.pendingBySender.put(item.uid, queue);
                }
                queue.add(item);
            }
        } else {
            // A gift matching neither slot joins its sender's pending list, created on first use,
            // and then a free slot is claimed if there is one.
            List<AnimItem> queue = this.pendingBySender.get(item.uid);
            if (queue != null) {
                queue.add(item);
            } else {
                queue = new ArrayList<>();
                queue.add(item);
                this.pendingBySender.put(item.uid, queue);
            }

            this.showNextGift();
        }
    }

    /**
     * Attaches a new layout-change listener on each call, then makes the view visible and marks
     * the slot showing.
     */
    private void showView(View view, int index) {
        view.addOnLayoutChangeListener(new GiftInfoLayoutChangeListener(this, view, index));
        view.setVisibility(View.VISIBLE);
        this.setShowing(index, true);
    }

    /**
     * Starts the exit: flags the slot as exiting, then slides the view up by two thirds of its
     * height while fading to 0.1 alpha, both over 200 ms.
     */
    void animateOut(View view, int index) {
        if (view != null) {
            if (index == 0) {
                this.topExiting = true;
            } else {
                this.bottomExiting = true;
            }

            // Integer arithmetic: a height of 90 gives -60, and 100 gives -66 after truncation.
            ObjectAnimator transAnimator = ObjectAnimator.ofFloat(view, "translationY",
                    0.0f, -view.getHeight() * 2 / 3);
            transAnimator.setDuration(200);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.1f);
            alphaAnimator.setDuration(200);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(transAnimator, alphaAnimator);
            animatorSet.start();
            animatorSet.addListener(new GiftSlotAnimationEndListener(this, view, index));
        }
    }

    /**
     * Undoes the offset and fade left by animateOut so the view can be shown again in its normal
     * place.
     */
    void resetView(View view) {
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        view.setAlpha(1.0f);
    }

    /**
     * Index 0 sets the top flag; any other index sets the bottom one.
     */
    void setShowing(int index, boolean viewExist) {
        if (index == 0) {
            this.topShowing = viewExist;
        } else {
            this.bottomShowing = viewExist;
        }
    }

    /**
     * Top-slot counterpart of showNextBottom: takes the next queued item and bounces the count
     * area; the queue must hold an item.
     */
    final void showNextTop() {
        AnimItem item = this.topQueue.remove(0);
        this.bindView(this.topView, item);
        this.showWithBounce(this.topView.findViewById(R.id.count_container), 0);
    }

    /**
     * Inflates a panel without attaching it; callers add it to the container.
     */
    private View createView(ViewGroup parent, AnimItem item) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.chatroom_repeat_gift_layout, parent, false);
        this.bindView(view, item);
        return view;
    }

    /**
     * Fills a panel from the item: avatar with VIP and ranking frame, sender and receiver names,
     * send-count text, gift image, count digits and burst icon.
     */
    private void bindView(View view, AnimItem item) {
        HeaderView imgAvatar = (HeaderView) view.findViewById(R.id.avatar);
        imgAvatar.setHeaderUrl(item.header);    // 绑定头像
        imgAvatar.setIsVip(item.isVip);
        if (item.u_ext != null) {
            imgAvatar.setRanking(0, item.u_ext.getBiankuang().getUser_star_beauty_biankuang());
        } else {
            imgAvatar.setRanking(0, -1);
        }

        // 绑定昵称
        TextView tvHostName = view.findViewById(R.id.user_nickname);
        tvHostName.setText(item.nickName);

        TextView tvBeautyName = view.findViewById(R.id.beauty_nickname);
        tvBeautyName.setText(item.relateNickName);

        // 绑定礼物图像
        ImageView imgGift = view.findViewById(R.id.gift);
        TextView giftArray = view.findViewById(R.id.tv_gift_count_lian);
        // giftArray is formatted into the msg_gift_send_count string resource.
        String sendGift = this.context.getString(R.string.msg_gift_send_count, item.giftArray);
        giftArray.setText(sendGift);
        ImageLoader.loadGiftImage(item.giftUrl, imgGift, item.giftId);

        // 绘制礼物数量
        this.updateCountDigits(view, item.count);

        // 绑定暴击图标
        ImageView ivBurst = view.findViewById(R.id.iv_burst);
        // Only is_burst equal to 1 shows the icon; any other value hides it, so a reused panel
        // drops an earlier item's icon.
        if (item.is_burst == 1) {
            ivBurst.setVisibility(View.VISIBLE);
        } else {
            ivBurst.setVisibility(View.GONE);
        }
    }

    // 送礼消息
    public class AnimItem implements IBean {
        /**
         * AnimItem is a non-static inner class, so each instance needs a controller, as in
         * handleGiftMessage.
         */
        public String header;       // 头像
        public String nickName;     // 用户名
        public String relateNickName;   // 关联用户名
        public String giftName;     // 礼物名
        public String giftUrl;      // 礼物url
        public int giftId;          // 礼物id
        public int count;           // 礼物数量
        /**
         * Compared with topUid and bottomUid and used as the pendingBySender key.
         */
        public int uid;             // 用户id
        public int level;
        public int is_burst;        // 是否暴击
        public long timeStamp;
        public boolean isVip;       // 是否是vip
        public int giftArray;       // 礼物第几次赠送
        public ExtInfo u_ext;
    }
}
