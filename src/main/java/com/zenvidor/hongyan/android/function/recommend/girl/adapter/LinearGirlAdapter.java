/*
 * Turns the single-column girl list into rows showing distance, online status and a say-hello
 * button, reusing MicroItemClickListener for everything else. Because VIEWTYPE_NEARGIRL has the
 * same value as the parent's VIEWTYPE_GIRL, every girl row gets a NearGirlHolder here instead of a
 * GirlCellView, while banner and loading rows still come from the parent. The footer placeholder
 * is replaced by a 50 dp blank row. Say-hello state lives in BeautyCache, so a button disabled
 * once stays disabled whenever its row is rebound.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.recommend.girl.BeautyCache;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.function.recommend.girl.view.GirlInfoTagLayout;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.utils.ToastUtils;

public class LinearGirlAdapter extends MicroItemClickListener {
    private static final int	VIEWTYPE_NEARGIRL		= 2;

    /**
     * Used by the holders to reach BeautyCache and to check the network.
     */
    private Context context;

    public LinearGirlAdapter(Context context){
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder = null;
        if (type == VIEWTYPE_NEARGIRL) {
            return new NearGirlHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.neargirl_item, parent, false));
        } else if (type == VIEWTYPE_EMPTY) {
            View view = new View(parent.getContext());
            holder = new EmptyHolder(view);
            // Unlike the parent's 1 px placeholder, this footer is 50 dp tall.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(50f));
            holder.itemView.setLayoutParams(params);
            return holder;
        }

        return super.onCreateViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos){
        if (holder == null) {
            return;
        }
        if (holder instanceof NearGirlHolder) {
            // getGirl skips the banner position when the bean has adverts, e.g. pos 1 gives
            // girls[0].
            GirlBean bean = getGirl(pos);
            ((NearGirlHolder) holder).bind(bean);
            holder.itemView.setTag(bean);
            holder.itemView.setOnClickListener(itemClickListener);
        }else{
            super.onBindViewHolder(holder,pos);
        }
    }


    class NearGirlHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView avatar;
        TextView name;
        ImageView sayHello;
        ImageView tagHot;

        TextView onlineInfo;
        GirlInfoTagLayout infoTag;

        GirlBean girl;

        public NearGirlHolder(View convertView) {
            super(convertView);
            this.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            this.name = (TextView) convertView.findViewById(R.id.name);
            this.tagHot = (ImageView) convertView.findViewById(R.id.tag_hot);
            this.infoTag = (GirlInfoTagLayout) convertView.findViewById(R.id.girl_info_tag_layout);
            this.onlineInfo = (TextView) convertView.findViewById(R.id.online_info);
            this.sayHello = (ImageView) convertView.findViewById(R.id.say_hello);
            this.sayHello.setOnClickListener(this);
        }

        public void bind(GirlBean bean) {
            // Kept so onClick knows which girl the button belongs to.
            girl = bean;
            ImageLoader.display(bean.getHeader(), this.avatar);
            this.name.setText(bean.getNickname());
            tagHot.setVisibility(AccountManager.getInstance().isPurchased() ? View.GONE : View.VISIBLE);

            this.infoTag.bindBasic(bean);
            // E.g. distance "500m" with online text "Online" shows "500m · Online"; an empty
            // online text leaves only the distance.
            String nearbyStatusText = bean.getDistance();
            if (!TextUtils.isEmpty(bean.getOnline_text())) {
                String statusText = bean.getOnline_text();
                nearbyStatusText = nearbyStatusText + " " + "\u00B7" + " " + statusText;
            }
            this.onlineInfo.setText(nearbyStatusText);


            // The button is enabled only for girls whose uid is not yet in BeautyCache.
            this.sayHello.setEnabled(!BeautyCache.getInstance(context).contains(bean.getUidStr()));
        }

        @Override
        public void onClick(View v) {
            if (R.id.say_hello == v.getId()) {
                
                // Without a network only a failure toast is shown and the button stays enabled.
                if (!NetworkUtils2.isNetworkAvailable(context)) {
                    ToastUtils.showToastRes(R.string.sayhello_failed);
                    return;
                }
                sayHello.setEnabled(false);
                ToastUtils.showToastRes(R.string.sayhello_success);
                // Recording the uid makes every later bind of this girl show the button disabled.
                BeautyCache.getInstance(context).addBeautyUids(new String[] { girl.getUidStr() });
            }
        }
    }
}
