/*
 * Shows a fixed list of HeadVideoUrlBean photos in a RecyclerView, gating photos after the third
 * behind VIP status. Each bind checks the account's VIP flag. For non-VIP users, photos from
 * position 3 on get extra display options; every other photo is displayed normally. Each bind also
 * attaches a GirlPhotoClickListener carrying the position and the flag. A single VipTipsDialog,
 * built in the constructor with VipPromptActionListener, is shown when a non-VIP user taps a gated
 * photo. Other taps open the image pager with the list from getPhotoUrls.
 */
package com.zenvidor.hongyan.android.function.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.detail.bean.HeadVideoUrlBean;
import com.zenvidor.hongyan.android.utils.ImageOptionsUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.view.VipTipsDialog;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GirlPhotoAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so the click and dialog listeners can start activities from it.
     */
    Context context;
    private List<HeadVideoUrlBean> photos;
    private VipTipsDialog vipDialog;

    public GirlPhotoAdapter(Context context, List<HeadVideoUrlBean> photos) {
        this.context = context;
        this.photos = photos;
        initVipDialog();
    }

    /**
     * Collects each photo's URL in list order, so an index into the result matches an adapter
     * position.
     */
    final ArrayList getPhotoUrls() {
        ArrayList arrayList = new ArrayList();

        for (HeadVideoUrlBean photo : photos) {
            arrayList.add(photo.getmUrl());
        }

        return arrayList;
    }

    /**
     * Runs from the constructor after the context is assigned; the dialog is built once and reused
     * for every gated tap.
     */
    private void initVipDialog() {
        VipTipsDialog vipTipsDialog = VipTipsDialog.create(context,
                new VipPromptActionListener(this));
        vipTipsDialog.setTitleText(context.getString(R.string.str_vip_watch_pics));
        vipTipsDialog.setContent(context.getString(R.string.str_vip_watch_pics_tips));
        vipDialog = vipTipsDialog;
    }

    final void showVipDialog() {
        if (vipDialog != null) {
            vipDialog.showDialog();
        }
    }

    static class GirlPhotoViewHolder extends RecyclerView.ViewHolder {
        private SelectableRoundedImageView photoView;

        public GirlPhotoViewHolder(View itemView) {
            super(itemView);
            this.photoView = itemView.findViewById(R.id.srivPic);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_girl_picture, parent, false);
        return new GirlPhotoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The constructor's list is used directly with no null check, so it must be non-null.
        return photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GirlPhotoViewHolder photoHolder = (GirlPhotoViewHolder) holder;

        HeadVideoUrlBean photoItem = photos.get(position);
        // The flag is read at bind time and captured by the click listener, so a change in VIP
        // status takes effect for a row only after it is bound again.
        boolean isVip = AccountManager.getInstance().getAccountInfo().isVip();
        // non-VIP users get special display options from the fourth photo on
        if (position >= 3 && !isVip) {
            ImageLoaderHelper.getInstance().displayImageWithOptions(photoItem.getmUrl(), photoHolder.photoView,
                    ImageOptionsUtils.create(context, 16, 4));
        } else {
            ImageLoaderHelper.getInstance().displayImage(photoItem.getmUrl(), photoHolder.photoView);
        }

        // The click listener reads this tag back as the pager's start index.
        photoHolder.photoView.setTag(position);
        photoHolder.photoView.setOnClickListener(new GirlPhotoClickListener(this, position, isVip));
    }
}
