/*
 * ListView adapter that shows PrivilegeDescBean items as rows, each with an icon loaded by
 * Universal Image Loader and a title. A null list counts as zero rows.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PrivilegeAdapter extends BaseAdapter {
    private List<PrivilegeDescBean> privileges;
    private Context context;

    public PrivilegeAdapter(Context context, List<PrivilegeDescBean> privileges) {
        this.privileges = privileges;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (privileges != null) {
            return privileges.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly. With a null list getCount reports 0, so the list view requests
        // no items.
        return privileges.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call without consulting convertView, and a fresh holder
        // is built and stored as the tag each time.
        View contentView = LayoutInflater.from(context).inflate(R.layout.purchase_privilege_item, parent,false);
        PrivilegeViewHolder holder = new PrivilegeViewHolder(contentView);
        contentView.setTag(holder);
        ImageLoader.getInstance().displayImage(privileges.get(position).getIcon(), holder.icon);
        holder.title.setText(privileges.get(position).getTitle());


        return contentView;
    }

    public class PrivilegeViewHolder {
        ImageView icon;
        TextView title;

        public PrivilegeViewHolder(View convertView) {
            icon = (ImageView) convertView.findViewById(R.id.ivPrivilege);
            title = (TextView) convertView.findViewById(R.id.tvPrivilege);
        }
    }
}
