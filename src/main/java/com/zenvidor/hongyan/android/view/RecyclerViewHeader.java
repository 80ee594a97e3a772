package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Header laid over the top of a RecyclerView: the list leaves room for it above its first row and
 * the header scrolls away with the list.
 */
public class RecyclerViewHeader extends RelativeLayout {
    /**
     * Read on attaching, to move the header up by the distance already scrolled.
     */
    int scrolledDistance;
    private RecyclerView recyclerView;
    private HeaderSpaceDecoration decoration;
    private HeaderScrollListener scrollListener;
    private int numberOfChildren;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Attaching again (after a height change) replaces the previous room and listener.
     *
     * @param headerAlreadyAligned true when the layout already places the header at the list's top
     */
    public void attachTo(RecyclerView recycler, boolean headerAlreadyAligned) {
        // The old decoration and listener are removed first, so the room is not added twice and
        // the old list stops moving the header.
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(decoration);
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = recycler;
        decoration = new HeaderSpaceDecoration();
        scrollListener = new HeaderScrollListener(this);
        recycler.addItemDecoration(decoration, 0);
        recycler.addOnScrollListener(scrollListener);
        if (!headerAlreadyAligned) {
            // For example, after 120 px of scrolling the header sits at -120.
            setTranslationY(-scrolledDistance);
        }
    }

    /**
     * How many first items sit under the header; 0 takes the grid's span count.
     */
    public void setNumberOfChildren(int numberOfChildren) {
        this.numberOfChildren = numberOfChildren;
    }

    private int getHeaderHeight() {
        // A positive height in the layout params wins, since getHeight() is 0 before layout.
        // WRAP_CONTENT and MATCH_PARENT are negative and fall back to the laid-out height. A GONE
        // header takes no room.
        int height = getLayoutParams() != null && getLayoutParams().height > 0 ? getLayoutParams().height : getHeight();
        return getVisibility() == GONE ? 0 : height;
    }

    private class HeaderSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int spanCount = 1;
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            }
            // A positive numberOfChildren overrides the span count. With a 3-span grid and 0, the
            // first 3 items get the room.
            if (numberOfChildren > 0) {
                spanCount = numberOfChildren;
            }
            int position = parent.getChildAdapterPosition(view);
            // Views without an adapter position (-1) get no room.
            if (position >= 0 && position < spanCount) {
                outRect.top = getHeaderHeight();
            }
        }
    }
}
