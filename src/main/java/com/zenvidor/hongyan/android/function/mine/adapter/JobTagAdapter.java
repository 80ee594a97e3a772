/*
 * List adapter for job tag strings that highlights one selected tag, keeping the selected position
 * in CommentDraftCache's max count rather than in the adapter. setSelectedItem records a pending
 * title. On the next getView calls the cached value is reset to -1, and the row whose text equals
 * the title is highlighted, its position stored in the cache and the title cleared. While no title
 * is pending, a row is highlighted only when its position equals the cached value.
 */
package com.zenvidor.hongyan.android.function.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.CommentDraftCache;

import java.util.List;

public class JobTagAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<String> items;
    private int selectedIndex = -1;
    private String selectedItem = null;


    public JobTagAdapter(Context c) {
        inflater = LayoutInflater.from(c);
        selectedIndex = CommentDraftCache.getInstance(c).getMaxCount();
    }

    public void setItems(List<String> items) {
        this.items = items;

    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (items != null) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        TagLabelHolder h = null;
        if (convertView == null) {
            // Inflated with a null parent and reused through the TagLabelHolder tag, so
            // findViewById runs only once per new row view.
            convertView = inflater.inflate(R.layout.job_tag_item, null);
            h = new TagLabelHolder();
            h.label = convertView.findViewById(R.id.tag);
            convertView.setTag(h);
        } else {
            h = (TagLabelHolder) convertView.getTag();
        }
        h.label.setText(items.get(position));

        // While a title is pending, each drawn row resets the cache to -1 first. For example, with
        // items A, B, C, a cached 1 and a pending C, rows 0 and 1 draw unselected and row 2 draws
        // selected and stores 2.
        if (selectedItem != null) {
            CommentDraftCache.getInstance(convertView.getContext()).setMaxCount(-1);
        }

        // A match consumes the pending title, so later rows fall back to the cached position; if
        // no row matches, the title stays pending and no row is highlighted.
        if (selectedItem != null && selectedItem.equals(items.get(position))) {
            h.label.setBackgroundResource(R.drawable.job_tag_bg_selected);
            // Opaque white text on the selected background; unselected rows use opaque 0x4d4d4d
            // grey.
            h.label.setTextColor(0xffffffff);
            CommentDraftCache.getInstance(convertView.getContext()).setMaxCount(position);
            selectedItem = null;
        } else {
            if (position == CommentDraftCache.getInstance(convertView.getContext()).getMaxCount()) {
                h.label.setBackgroundResource(R.drawable.job_tag_bg_selected);
                h.label.setTextColor(0xffffffff);
            } else {
                h.label.setBackgroundResource(R.drawable.job_tag_bg_unselected);
                h.label.setTextColor(0xff4d4d4d);
            }
        }


        return convertView;
    }

    private class TagLabelHolder {
        TextView label = null;
    }

    public void setSelectedItem(String title) {
        selectedItem = title;
    }
}
