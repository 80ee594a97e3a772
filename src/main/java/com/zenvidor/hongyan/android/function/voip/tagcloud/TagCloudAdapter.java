/*
 * Feeds a 3D tag cloud view with avatar-and-nickname tags built from a list of BeautyItemBean. The
 * cloud asks getCount for the tag total, then getView for each position. Popularity and fade come
 * from the position and from the value the cloud passes in.
 */
package com.zenvidor.hongyan.android.function.voip.tagcloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.moxun.tagcloudlib.view.TagsAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 标签云适配器
 */
public class TagCloudAdapter extends TagsAdapter {
    private List<BeautyItemBean> beauties;

    public TagCloudAdapter(List<BeautyItemBean> beauties) {
        this.beauties = beauties;
    }

    @Override
    public int getCount() {
        if (beauties != null) {
            // At most 30 tags are shown: with 45 items only positions 0–29 are requested, and a
            // null list gives no tags.
            if (beauties.size() >30) {
                return 30;
            } else {
                return beauties.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_beauty_tag_qiuliao, parent, false);
        CircleImageView avatar_iv = (CircleImageView) v.findViewById(R.id.avatar);
        TextView nickname_tv = (TextView) v.findViewById(R.id.tv_nickname);
        // Positions come from below getCount, so they stay inside the list.
        ImageLoader.loadImage(beauties.get(position).getHeader_url(), avatar_iv);

        nickname_tv.setText(beauties.get(position).getNickname());
        return v;
    }

    @Override
    public int getPopularity(int position) {
        // Gives repeating values 0 to 4 by position, e.g. position 7 gives 2, rather than anything
        // taken from the data.
        return position % 5;
    }

    @Override
    public void onThemeColorChanged(View view, int position, float v) {
        // Uses the float the cloud supplies as the tag's opacity rather than changing its colour.
        view.setAlpha(v);
    }
}
