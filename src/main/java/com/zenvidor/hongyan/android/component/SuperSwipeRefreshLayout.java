package com.zenvidor.hongyan.android.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Layout around one scrolling child: pulling down past the top shows a spinning header and asks
 * for a refresh, pushing up past the bottom shows a footer and asks for more.
 */
public class SuperSwipeRefreshLayout extends FrameLayout {
    /**
     * The header moves half as far as the finger.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATE_DURATION = 200;

    OnPullRefreshListener refreshListener;
    OnPushLoadMoreListener pushListener;
    boolean refreshing;
    boolean loadingMore;
    boolean shouldNotify;
    boolean animationEnded = true;
    boolean scaleEnabled;
    boolean usingCustomStart;
    boolean progressViewEnabled = true;
    int currentTargetOffsetTop;
    int originalOffsetTop;
    int animationFromOffset;
    int pushDistance;
    float spinnerFinalOffset;
    float startingScale;
    FrameLayout headerViewContainer;
    FrameLayout footerViewContainer;
    CircleProgressView progressView;
    private View target;
    private final int headerHeight;
    private final int touchSlop;
    private float initialMotionY;
    private boolean beingDragged;
    private final Animation.AnimationListener refreshAnimationListener = new RefreshAnimationListener(this);

    public interface OnPullRefreshListener {
        void onRefresh();
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();
    }

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 50dp is the header and footer height and the spinner size. A pull past 64dp on release
        // starts a refresh.
        headerHeight = (int) (50 * density);
        spinnerFinalOffset = 64 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header starts fully above the top, so (current - original) is how far it has been
        // pulled down.
        originalOffsetTop = -headerHeight;
        currentTargetOffsetTop = originalOffsetTop;
        headerViewContainer = new FrameLayout(context);
        progressView = new CircleProgressView(context);
        headerViewContainer.addView(progressView, new LayoutParams(headerHeight, headerHeight, android.view.Gravity.CENTER));
        // The header stays gone until the first pull.
        headerViewContainer.setVisibility(View.GONE);
        addView(headerViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        footerViewContainer = new FrameLayout(context);
        addView(footerViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        this.pushListener = listener;
    }

    /**
     * Ends (or shows) the refresh; the header goes back up when it ends.
     */
    public void setRefreshing(boolean refresh) {
        if (refreshing == refresh) {
            return;
        }
        refreshing = refresh;
        // shouldNotify is cleared so a change made from code is marked apart from a pull, which
        // sets it true.
        shouldNotify = false;
        if (refresh) {
            animateOffsetToCorrectPosition();
        } else {
            progressView.setOnDraw(false);
            animateOffsetToStartPosition();
        }
    }

    /**
     * Ends loading more; the footer goes back down.
     */
    public void setLoadMore(boolean loadMore) {
        // This does nothing unless loadingMore is set; passing true never does anything.
        if (!loadMore && loadingMore) {
            animatePush(0);
        }
    }

