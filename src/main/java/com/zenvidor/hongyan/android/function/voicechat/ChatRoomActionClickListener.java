/*
 * Handles taps on the chat room fragment's action views: it toggles following the room, opens or
 * closes the comment input, and copies a room invitation text to the clipboard. Each case reads or
 * changes fields and views that the fragment owns directly.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class ChatRoomActionClickListener implements View.OnClickListener {

    private final ChatRoomDetailFragment fragment;

    ChatRoomActionClickListener(ChatRoomDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_attend:
                // Sends the opposite of the current state: is_followed 1 requests 0 (unfollow),
                // anything else requests 1. finishAfter is false, so the room stays open.
                fragment.requestFollow(fragment.roomDetail.getRoom_id(), fragment.roomDetail.getIs_followed() == 1 ? 0 : 1, false);
                break;
            case R.id.btn_comment:
                // A selected comment button means input is not allowed, so the tap is ignored.
                if (fragment.commentButton.isSelected()) {
                    return;
                }
                if (fragment.guideController != null) {
                    fragment.guideController.hideGuide();
                }
                fragment.bottomBar.setVisibility(View.GONE);
                fragment.inputLayout.setVisibility(View.VISIBLE);
                fragment.advertLayout.setVisibility(View.GONE);
                fragment.showInput();
                break;
            case R.id.btn_plane:
                if (fragment.roomId > 0) {
                    // Only positive room ids are copied, with the id formatted into the in_room
                    // string; zero or a negative id shows an error toast instead.
                    String ticket = String.format(fragment.getString(R.string.in_room), fragment.roomId);
                    ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("ticket", ticket);
                    clipboard.setPrimaryClip(clipData);
                    ToastUtils.showToast(fragment.getString(R.string.copy_success));
                } else {
                    ToastUtils.showToast(fragment.getString(R.string.room_id_error));
                }
                break;
            // Tapping the content area reverses the comment case: the bottom bar comes back and
            // input is hidden. The advert layout hidden in that case is not restored here.
            case R.id.layout_content:
                fragment.bottomBar.setVisibility(View.VISIBLE);
                fragment.inputLayout.setVisibility(View.GONE);
                fragment.hideInput();
                break;
        }
    }
}
