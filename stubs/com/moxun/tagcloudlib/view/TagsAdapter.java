// Stand-in for the tag cloud library's adapter, written from the app's calls: getCount(), getView
// a tag's view, getPopularity(position), onThemeColorChanged(view, position, depth) shades a tag by
// its depth (1 front, lower further back); refresh() rebuilds the cloud.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {
    private TagCloudView cloudView;

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract int getPopularity(int position);

    public abstract void onThemeColorChanged(View view, int position, float depth);

    void attach(TagCloudView view) {
        cloudView = view;
    }

    public final void refresh() {
        if (cloudView != null) {
            cloudView.rebuild();
        }
    }
}
