/*
 * Handles taps and long presses in IM conversation screens. Long-pressing any message opens a
 * small popup with delete and, for text messages only, copy. Tapping an image message opens a
 * picture pager, and tapping a portrait in a private chat opens a profile screen chosen by the
 * account role. Each callback's boolean tells the IM kit whether the event was consumed; false
 * lets the kit's default behaviour run.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.message.ImPicturePagerActivity;
import com.zenvidor.hongyan.android.function.otheruser.OtherUserActivity;
import com.zenvidor.hongyan.android.utils.DisplayUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class ConversationBehaviorHandler implements RongIM.ConversationBehaviorListener {
    public ConversationBehaviorHandler() {
    }

    public void showPopupMenu(Context context, View view, Message message) {
        // Clearing any text selection on the pressed view stops the long press from leaving
        // highlighted text behind the popup.
        if(view instanceof TextView) {
            CharSequence text = ((TextView)view).getText();
            if(text != null && text instanceof Spannable) {
                Selection.removeSelection((Spannable)text);
            }
        }

        View popupView = LayoutInflater.from(context).inflate(R.layout.message_popup_layout, null);
        Button copyButton = (Button)popupView.findViewById(R.id.copy_btn);
        Button deleteButton = (Button)popupView.findViewById(R.id.delete_btn);
        View splitLine = popupView.findViewById(R.id.split_line);
        // Copy and its divider are shown only for TextMessage content; every other message type
        // gets the delete button alone.
        if(message.getContent() instanceof TextMessage) {
            splitLine.setVisibility(View.VISIBLE);
            copyButton.setVisibility(View.VISIBLE);
        } else {
            splitLine.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
        }

        // The true argument makes the popup focusable, so back
        // presses dismiss it.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new PassThroughTouchListener(this));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set because PopupWindow relies on one to dismiss on outside
        // touches in older Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup's top-left corner goes at the view's screen x and at y = view top -
        // getHeight() - 50 dp. Here getHeight() returns the WRAP_CONTENT value -2 given to the
        // constructor, so with a view top of 800 and dpToPx(50) = 150 the popup opens at y = 652.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight() - DisplayUtils.dpToPx(50.0F));
        copyButton.setOnClickListener(new CopyTextClickListener(this, context, message, popupWindow));
        deleteButton.setOnClickListener(new DeleteMessageClickListener(this, message, popupWindow));
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo info) {
        String userId = info.getUserId();
        // The profile opens only in private conversations, and only when the tapped user id equals
        // the logged-in account's uid.
        if(type == Conversation.ConversationType.PRIVATE && userId.equals(AccountManager.getInstance().getAccountInfo().getUid())) {
            // Role 0 opens OtherUserActivity with the id under the "uid" extra; any other role
            // goes through GirlDetailActivity.start.
            if(AccountManager.getInstance().getAccountInfo().getRole() == 0) {
                Intent intent = new Intent(context, OtherUserActivity.class);
                intent.putExtra("uid", userId);
                context.startActivity(intent);
            } else {
                GirlDetailActivity.start(context, userId);
            }
        }

        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo info) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        if(message.getContent() instanceof ImageMessage) {
            Intent intent = new Intent(context, ImPicturePagerActivity.class);
            // The whole Message is passed as a Parcelable extra, and returning true stops the
            // kit's default click handling.
            intent.putExtra("message", message);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        // Always consuming the long press stops the IM kit from showing its own message menu
        // alongside this popup.
        this.showPopupMenu(context, view, message);
        return true;
    }
}
