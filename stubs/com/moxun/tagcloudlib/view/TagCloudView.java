// Stand-in for the tag cloud library's TagCloudView, written from the app's calls: places the
// adapter's tag views evenly on a sphere seen from the front, nearer tags larger and brighter;
// dragging turns the sphere, and a(x, y) turns it by those amounts.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TagCloudView extends ViewGroup {
    private TagsAdapter adapter;
    private float[][] points = new float[0][];
    private float lastX;
    private float lastY;

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagsAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        rebuild();
    }

    void rebuild() {
        removeAllViews();
        int count = adapter.getCount();
        points = new float[count][];
        for (int i = 0; i < count; i++) {
            // evenly spread points on the unit sphere
            double phi = Math.acos(-1.0 + (2.0 * i + 1.0) / count);
            double theta = Math.sqrt(count * Math.PI) * phi;
            points[i] = new float[]{(float) (Math.cos(theta) * Math.sin(phi)),
                    (float) (Math.sin(theta) * Math.sin(phi)), (float) Math.cos(phi)};
            addView(adapter.getView(getContext(), i, this));
        }
        requestLayout();
    }

    /**
     * Turns the sphere about the x axis by x and the y axis by y (radians).
     */
    public void a(float x, float y) {
        double cosX = Math.cos(x);
        double sinX = Math.sin(x);
        double cosY = Math.cos(y);
        double sinY = Math.sin(y);
        for (float[] p : points) {
            double py = p[1] * cosX - p[2] * sinX;
            double pz = p[1] * sinX + p[2] * cosX;
            double px = p[0] * cosY + pz * sinY;
            p[2] = (float) (pz * cosY - p[0] * sinY);
            p[0] = (float) px;
            p[1] = (float) py;
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int centerX = (r - l) / 2;
        int centerY = (b - t) / 2;
        float radius = Math.min(centerX, centerY) * 0.8f;
        for (int i = 0; i < getChildCount() && i < points.length; i++) {
            View child = getChildAt(i);
            float[] p = points[i];
            // depth 1 in front, 1/3 at the back
            float depth = (p[2] + 2f) / 3f;
            int x = centerX + (int) (p[0] * radius) - child.getMeasuredWidth() / 2;
            int y = centerY + (int) (p[1] * radius) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            child.setScaleX(depth);
            child.setScaleY(depth);
            child.setZ(depth);
            adapter.onThemeColorChanged(child, i, depth);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float size = Math.max(1, Math.min(getWidth(), getHeight()));
                a((event.getY() - lastY) / size * 2f, (lastX - event.getX()) / size * 2f);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