    /**
     * The target is the first child that is neither container. It is cached after the first
     * lookup.
     */
    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerViewContainer && child != footerViewContainer) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View child = getTarget();
        if (child != null) {
            child.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        }
        // The header is laid out at its current offset, so a relayout keeps a pulled header in
        // place.
        headerViewContainer.layout(0, currentTargetOffsetTop, width, currentTargetOffsetTop + headerHeight);
        updateFooterViewPosition();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // There is no new drag while refreshing, loading more, or animating.
        if (!isEnabled() || refreshing || loadingMore || !animationEnded) {
            return false;
        }
        View child = getTarget();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialMotionY;
                // A drag starts only past the touch slop. Down counts only if the child cannot
                // scroll up and a refresh listener is set; up counts only if it cannot scroll down
                // and a load-more listener is set.
                if ((dy > touchSlop && !ViewCompat.canScrollVertically(child, -1) && refreshListener != null)
                        || (dy < -touchSlop && !ViewCompat.canScrollVertically(child, 1) && pushListener != null)) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // dy is measured from the DOWN seen in onInterceptTouchEvent and then halved. A 200px
        // finger move gives 100.
        float dy = (ev.getY() - initialMotionY) * DRAG_RATE;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dy > 0) {
                    headerViewContainer.setVisibility(View.VISIBLE);
                    // The header top is capped at twice the refresh threshold. At density 2 that
                    // is -100 + 256 = 156.
                    int targetTop = originalOffsetTop + (int) Math.min(dy, spinnerFinalOffset * 2);
                    setTargetOffsetTopAndBottom(targetTop - currentTargetOffsetTop, true);
                    // The arc is full once dy reaches the refresh threshold.
                    progressView.setProgress(Math.min(1f, dy / spinnerFinalOffset));
                } else {
                    // The footer distance is capped at twice the header height.
                    pushDistance = (int) Math.min(-dy, headerHeight * 2);
                    updateFooterViewPosition();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                if (dy > 0) {
                    // A release past the threshold starts a refresh. Otherwise the header goes
                    // back up.
                    if (dy > spinnerFinalOffset) {
                        refreshing = true;
                        shouldNotify = true;
                        animateOffsetToCorrectPosition();
                    } else {
                        animateOffsetToStartPosition();
                    }
                } else {
                    // The footer snaps open to its full height if it was pushed at least that far,
                    // otherwise it closes.
                    animatePush(pushDistance >= headerHeight ? headerHeight : 0);
                }
                return false;
            default:
                return true;
        }
    }

    private void animateOffsetToCorrectPosition() {
        // Both header animations run from wherever the header is now.
        animationFromOffset = currentTargetOffsetTop;
        OffsetAnimation animation = new OffsetAnimation(this);
        animation.setDuration(ANIMATE_DURATION);
        animation.setInterpolator(new DecelerateInterpolator(2f));
        animation.setAnimationListener(refreshAnimationListener);
        headerViewContainer.clearAnimation();
        headerViewContainer.startAnimation(animation);
    }

    private void animateOffsetToStartPosition() {
        animationFromOffset = currentTargetOffsetTop;
        Animation animation;
        if (scaleEnabled) {
            startingScale = ViewCompat.getScaleX(headerViewContainer);
            animation = new ResetProgressAnimation(this);
        } else {
            animation = new ProgressUpdateAnimation(this);
        }
        animation.setDuration(ANIMATE_DURATION);
        animation.setInterpolator(new DecelerateInterpolator(2f));
        animation.setAnimationListener(refreshAnimationListener);
        headerViewContainer.clearAnimation();
        headerViewContainer.startAnimation(animation);
    }

    void startScaleDownAnimation(Animation.AnimationListener listener) {
        HideProgressAnimation animation = new HideProgressAnimation(this);
        animation.setDuration(ANIMATE_DURATION);
        animation.setAnimationListener(listener);
        headerViewContainer.clearAnimation();
        headerViewContainer.startAnimation(animation);
    }

    /**
     * Footer animation to end; an end above 0 then asks for more.
     */
    private void animatePush(int end) {
        ValueAnimator animator = ValueAnimator.ofInt(pushDistance, end);
        animator.setDuration(ANIMATE_DURATION);
        animator.addUpdateListener(new OffsetUpdateListener(this));
        animator.addListener(new RefreshEndAdapter(this, end));
        animator.start();
    }

    void moveToStart(float interpolatedTime) {
        // This is a linear move to the start position. From 56 to -100 at t = 0.5 it gives -22.
        int targetTop = animationFromOffset + (int) ((originalOffsetTop - animationFromOffset) * interpolatedTime);
        // offsetTopAndBottom is relative, so only the difference from the current top is passed.
        setTargetOffsetTopAndBottom(targetTop - headerViewContainer.getTop(), false);
    }

    void setAnimationProgress(float progress) {
        if (!scaleEnabled) {
            // Without scaling enabled the header always stays at full size.
            progress = 1f;
        }
        ViewCompat.setScaleX(headerViewContainer, progress);
        ViewCompat.setScaleY(headerViewContainer, progress);
    }

    void setTargetOffsetTopAndBottom(int offset, boolean requiresUpdate) {
        // This keeps the header drawn above the list that slides down under it.
        headerViewContainer.bringToFront();
        headerViewContainer.offsetTopAndBottom(offset);
        currentTargetOffsetTop = headerViewContainer.getTop();
        if (requiresUpdate) {
            invalidate();
        }
        updateListenerCallBack();
    }

    void resetTargetOffset() {
        pushDistance = 0;
        updateFooterViewPosition();
    }

    /**
     * Moves the list down with the header.
     */
    void updateListenerCallBack() {
        View child = getTarget();
        if (child != null) {
            // The list shifts by how far the header has moved. A header at top -100 moved to 20
            // shifts it 120.
            child.setTranslationY(currentTargetOffsetTop - originalOffsetTop);
        }
    }

    void updateFooterViewPosition() {
        int height = getMeasuredHeight();
        footerViewContainer.layout(0, height - pushDistance, getMeasuredWidth(), height - pushDistance + headerHeight);
        View child = getTarget();
        // A pushed footer takes precedence. Otherwise the list follows the header.
        if (child != null && pushDistance > 0) {
            child.setTranslationY(-pushDistance);
        } else {
            updateListenerCallBack();
        }
    }

    /**
     * Spinner of the header: an arc that grows with the pull and turns while refreshing.
     */
    class CircleProgressView extends View implements Runnable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();
        private float progress;
        private int startAngle;
        private boolean onDraw;

        CircleProgressView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
            paint.setColor(0xFFFF4A85);
        }

        void setProgress(float progress) {
            this.progress = progress;
            invalidate();
        }

        void setOnDraw(boolean onDraw) {
            this.onDraw = onDraw;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The inset of twice the stroke width keeps the stroke inside the view's bounds.
            float inset = paint.getStrokeWidth() * 2;
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            // While spinning, the arc is a fixed 270 degrees. While pulling it grows up to 300
            // degrees at full progress.
            canvas.drawArc(bounds, startAngle, onDraw ? 270 : 300 * progress, false, paint);
        }

        @Override
        public void run() {
            while (onDraw) {
                // 10 degrees every 30ms is about one turn per 1.08 seconds. postInvalidate can be
                // called from any thread.
                startAngle = (startAngle + 10) % 360;
                postInvalidate();
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
