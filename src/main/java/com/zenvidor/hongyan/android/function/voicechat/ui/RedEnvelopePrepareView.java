/*
 * Shows a red-envelope notice that slides in, stays for three seconds and slides out.
 * playEnterAnimation starts the enter animation on the inflated layout. The view listens to both
 * animations: it becomes visible when entry starts and starts a 3000 ms countdown when entry ends.
 * The timer's onFinish starts the exit animation, and when that ends the view is hidden and the
 * animating flag cleared, so the next playEnterAnimation can run.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

import java.lang.ref.WeakReference;

public class RedEnvelopePrepareView extends LinearLayout implements Animation.AnimationListener{
    private View envelopeView;
    private Animation enterAnimation;
    /**
     * True from the start of the enter animation until the exit animation ends; playEnterAnimation
     * does nothing while it is set.
     */
    private boolean animating;
    private Animation exitAnimation;
    private PrepareCountDownTimer countDownTimer;
    private TextView tipsText;
    public RedEnvelopePrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Only the enter animation changes visibility and the flag here; the exit animation's
        // start needs neither.
        if (animation == enterAnimation) {
            setVisibility(View.VISIBLE);
            animating = true;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any animation other than the enter one is taken to be the exit animation, since only
        // these two have this listener.
        if (animation == enterAnimation) {
            countDownTimer.start();
        } else {
            animating = false;
            setVisibility(View.GONE);
        }
    }

    public void setTips(int gold) {
        // gold is formatted into the prepare text string as an integer argument.
        tipsText.setText(String.format(getContext().getString(R.string.red_envelop_prepare_text),gold));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        envelopeView = inflater.inflate(R.layout.layout_red_envelope, this, true);
        tipsText = envelopeView.findViewById(R.id.tv_envelope_tips);
        enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_enter_in);
        enterAnimation.setAnimationListener(this);
        exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.left_exit_out);
        exitAnimation.setAnimationListener(this);
        // 3000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has any effect.
        countDownTimer = new PrepareCountDownTimer(3000, 1000, this);
    }

    public void playEnterAnimation() {
        if(!animating) {
            envelopeView.startAnimation(enterAnimation);
        }
    }

    /**
     * Holds the view through a WeakReference, so a pending timer does not keep it reachable; if
     * the view has been collected, onFinish does nothing.
     */
    private static class PrepareCountDownTimer extends CountDownTimer {
        private WeakReference<RedEnvelopePrepareView> viewRef;

        public PrepareCountDownTimer(long millisInFuture, long countDownInterval, RedEnvelopePrepareView view) {
            super(millisInFuture, countDownInterval);
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (viewRef.get() != null) {
                RedEnvelopePrepareView view = viewRef.get();
                view.envelopeView.startAnimation(view.exitAnimation);
            }
        }
    }
}
