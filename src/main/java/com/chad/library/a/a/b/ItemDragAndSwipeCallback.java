/*
 * Connects RecyclerView's ItemTouchHelper to a draggable adapter by deciding which rows may move,
 * forwarding drag and swipe events to the adapter, and letting the adapter paint behind a swiped
 * row. Rows with one of the fixed view types in isViewCreateByAdapter get no movement flags and no
 * adapter callbacks. onSelectedChanged records the start of a drag or swipe as a boolean tag on
 * the item view, and clearView reads those tags so each end callback fires once and only after a
 * matching start.
 */
package com.chad.library.a.a.b;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.chad.library.R;
import com.chad.library.a.a.BaseItemDraggableAdapter;
import com.chad.library.a.a.BaseQuickAdapter;

/**
 * 可滑动、拖拽 的回调
 */
public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {
    // 适配器
    private BaseItemDraggableAdapter mAdapter;
    // 拖动阈值
    private float mMoveThreshold = 0.1f;
    // 滑动阈值
    private float mSwipeThreshold = 0.7f;
    // 拖动方向
    private int mDragMoveFlags = 15;
    // 滑动方向
    private int mSwipeMoveFlags = 32;

    /**
     * The adapter is used without a null check by several overrides, so it must be non-null.
     */
    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Testing actionState first skips isViewCreateByAdapter on the null holder that
        // ItemTouchHelper passes when a selection clears. State 2 is handled as a drag start and 1
        // as a swipe start.
        if (actionState == 2 && !isViewCreateByAdapter(viewHolder)) {
            mAdapter.onItemDragStart(viewHolder);
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true);
        } else if (actionState == 1 && !isViewCreateByAdapter(viewHolder)) {
            mAdapter.onItemSwipeStart(viewHolder);
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero flags mean ItemTouchHelper never picks fixed-type rows for drag or swipe. Other
        // rows read the flag fields on every call, so setSwipeMoveFlags takes effect on the next
        // call.
        return isViewCreateByAdapter(viewHolder)
                ? ItemTouchHelper.Callback.makeMovementFlags(0, 0)
                : ItemTouchHelper.Callback.makeMovementFlags(mDragMoveFlags, mSwipeMoveFlags);
    }

    /**
     * Returning false for a target of another view type blocks the swap, so onMoved runs only
     * between rows of the same type.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        //不允许不同类型的item之间拖动
        return viewHolder.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (!isViewCreateByAdapter(viewHolder)) {
            mAdapter.onItemSwiped(viewHolder);
        }
    }

    // 固定的 itemViewType 不参与拖拽和滑动
    private boolean isViewCreateByAdapter(RecyclerView.ViewHolder viewHolder) {
        int type = viewHolder.getItemViewType();
        // Each hook in this class excludes these four view types.
        return type == 273
                || type == BaseQuickAdapter.LOADING_VIEW
                || type == 819
                || type == 1365;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return mAdapter.isItemDraggable();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A drag never starts from a long press, so it has to be started explicitly, for example
        // with ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // This is the fraction of the item's width it must travel to count as swiped, so on a
        // 1000px row 0.7 means 700px.
        return mSwipeThreshold;
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return mMoveThreshold;
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == 1 && !isViewCreateByAdapter(viewHolder)) {
            View itemView = viewHolder.itemView;
            c.save();
            // The canvas is clipped to the strip uncovered by the swipe, and its origin moves to
            // that strip's corner. For example, with left=0, right=1080 and dX=-300, the clip is x
            // 780..1080 and the origin is at x=780.
            if (dX > 0) {
                c.clipRect(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + dX, itemView.getBottom());
                c.translate(itemView.getLeft(), itemView.getTop());
            } else {
                c.clipRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                c.translate(itemView.getRight() + dX, itemView.getTop());
            }
            mAdapter.onItemSwiping(c, viewHolder, dX, dY, isCurrentlyActive);
            c.restore();
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (isViewCreateByAdapter(viewHolder)) {
            return;
        }
        // A view that was never dragged has no tag, and casting null to boolean would throw.
        // Resetting the tag to false stops a later clearView from repeating onItemDragEnd.
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null && (boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support)) {
            mAdapter.onItemDragEnd(viewHolder);
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false);
        }
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null && (boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support)) {
            mAdapter.onItemSwipeClear(viewHolder);
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false);
        }
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        mAdapter.onItemDragMoving(viewHolder, target);
    }

    public void setSwipeMoveFlags(int swipeFlags) {
        this.mSwipeMoveFlags = swipeFlags;
    }
}
