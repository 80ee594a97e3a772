/*
 * Feeds VipFragment's plan grid with one cell per SvipConfigBean. Each cell shows the plan name
 * (forever, or a month count), its show_money price and an optional send-gold line, and its
 * content layout is enabled to mark the selected plan. The selection comes from the shared
 * CommentDraftCache draft index, which SvipItemClickListener2 sets on a tap and VipFragment resets
 * to -1 on detach. While the index is -1, the config's default index decides the selection.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

public class VipConfigAdapter extends BaseAdapter {
    private VIPConfigKlBean config;
    private Context context;

    public VipConfigAdapter(Context context) {
        this.context = context;
    }

    /**
     * Triggers a redraw so the grid picks up the new plan list.
     */
    public void setConfig(VIPConfigKlBean config) {
        this.config = config;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 until setConfig supplies a config with a plan list, so the grid asks getView
        // and getItem for no positions before then.
        return this.config != null && this.config.getSvip_config() != null?this.config.getSvip_config().size():0;
    }

    @Override
    public Object getItem(int position) {
        return this.config.getSvip_config().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0; the grid's click listener relies on position instead.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.purchase_dialog_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // First pass: enables only the cell whose position equals the stored draft index.
        if(position == com.zenvidor.hongyan.android.audioplay.CommentDraftCache.getInstance(this.context).getDraftIndex()) {
            holder.content.setEnabled(true);
        } else {
            holder.content.setEnabled(false);
        }

        // Second pass, for the default cell or for every cell when there is only one plan: it is
        // enabled if no tap has been stored (index -1), and otherwise only if it is the tapped
        // cell. Example: with default 1 and draft -1, cell 1 is enabled; after a tap on cell 2,
        // cell 1 is disabled here and cell 2 was enabled by the first pass.
        if(position == this.config.getDefault_selected_index() || this.config.getSvip_config().size() == 1) {
            if(com.zenvidor.hongyan.android.audioplay.CommentDraftCache.getInstance(this.context).getDraftIndex() == -1) {
                holder.content.setEnabled(true);
            } else if(position == com.zenvidor.hongyan.android.audioplay.CommentDraftCache.getInstance(this.context).getDraftIndex()) {
                holder.content.setEnabled(true);
            } else {
                holder.content.setEnabled(false);
            }
        }

        VIPConfigKlBean.SvipConfigBean item = this.config.getSvip_config().get(position);
        String name;
        if(item.getForever_vip() == 1) {
            name = ResourceUtils.getString2(R.string.str_vip_forever);
            holder.recommendIcon.setVisibility(View.VISIBLE);
        } else {
            name = this.context.getString(R.string.str_vip_month_desc2, new Object[]{Integer.valueOf(item.getMonth())});
            holder.recommendIcon.setVisibility(View.GONE);
        }
        holder.name.setText(name);
        holder.price.setText(this.context.getString(R.string.str_vip_price_desc, new Object[]{Integer.valueOf(item.getShow_money())}));
        // Both branches set visibility, so a recycled cell never keeps the send-gold line or text
        // from an earlier plan; the recommend icon is handled the same way above.
        if(item.getSonggold() > 0L) {
            holder.sendGold.setVisibility(View.VISIBLE);
            holder.sendGold.setText(this.context.getString(R.string.msg_send_gold, new Object[]{Integer.valueOf(item.getSonggold())}));
        } else {
            holder.sendGold.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the five child views of purchase_dialog_item and is stored as the cell's tag, so
     * recycled cells skip findViewById.
     */
    public class ViewHolder {
        TextView price;
        RelativeLayout content;
        TextView name;
        TextView sendGold;
        ImageView recommendIcon;

        public ViewHolder(View view) {
            this.price = (TextView)view.findViewById(R.id.tv_price);
            this.content = (RelativeLayout)view.findViewById(R.id.content_rl);
            this.name = (TextView)view.findViewById(R.id.tv_item_name);
            this.sendGold = (TextView)view.findViewById(R.id.tv_send_gold);
            this.recommendIcon = (ImageView)view.findViewById(R.id.iv_vip_recomm);
        }
    }
}
