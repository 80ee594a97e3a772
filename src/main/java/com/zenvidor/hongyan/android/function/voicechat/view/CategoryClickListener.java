/*
 * Click handler for one category cell. It forwards the cell's tag, the clicked view and the
 * position captured at bind time to the header's OnCategoryClickListener, and does nothing when no
 * listener is set.
 */
package com.zenvidor.hongyan.android.function.voicechat.view;

import android.view.View;

import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatTagBean;

class CategoryClickListener implements View.OnClickListener {
    final ChatCategoryHeader.CategoryAdapter adapter;
    final VoiceChatTagBean tag;
    final int position;

    CategoryClickListener(ChatCategoryHeader.CategoryAdapter adapter, VoiceChatTagBean tagBean, int position) {
        this.adapter = adapter;
        this.tag = tagBean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(adapter.owner.itemListener != null) {
            adapter.owner.itemListener.onItemClick(tag, view, position);
        }
    }
}
