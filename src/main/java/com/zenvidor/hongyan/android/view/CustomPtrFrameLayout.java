package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh frame with the app's loading header.
 */
public class CustomPtrFrameLayout extends PtrFrameLayout {
    private CustomPtrHeader header;

    public CustomPtrFrameLayout(Context context) {
        this(context, null);
    }

    public CustomPtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only created here. It is put in place once the XML children exist.
        header = new CustomPtrHeader(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only for inflated layouts. A frame built in code must call setupHeader itself.
        setupHeader(true);
    }

    /**
     * Puts the loading header in place and allows pulling when enabled is true.
     */
    public void setupHeader(boolean enabled) {
        // The check keeps repeated calls from registering the header as a UI handler twice.
        if (getHeaderView() != header) {
            setHeaderView(header);
            addPtrUIHandler(header);
        }
        // Passing false also turns pulling off.
        setEnabled(enabled);
    }

    public CustomPtrHeader getCustomPtrHeader() {
        return header;
    }

    /**
     * Shows on the header whether the refresh succeeded.
     */
    public void setRefreshStatu(boolean success) {
        header.setRefreshStatu(success);
    }

    /**
     * Both of these are setEnabled, the same switch that setupHeader sets.
     */
    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setPullEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void startRefresh() {
        autoRefresh();
    }

    public void stopRefresh() {
        refreshComplete();
    }
}
