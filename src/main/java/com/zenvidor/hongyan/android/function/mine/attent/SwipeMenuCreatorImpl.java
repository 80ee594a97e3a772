/*
 * Builds the swipe menu for a row: one item, 90 dp wide, with a red-orange background and the
 * cancel icon. As the only item, it sits at index 0, the one case SwipeMenuItemClickListener acts
 * on.
 */
package com.zenvidor.hongyan.android.function.mine.attent;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.view.swipelist.SwipeMenu;
import com.zenvidor.hongyan.android.view.swipelist.SwipeMenuCreator;
import com.zenvidor.hongyan.android.view.swipelist.SwipeMenuItem;

class SwipeMenuCreatorImpl implements SwipeMenuCreator{

    final AttentListActivity activity;
    SwipeMenuCreatorImpl(AttentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                0x3F, 0x25)));
        // The 90 dp is converted to pixels, so the item keeps the same physical width on any
        // screen density.
        deleteItem.setWidth(DensityUtils.dpToPx(90.0F));
        // set a icon
        deleteItem.setIcon(R.drawable.icon_cancle);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
