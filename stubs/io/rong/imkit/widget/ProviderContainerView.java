// Stand-in for the IM SDK's ProviderContainerView (written from the app's calls; not the vendor's code):
// the frame a list row keeps a provider's view in; the view is made once per provider and reused.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import io.rong.imkit.widget.provider.IContainerItemProvider;

public class ProviderContainerView extends FrameLayout {
    private IContainerItemProvider current;

    public ProviderContainerView(Context context) {
        super(context);
    }

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The provider's view in this container, made by its newView when the provider changed. */
    public View inflate(IContainerItemProvider provider) {
        if (provider == current && getChildCount() > 0) {
            return getChildAt(0);
        }
        removeAllViews();
        View view = provider.newView(getContext(), this);
        if (view.getLayoutParams() == null) {
            addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        } else {
            addView(view);
        }
        current = provider;
        return view;
    }

    public void containerViewLeft() {
        place(Gravity.LEFT);
    }

    public void containerViewRight() {
        place(Gravity.RIGHT);
    }

    public void containerViewCenter() {
        place(Gravity.CENTER_HORIZONTAL);
    }

    private void place(int gravity) {
        if (getChildCount() > 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getChildAt(0).getLayoutParams();
            params.gravity = gravity;
            getChildAt(0).setLayoutParams(params);
        }
    }
}
