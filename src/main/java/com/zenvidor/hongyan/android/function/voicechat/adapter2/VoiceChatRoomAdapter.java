/*
 * Binds one voice-chat room bean to a list row and opens that room when the row is tapped. The
 * delegate accepts every item and fills the row's status, avatar, name, online count, tag and hot
 * icon from the bean. On a click it passes the room id to VoiceChatManager.enterRoom.
 */
package com.zenvidor.hongyan.android.function.voicechat.adapter2;

import android.content.Context;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.voicechat.VoiceChatManager;
import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatRoomBean;
import com.zenvidor.hongyan.android.utils.recyclerview.RecyclerViewHolder;
import com.renrerel.devkit.recyclerview.delegate.BaseItemDelegate;

public class VoiceChatRoomAdapter extends BaseItemDelegate<VoiceChatRoomBean, RecyclerViewHolder> {
    @Override
    public int getViewType() {
        return R.layout.item_chat_room;
    }

    /**
     * Returns true for any item and position, so in a list with several delegates this one would
     * take every item.
     */
    @Override
    public boolean isForViewType(Object o, int i) {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_room;
    }

    @Override
    public void convert(Context context, RecyclerViewHolder helper, VoiceChatRoomBean bean, int position) throws Exception {
        // The status view shows only when under_pk is exactly 1; any other value hides it.
        helper.setVisible(R.id.tv_status, bean.getUnder_pk() == 1 ? true : false);
        helper.setImageUrl(R.id.iv_avatar, bean.getPicture());
        helper.setText(R.id.tv_room_name, (CharSequence) bean.getName());
        helper.setText(R.id.tv_online, (CharSequence) String.format(context.getResources().getString(R.string.str_num_online), bean.getOnline_users()));
        helper.setTagText(R.id.tv_tag, bean.getTag());
        // Both branches set the hot icon, so a recycled row never keeps the previous room's state:
        // 10 online users shows the icon, and 9 hides it.
        if (bean.getOnline_users() >= 10) {
            helper.setVisibility(R.id.iv_hot, true);
        } else {
            helper.setVisibility(R.id.iv_hot, false);
        }
    }

    @Override
    public void onItemClick(Context context, RecyclerViewHolder helper, VoiceChatRoomBean item, int position) {
        super.onItemClick(context, helper, item, position);
        VoiceChatManager.enterRoom(context, item.getId());
    }


}
