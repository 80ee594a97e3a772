package com.zenvidor.hongyan.android.view.swipelist;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A list row that can slide its content to the left, uncovering its menu buttons behind it.
 */
public class SwipeItemView extends FrameLayout {
    private View contentView;
    private final LinearLayout menuView;
    private int menuWidth;
    /**
     * Rewritten by the adapter on every bind; menu clicks and swipe callbacks report it.
     */
    int position;

    SwipeItemView(Context context, View contentView, SwipeMenu menu, SwipeMenuListView listView) {
        super(context);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            View itemView = items.get(i).createView();
            // i is the item's place in menu order and becomes the index reported on click.
            itemView.setOnClickListener(new MenuItemClickListener(listView, this, menu, i));
            menuView.addView(itemView, new LinearLayout.LayoutParams(items.get(i).getWidth(), LayoutParams.MATCH_PARENT));
            // The total width is the farthest the content can slide: two 90 px items give 180.
            menuWidth += items.get(i).getWidth();
        }
        // Added before the content, so the content draws over the menu and hides it until slid.
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        setContentView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        // The old content is removed so the row never holds two content views.
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The row keeps its content's tag, so adapters find their holder on it.
     */
    @Override
    public Object getTag() {
        return contentView.getTag();
    }

    void swipe(float offset) {
        // Held within -menuWidth..0: dragging right reveals nothing, and -250 against a 180 px
        // menu stops at -180.
        contentView.setTranslationX(Math.max(-menuWidth, Math.min(0, offset)));
    }

    public boolean isOpen() {
        // Any leftward offset counts, including a partial drag or a close still animating.
        return contentView.getTranslationX() < 0;
    }

    /**
     * Settles open when slid past half the menu, else closed.
     */
    void settle() {
        // With a 180 px menu the threshold is 90: slid 91 opens, slid 90 closes.
        if (-contentView.getTranslationX() > menuWidth / 2f) {
            contentView.animate().translationX(-menuWidth).start();
        } else {
            closeMenu();
        }
    }

    public void closeMenu() {
        contentView.animate().translationX(0).start();
    }

    private static class MenuItemClickListener implements OnClickListener {
        final SwipeMenuListView listView;
        final SwipeItemView row;
        final SwipeMenu menu;
        final int index;

        MenuItemClickListener(SwipeMenuListView listView, SwipeItemView row, SwipeMenu menu, int index) {
            this.listView = listView;
            this.row = row;
            this.menu = menu;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // position is read at click time, so it is the row's current binding.
            row.closeMenu();
            listView.onMenuItemClick(row.position, menu, index);
        }
    }
}
