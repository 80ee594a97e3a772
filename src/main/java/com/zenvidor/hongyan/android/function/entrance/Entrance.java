/*
 * Shows one banner at a time that slides in, stays about three seconds and slides out, and queues
 * any banner requested while one is on screen. Each public showOrQueue method calls
 * startEnterAnimation, which claims the animating flag and starts the enter animation. On success
 * the matching show method fills the views at once; otherwise a PendingMessage with a type code is
 * queued. The end of the enter animation starts ExitAnimationTimer, whose finish starts the exit
 * animation. The end of the exit animation clears the views, hides the widget and replays the next
 * queued message.
 */
package com.zenvidor.hongyan.android.function.entrance;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Queue;

public class Entrance extends LinearLayout implements Animation.AnimationListener {
    private Animation exitAnimation;
    private Animation enterAnimation;
    /**
     * True from the request of the enter animation until the end of the exit animation; this is the
     * only gate that decides show versus queue.
     */
    private boolean animating;
    private View container;
    private LinearLayout backgroundLayout;
    private ImageView symbolView;
    private TextView contentView;
    private ImageView iconView;
    private TextView userView;
    /**
     * First-in, first-out store of messages that arrived while animating was true; it has no size
     * limit and loses one entry per exit animation.
     */
    private Queue<PendingMessage> pendingQueue;
    /**
     * Single timer reused for every banner: 3000 ms in total with 1000 ms ticks, of which only the
     * finish does anything.
     */
    private ExitAnimationTimer hideTimer;

    public Entrance(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, inflate returns the root, so container refers to this Entrance;
        // the animations run on it and the child views are found through it.
        container = LayoutInflater.from(context).inflate(R.layout.view_family_marquee, this, true);
        this.backgroundLayout = (LinearLayout) container.findViewById(R.id.ll_bg);
        this.symbolView = (ImageView) container.findViewById(R.id.iv_symbol);
        this.contentView = (TextView) container.findViewById(R.id.tv_content);
        this.iconView = (ImageView) container.findViewById(R.id.iv_icon);
        this.userView = (TextView) container.findViewById(R.id.tv_user);
        pendingQueue = new ArrayDeque<>();
        enterAnimation = AnimationUtils.loadAnimation(context, R.anim.right_enter_in);
        // Both animations report to this listener, and onAnimationEnd tells them apart by
        // identity, treating anything that is not enterAnimation as the exit.
        enterAnimation.setAnimationListener(this);
        exitAnimation = AnimationUtils.loadAnimation(context, R.anim.left_exit_out);
        exitAnimation.setAnimationListener(this);
        hideTimer = new ExitAnimationTimer(3000, 1000, this);
    }

