/*
 * Inflates a ViewStub of suggested chat lines as soon as the object is built, one tappable row per
 * entry in the chat_room_msg_send_guide string array. Tapping a row passes its text to
 * OnGuideMsgClickListener. Tapping a row or the close button stores a per-room flag in appConfig
 * and hides the guide, while hideGuide only hides it.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;

public class ChatRoomGuideView {
  private ChatRoomDetailFragment chatRoomFragment;
  /**
   * Captured once in the constructor; both click listeners read its room id to build the
   * preference key.
   */
  ChatRoomDetailBean roomDetail;
  private View rootView;
  View guideView;
  private ViewStub guideStub;
  private LinearLayout msgContainer;
  private ImageView closeButton;
  public interface OnGuideMsgClickListener {
    void onGuideMsgClick(String msg);
  }

  /**
   * GuideMsgClickListener calls this without a null check, so it must be set before any row is
   * tapped.
   */
  OnGuideMsgClickListener guideListener;

  public void setGuideListener(OnGuideMsgClickListener listener) {
    this.guideListener = listener;
  }

  public ChatRoomGuideView(ChatRoomDetailFragment chatRoomFragment, View rootView) {
    this.chatRoomFragment = chatRoomFragment;
    this.roomDetail = chatRoomFragment.getRoomDetail();
    this.rootView = rootView;
    initGuide();
  }

  private void initGuide() {
    guideStub = (ViewStub) rootView.findViewById(R.id.vs_chatroom_guide_msg_send);
    // A ViewStub replaces itself in the layout on inflate, so a second instance on the same
    // rootView would not find it here.
    guideView = guideStub.inflate();
    msgContainer = (LinearLayout) guideView.findViewById(R.id.ll_msg_container);
    closeButton = (ImageView) guideView.findViewById(R.id.btn_close);
    closeButton.setOnClickListener(new CloseGuideClickListener(this));
    for (String msg : chatRoomFragment.getResources().getStringArray(R.array.chat_room_msg_send_guide)) {
      // Inflated with no parent, so the item root's layout_ attributes are dropped and the
      // container's defaults apply.
      View itemView = LayoutInflater.from(chatRoomFragment.getContext()).inflate(R.layout.item_chat_room_guide_msg_send, null);
      TextView msgView = (TextView) itemView.findViewById(R.id.tv_msg);
      msgView.setText(msg);
      msgView.setOnClickListener(new GuideMsgClickListener(this, msg));
      msgContainer.addView(itemView);
    }
  }

  /**
   * Unlike the close button and row taps, this writes nothing to appConfig.
   */
  public void hideGuide() {
    if (guideView != null && guideView.getVisibility() == View.VISIBLE) {
      guideView.setVisibility(View.GONE);
    }
  }
}
