/*
 * Header row of the info card that shows the user's avatar and name. bindViewHolder reads
 * "user_name" and "user_icon" from the card's extras, writes the name into the TextView, and
 * passes a non-null icon string to ImageLoader.displayAvatar for the CircleImageView. createView
 * inflates the row, createViewHolder caches both views in a UserInfoHolder, and getType2 returns
 * this module's constant.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.infocard.InfoCard;
import com.zenvidor.hongyan.android.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoModule extends InfoCardModule{

    public UserInfoModule(InfoCard card) {
        super(card);

    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder,Context context,int position) {

        UserInfoHolder vHolder = (UserInfoHolder) holder;

        String name = (String) card.getExtra("user_name");

        // A null or absent name is shown as empty text; a non-String extra would fail the cast
        // above.
        if (name == null) {
            name = "";
        }
        // 设置用户名
        vHolder.nameText.setText(name);

        // 设置用户头像
        String avatar = (String) card.getExtra("user_icon");

        // With no icon the loader call is skipped, so a recycled holder keeps whatever image it
        // showed last.
        if (avatar != null) {
            ImageLoader.displayAvatar(avatar, vHolder.avatar);
        }

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new UserInfoHolder(view);
    }

    @Override
    public View createView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.item_user_info_module, null);

        return view;
    }

    @Override
    public int getType2() {
        return 1;
    }

    private class UserInfoHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public TextView nameText;

        public UserInfoHolder(View v) {
            super(v);

            avatar = (CircleImageView) v.findViewById(R.id.iv_icon);
            nameText = (TextView) v.findViewById(R.id.tv_user_name);
        }
    }
}