    /**
     * Type 1 style: VIP background, visible symbol and VIP icon; as in the other show methods,
     * content goes into userView and userName into contentView.
     */
    private void showVipMessage(String userName, String content) {
        backgroundLayout.setBackground(getResources().getDrawable(R.drawable.bg_entrance_mvp));
        symbolView.setVisibility(View.VISIBLE);
        symbolView.setImageDrawable(getResources().getDrawable(R.drawable.icon_room_mvp));
        userView.setText(content);
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_marquee_vip));
        contentView.setText(userName);
    }

    /**
     * Type 2 entry point. Example: called while a banner is up, startEnterAnimation returns false
     * and PendingMessage(2, content, userName) is queued; the constructor takes (type, content,
     * userName), not this method's argument order.
     */
    public void showOrQueueTopBoard(String userName, String content) {
        if(startEnterAnimation()) {
            showTopBoardMessage(userName, content);
        } else {
            PendingMessage message = new PendingMessage(2, content, userName);
            pendingQueue.add(message);
        }
    }

    /**
     * Type 0 style; unlike the other two styles it hides symbolView instead of setting a symbol
     * image.
     */
    public void showMemberMessage(String userName, String content) {
        backgroundLayout.setBackground(getResources().getDrawable(R.drawable.bg_entrance_member));
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_marque_family_member));
        symbolView.setVisibility(View.GONE);
        userView.setText(content);
        contentView.setText(userName);
    }

    public void showTopBoardMessage(String userName, String content) {
        backgroundLayout.setBackground(getResources().getDrawable(R.drawable.bg_top_board));
        symbolView.setVisibility(View.VISIBLE);
        symbolView.setImageDrawable(getResources().getDrawable(R.drawable.icon_room_topboard));
        userView.setText(content);
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_marquee_top_board));
        contentView.setText(userName);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if(animation == enterAnimation) {
            // Visibility must be restored here because the exit path sets the widget GONE.
            setVisibility(View.VISIBLE);
            animating = true;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(animation == enterAnimation) {
            // The banner stays on screen until the timer finishes and starts the exit animation.
            hideTimer.start();
        } else {
            // Cleared before the queue is read, so the startEnterAnimation call below succeeds.
            animating = false;
            clearContent();
            setVisibility(GONE);
            // At most one queued message is taken per exit. Its enter animation is started and
            // its content is set here.
            if(pendingQueue.size() > 0) {
                PendingMessage message = pendingQueue.poll();
                // The return value is ignored because animating was just cleared, so this call
                // always starts the animation.
                startEnterAnimation();
                // A type code other than 0, 1 or 2 would run the animation with the content left
                // empty by clearContent.
                switch (message.type) {
                    case 0:
                        showMemberMessage(message.userName, message.content);
                        break;
                    case 1:
                        showVipMessage(message.userName, message.content);
                        break;
                    case 2:
                        showTopBoardMessage(message.userName, message.content);
                        break;
                }
            }
        }
    }

    /*0=家族成员;1=MVP用户;2=榜一用户*/
    public void showOrQueueVip(String userName, String content) {
        if(startEnterAnimation()) {
            showVipMessage(userName, content);
        } else {
            PendingMessage message = new PendingMessage(1, content, userName);
            pendingQueue.add(message);
        }
    }

    public void showOrQueueMember(String userName, String content) {
        if(startEnterAnimation()) {
            showMemberMessage(userName, content);
        } else {
            PendingMessage message = new PendingMessage(0, content, userName);
            pendingQueue.add(message);
        }
    }

    /**
     * Check-and-set of animating: returns true only when no banner was active, and the caller must
     * then fill the content itself, since the animation is already running.
     */
    private boolean startEnterAnimation() {
        if(!animating) {
            animating = true;
            container.startAnimation(enterAnimation);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets every view that the show methods set, so a background, symbol or text from one banner
     * does not carry into the next.
     */
    private void clearContent() {
        backgroundLayout.setBackground(null);
        symbolView.setVisibility(GONE);
        contentView.setText("");
        userView.setText("");
        iconView.setImageDrawable(null);
    }

    /**
     * Static class holding a WeakReference so that the pending timer does not keep the Entrance
     * alive; if the Entrance has been collected, onFinish does nothing.
     */
    private static class ExitAnimationTimer extends CountDownTimer {
        private WeakReference<Entrance> entranceRef;

        public ExitAnimationTimer(long millisInFuture, long countDownInterval, Entrance entrance) {
            super(millisInFuture, countDownInterval);
            entranceRef = new WeakReference<Entrance>(entrance);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if(entranceRef.get() != null) {
                Entrance entrance = entranceRef.get();
                entrance.container.startAnimation(entrance.exitAnimation);
            }
        }
    }

    /**
     * Snapshot of one deferred call; in onAnimationEnd, type 0 selects showMemberMessage, 1
     * selects showVipMessage and 2 selects showTopBoardMessage.
     */
    private class PendingMessage {
        private String userName;
        private String content;
        private int type; //0=家族成员 1=MVP用户 2=榜一用户

        public PendingMessage(int type, String content, String userName) {
            this.type = type;
            this.userName = userName;
            this.content = content;
        }
    }
}
