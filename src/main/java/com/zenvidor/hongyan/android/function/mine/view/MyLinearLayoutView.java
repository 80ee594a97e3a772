/*
 * ViewGroup that places its children left to right and wraps them onto new rows, with 2-pixel
 * gaps. onMeasure measures every child at its natural size, then measures this view with the
 * default logic. onLayout places each child from those measured sizes.
 */
package com.zenvidor.hongyan.android.function.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MyLinearLayoutView extends ViewGroup {
    public MyLinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = this.getChildCount();
        int curWidth, curHeight, curLeft, curTop;

        // After this, right holds the available width.
        right -= left;
        left = 0;
        top = 0;
        curLeft = left;
        //当前所在的行
        int row = 0;

        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);
            //当前的子元素的宽高
            curWidth = childView.getMeasuredWidth();
            curHeight = childView.getMeasuredHeight();
            //设置子元素在容器里面的布局
            curLeft += curWidth+2;//curLeft是上一个子元素的右边缘，在加上自身的宽度，再加上2是作为两个子元素的间隙
            // This is the child's bottom edge, with the row height taken from this child alone.
            // For example, with height 40, row 0 gives 42 and row 1 gives 84.
            curTop = row*(curHeight+2)+2+curHeight+top;

           // A wrapped child starts a new row at left. Positions use this view's own coordinates,
           // with left and top at 0.
           if (curLeft > right) {
              //换行
               row++;
               curTop = (curHeight+2)*row+2+curHeight+top;
               // For example, a wrapped child 100 wide is placed from 2 to 102.
               curLeft = curWidth+2+left;
           }
           childView.layout(curLeft - curWidth, curTop - curHeight, curLeft, curTop);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       //测量所有的子元素
        for(int i=0;i<getChildCount();i++){
            View childView = getChildAt(i);
            // measure(0, 0) passes UNSPECIFIED specs with size 0, so each child reports the size
            // it wants.
            childView.measure(0,0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public MyLinearLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
