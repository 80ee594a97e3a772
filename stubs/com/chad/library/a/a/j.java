// Stand-in for the adapter library's base view holder, under the short names the app's calls use
// (a(adapter) binds it to its adapter, a(id, text) sets a TextView's text, b(id, visible) shows or
// removes a view, b(id, resId) sets an ImageView's image); getView looks a child up once and keeps it.
package com.chad.library.a.a;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class j extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private i adapter;

    public j(View view) {
        super(view);
    }

    protected j a(i adapter) {
        this.adapter = adapter;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public j a(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public j b(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public j b(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }
}
