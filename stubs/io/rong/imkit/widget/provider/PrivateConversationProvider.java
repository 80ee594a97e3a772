// Stand-in for the IM SDK's PrivateConversationProvider (written from the app's calls; not the vendor's code):
// a conversation-list row for a private chat with title, latest summary and time, built in code.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.UserInfo;

@ConversationProviderTag(conversationType = "private")
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(new TextView(context));
        row.addView(new TextView(context));
        row.addView(new TextView(context));
        return row;
    }

    @Override
    public void bindView(View v, int position, UIConversation data) {
        ViewGroup row = (ViewGroup) v;
        ((TextView) row.getChildAt(0)).setText(data.getUIConversationTitle());
        ((TextView) row.getChildAt(1)).setText(getSummary(data));
        ((TextView) row.getChildAt(2)).setText(DateUtils.getRelativeTimeSpanString(data.getUIConversationTime()));
    }

    public Spannable getSummary(UIConversation data) {
        return data.getConversationContent();
    }

    @Override
    public String getTitle(String targetId) {
        UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(targetId);
        return userInfo == null ? targetId : userInfo.getName();
    }

    @Override
    public Uri getPortraitUri(String targetId) {
        UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(targetId);
        return userInfo == null ? null : userInfo.getPortraitUri();
    }
}
