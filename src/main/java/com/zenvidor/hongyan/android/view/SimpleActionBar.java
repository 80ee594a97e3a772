package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

/**
 * Title bar of the screens: a back icon, a centred title and a row of menu items on the right.
 * Menu item clicks go to clickListener.
 */
public class SimpleActionBar extends RelativeLayout {
    View.OnClickListener clickListener;
    private ImageView backIcon;
    private TextView titleView;
    private LinearLayout menuLayout;
    private int menuItemPaddingLeft;

    public SimpleActionBar(Context context) {
        this(context, null);
    }

    public SimpleActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_simple_action_bar, this, true);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        titleView = (TextView) findViewById(R.id.action_bar_title);
        menuLayout = (LinearLayout) findViewById(R.id.action_bar_menu);
        menuItemPaddingLeft = getResources().getDimensionPixelSize(R.dimen.action_bar_menu_padding);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.action_bar_height));
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleSize(float sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backIcon.setOnClickListener(listener);
    }

    public void setOnMenuItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setBackIcon(int resId) {
        backIcon.setImageResource(resId);
    }

    public void setBackIcon(Drawable drawable) {
        backIcon.setImageDrawable(drawable);
    }

    public void hideBackIcon() {
        backIcon.setVisibility(View.GONE);
    }

    public void hideBackButton() {
        hideBackIcon();
    }

    public void addMenuItem(String text, int id) {
        TextView item = createTextItem(text, id);
        item.setOnClickListener(new ActionBarClickForwarderA(this));
        menuLayout.addView(item);
    }

    public void addMenuItem(String text, int id, int colorRes) {
        TextView item = createTextItem(text, id);
        item.setTextColor(getResources().getColorStateList(colorRes));
        item.setOnClickListener(new ActionBarClickForwarderB(this));
        // first: the screens recolour it by removing item 0 and adding it again
        menuLayout.addView(item, 0);
    }

    public void addMenuItem(int iconRes, int id) {
        ImageView item = new ImageView(getContext());
        item.setId(id);
        item.setImageResource(iconRes);
        item.setScaleType(ImageView.ScaleType.CENTER);
        item.setPadding(menuItemPaddingLeft, 0, menuItemPaddingLeft, 0);
        item.setOnClickListener(new ActionBarClickForwarderC(this));
        menuLayout.addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addMenu(String text, int id, int colorRes) {
        addMenuItem(text, id, colorRes);
    }

    public void addColoredMenuItem(String text, int id, int colorRes) {
        addMenuItem(text, id, colorRes);
    }

    public void addTextMenuItem(String text, int id, int colorRes) {
        addMenuItem(text, id, colorRes);
    }

    public void setMenuItem(String text, int id) {
        clearMenu();
        addMenuItem(text, id);
    }

    public void setMenuItem(String text, int id, int colorRes) {
        clearMenu();
        addMenuItem(text, id, colorRes);
    }

    public void setMenuIcon(int iconRes, int id) {
        clearMenu();
        addMenuItem(iconRes, id);
    }

    public void removeMenuItem(int index) {
        if (index >= 0 && index < menuLayout.getChildCount()) {
            menuLayout.removeViewAt(index);
        }
    }

    public void clearMenu(int index) {
        removeMenuItem(index);
    }

    public void clearMenu() {
        menuLayout.removeAllViews();
    }

    public void initMenu() {
        clearMenu();
    }

    public void initMenuItem() {
        clearMenu();
    }

    public void setMenuItemPaddingLeft(int padding) {
        menuItemPaddingLeft = padding;
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            View item = menuLayout.getChildAt(i);
            item.setPadding(padding, item.getPaddingTop(), item.getPaddingRight(), item.getPaddingBottom());
        }
    }

    /** White background with dark title and back arrow. */
    public void applyDefaultStyle() {
        setBackgroundColor(Color.WHITE);
        titleView.setTextColor(getResources().getColor(R.color.action_bar_title));
        backIcon.setImageResource(R.drawable.back_black);
    }

    /** Over a picture: see-through background, white title and back arrow. */
    public void setTransparentStyle() {
        setBackgroundColor(Color.TRANSPARENT);
        titleView.setTextColor(Color.WHITE);
        backIcon.setImageResource(R.drawable.back_white);
    }

    public void applyStyle() {
        setTransparentStyle();
    }

    /** Large bold title, as on the sign-in screens. */
    public void applyTitleStyle() {
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private TextView createTextItem(String text, int id) {
        TextView item = new TextView(getContext());
        item.setId(id);
        item.setText(text);
        item.setGravity(android.view.Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.setTextColor(getResources().getColor(R.color.action_bar_title));
        item.setPadding(menuItemPaddingLeft, 0, menuItemPaddingLeft, 0);
        item.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return item;
    }
}
