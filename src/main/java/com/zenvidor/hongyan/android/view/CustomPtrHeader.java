/*
 * Pull-to-refresh header for a PtrFrameLayout that shows an icon and a status text in response to
 * the frame's UI callbacks. Prepare shows the header with the pull prompt, position changes swap
 * between pull and release prompts as the drag crosses the refresh offset, begin starts the icon
 * animation, and complete hides the header again. Callers can report the outcome through
 * setRefreshStatu and can observe drag positions through the position listener.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class CustomPtrHeader extends FrameLayout implements PtrUIHandler {

    private View loadingView;
    private ImageView iconView;
    private TextView textView;

    private LinearLayout container;
    private int defaultColor;
    private int successColor;

    public interface OnPositionChangeListener {
        public void onPositionChanged(int y);
    }

    private OnPositionChangeListener positionChangeListener;

    public CustomPtrHeader(Context context) {
        this(context, null);
    }

    public CustomPtrHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPtrHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        defaultColor = getContext().getResources().getColor(R.color.loading_default);
        successColor = getContext().getResources().getColor(R.color.loading_success);
        // Passing this header as root attaches the layout to it and makes inflate return the
        // header itself, so loadingView's visibility shows or hides the whole header.
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loading_bar, this);
        loadingView.setVisibility(View.GONE);

        iconView = (ImageView) loadingView.findViewById(R.id.icon);
        textView = (TextView) loadingView.findViewById(R.id.text);
        container = (LinearLayout) loadingView.findViewById(R.id.loading_bar);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        loadingView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.loading_red);
        textView.setTextColor(defaultColor);
        textView.setText(getResources().getString(R.string.loading_refresh_pull));
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Resetting the icon undoes any success or fail icon left by setRefreshStatu; the cast
        // below throws ClassCastException if loading_red is not an AnimationDrawable.
        iconView.setImageResource(R.drawable.loading_red);
        ((AnimationDrawable) iconView.getDrawable()).start();
        textView.setText(R.string.loading_refresh);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        iconView.setImageResource(R.drawable.loading_red);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                   PtrIndicator ptrIndicator) {
        // While the frame is refreshing the header neither notifies the listener nor changes its text.
        if (frame.isRefreshing()) {
            return;
        }

        final int threshold = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // The listener hears every position while not refreshing, before any crossing check.
        if (positionChangeListener != null) {
            positionChangeListener.onPositionChanged(currentPos);
        }

        // Text changes only when a drag crosses the refresh offset, and only under touch with
        // status 2. For threshold 100, a move from lastPos 95 to currentPos 105 shows the release
        // prompt and 105 to 95 the pull prompt; landing exactly on 100 matches neither branch.
        if (currentPos < threshold && lastPos >= threshold) {
            if (isUnderTouch && status == 2) {
                textView.setTextColor(defaultColor);
                textView.setText(getResources().getString(R.string.loading_refresh_pull));
            }
        } else if (currentPos > threshold && lastPos <= threshold) {
            if (isUnderTouch && status == 2) {
                textView.setTextColor(defaultColor);
                textView.setText(getResources().getString(R.string.loading_refresh_release));
            }
        }

    }

    /**
     * Returns the LinearLayout found by id inside the inflated layout, not this header.
     */
    public View getContainer() {
        return container;
    }

    public void setOnPositionChangeListener(OnPositionChangeListener positionChangeListener) {
        this.positionChangeListener = positionChangeListener;
    }

    public void setRefreshStatu(boolean success) {
        // On failure only the text and icon change; the text keeps its current color, which
        // prepare and the position handler set to defaultColor.
        textView.setText(success ? R.string.loading_refresh_success : R.string.loading_refresh_fail);
        if (success) {
            textView.setTextColor(successColor);
        }
        iconView.setImageResource(success ? R.drawable.loading_success : R.drawable.loading_fail);
    }
}
