/*
 * Lists privilege entries, each with an icon and a title, for an AdapterView, placing them
 * alternately on the left and right. Each row is built afresh from the layout rather than reusing
 * convertView, and its image is loaded through ImageLoaderHelper.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

import java.util.List;

public class PrivilegeAdapter2 extends BaseAdapter {

    public PrivilegeAdapter2(Context context, List<PrivilegeDescBean> data) {
        this.privileges = data;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return privileges == null ? 0 : privileges.size();
    }

    @Override
    public Object getItem(int position) {
        return privileges.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports an id of 0.
        return 0;
    }

    private List<PrivilegeDescBean> privileges;
    private Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated against the parent without attaching to it, so the parent's layout params apply
        // to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.purchase_gold_privilege_item, parent, false);

        PrivilegeViewHolder holder = new PrivilegeViewHolder(view);
        view.setTag(holder);
        // Position 0 gives 1, which is odd, so the row goes left; position 1 gives 2, which is
        // even, so it goes right, and so on.
        holder.container.setGravity((position + 1) % 2 == 0 ? Gravity.CENTER_VERTICAL | Gravity.RIGHT :
                Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // Both the icon and the title are read from the entry at this position.
        ImageLoaderHelper.getInstance().displayImage(privileges.get(position).getIcon(), holder.icon);
        holder.title.setText(privileges.get(position).getTitle());
        return view;
    }

    public class PrivilegeViewHolder {

        public PrivilegeViewHolder(View view) {
            container = (LinearLayout) view.findViewById(R.id.llPrivilege);
            icon = (ImageView) view.findViewById(R.id.ivPrivilege);
            title = (TextView) view.findViewById(R.id.tvPrivilege);
        }

        LinearLayout container;
        ImageView icon;
        TextView title;
    }
}
