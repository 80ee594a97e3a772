/*
 * Shows a popup holding a staggered grid of card modules, with a triangle arrow pointing at an
 * anchor view. Callers add modules with addCardModule, call build once to hand them to the
 * adapter, then call showAsDropDown. Positioning measures the content, picks a side, shows the
 * window and posts a PopupPositionTask that aligns the arrow once the window is laid out.
 * Subclasses supply the column count and width, which initView reads from the constructor before
 * any subclass field is set.
 */
package com.zenvidor.hongyan.android.function.infocard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.infocard.module.InfoCardModule;
import com.zenvidor.hongyan.android.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class InfoCard extends PopupWindow {

    private Context context;
    private LinearLayout container;
    private List<InfoCardModule> cardModules;
    private InfoCardAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Package-visible so PopupPositionTask can set the arrow margin; only one of the two arrows is
     * visible at a time.
     */
    TriangleView triangleTop;
    TriangleView triangleBottom;
    private int yOffset = 0;

    private int margin = 0;

    private Map<String, Object> extras;

    public InfoCard(Context context) {
        super(context);
        this.context = context;
        cardModules = new ArrayList<>();
        adapter = new InfoCardAdapter(context);
        extras = new HashMap<>();
        initView();
    }

    public Context getContext() {
        return context;
    }

    private void submitCards() {
        adapter.addCards(cardModules);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         View view = inflater.inflate(R.layout.popup_info_card_base, null);
        container = (LinearLayout)view.findViewById(R.id.ll_container);
        recyclerView = (RecyclerView)view.findViewById(R.id.rv_card);
        triangleTop = (TriangleView)view.findViewById(R.id.triangleView_top);
        triangleBottom = (TriangleView)view.findViewById(R.id.triangleView_bottom);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(getColumnCount(), StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled (false);
        // Below API 23 the height is set to wrap content through setWindowLayoutMode, and the 0
        // width mode keeps the width given by setWidth.
        if (Build.VERSION.SDK_INT < 23) {
            setWindowLayoutMode(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        setContentView(view);
        setWidth(popupWidth());
        setOutsideTouchable(true);
        // Touches outside the window arrive as ACTION_OUTSIDE and dismiss the popup.
        setTouchInterceptor(new OutsideTouchDismisser(this));
        setBackgroundDrawable(new ColorDrawable(0));

    }

    public abstract int getColumnCount();

    public abstract int popupWidth();

    /**
     * Appends the collected modules to the adapter; calling it again appends the same modules a
     * second time.
     */
    public InfoCard build() {
        submitCards();
        return this;
    }

    public void dismiss() {
        super.dismiss();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    public void notifyCardsChanged() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void showAsDropDown(View anchor) {
        positionPopup(anchor);
    }

    private void positionPopup(View anchor) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int[] anchorPoint = new int[2];
        anchor.getLocationOnScreen(anchorPoint);
        int anchorLeft = anchorPoint[0];
        int anchorTop = anchorPoint[1];
        int anchorRight = anchorLeft + anchor.getWidth();
        int anchorBottom = anchorTop + anchor.getHeight();
        Display display = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        int paddingLeft = container.getPaddingLeft();
        int paddingRight = container.getPaddingRight();

        // Measured with UNSPECIFIED specs, so the sizes are the content's natural size rather than
        // limits set by the screen.
        container.measure(widthSpec, heightSpec);
        recyclerView.measure(widthSpec, heightSpec);
        int recyclerViewWidth = recyclerView.getMeasuredWidth();
        int recyclerViewHeight = recyclerView.getMeasuredHeight();
        triangleTop.measure(widthSpec, heightSpec);
        int triangleWidth = triangleTop.getMeasuredWidth();
        int triangleHeight = triangleTop.getMeasuredHeight();
        int popupHeight = container.getMeasuredHeight();

        // Pins the list to its measured height at full parent width (-1 is MATCH_PARENT), so later
        // layout passes keep that height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                recyclerViewHeight);
        recyclerView.setLayoutParams(params);

        // When the popup would reach the bottom of the display below the anchor, the lower arrow
        // is shown; otherwise the upper one is.
        if ((anchorBottom + popupHeight >= screenHeight)) {
            triangleTop.setVisibility(View.GONE);
            triangleBottom.setVisibility(View.VISIBLE);
            yOffset = -popupHeight - anchor.getHeight();
        }else {
            triangleTop.setVisibility(View.VISIBLE);
            triangleBottom.setVisibility(View.GONE);
        }

        // Posted so it runs after the window is shown and laid out, when the content's real screen
        // position can be read.
        getContentView().post(new PopupPositionTask(this, anchorRight, anchorLeft, paddingLeft, triangleWidth, anchorBottom, popupHeight, screenHeight));
        int[] position = computeAnchorLocation(anchor, container);

        // The position is read as screen coordinates from the top-left.
        showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, position[0], position[1]);
    }

    public InfoCard addCardModule(InfoCardModule module) {
        cardModules.add(module);
        return this;
    }

    /**
     * Replaces any earlier value stored under the same name.
     */
    public InfoCard putExtra(String name, Object value) {
        if(extras.containsKey(name)) {
            extras.remove(name);
        }
        extras.put(name,value);
        return this;
    }

    public Object getExtra(String name) {
        return extras.get(name);
    }

    /**
     * Places the popup above the anchor when the space below it is smaller than the popup height,
     * and directly under it otherwise; x is always the anchor's left edge. Example: anchor top
     * 1500, height 100, screen 1920 and popup 400 leave 320 below, so y becomes 1500 - 400 = 1100.
     */
    private int[] computeAnchorLocation(View anchor, View container) {
        int[] position = new int[2];

        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int anchorHeight = anchor.getHeight();

        int screenHeight = DensityUtils.screenHeight;
        // A spec of 0 is UNSPECIFIED with size 0, which measures the content at its natural size.
        container.measure(0, 0);
        int popupHeight = container.getMeasuredHeight();

        boolean onTop = (screenHeight - loc[1] - anchorHeight) < popupHeight;
        if(onTop) {
                position[0] = loc[0];
                position[1] = loc[1] - popupHeight;
        }else {
            position[0] = loc[0];
            position[1] = loc[1] + anchorHeight;
        }

        return position;
    }
}
