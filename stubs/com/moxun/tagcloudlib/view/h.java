// Stand-in for the tag cloud library's adapter, under the short names the app's calls use: a()
// count, a(context, position, parent) a tag's view, a(position) its popularity, a(view, position,
// depth) shades a tag by its depth (1 front, lower further back); refresh() rebuilds the cloud.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class h {
    private TagCloudView cloudView;

    public abstract int a();

    public abstract View a(Context context, int position, ViewGroup parent);

    public abstract int a(int position);

    public abstract void a(View view, int position, float depth);

    void attach(TagCloudView view) {
        cloudView = view;
    }

    public final void refresh() {
        if (cloudView != null) {
            cloudView.rebuild();
        }
    }
}
