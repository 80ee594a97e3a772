package com.zenvidor.hongyan.android.function.message;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;

/**
 * What the overlay notice shares with its listeners: the sender it shows, the sender's profile
 * once loaded, the name and avatar views, and closing the notice.
 */
abstract class OnlineNotificationWindow {
    /**
     * Package-visible so the listener classes in this package read and set these directly.
     */
    Context context;
    String targetId;
    HongyanImUserInfo userInfo;
    TextView nicknameView;
    ImageView avatarView;

    /**
     * Each notice decides how it removes itself.
     */
    abstract void closeWindow();
}
