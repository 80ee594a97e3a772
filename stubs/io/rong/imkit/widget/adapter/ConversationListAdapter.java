// Stand-in for the IM SDK's ConversationListAdapter (written from the app's calls; not the vendor's code):
// each row shows its conversation through the conversation provider registered for its type.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

public class ConversationListAdapter extends BaseAdapter<UIConversation> {

    public ConversationListAdapter(Context context) {
    }

    /** Position of the row of that conversation, or -1. */
    public int findPosition(Conversation.ConversationType type, String targetId) {
        for (int i = 0; i < getCount(); i++) {
            UIConversation item = getItem(i);
            if (item.getConversationType() == type && item.getConversationTargetId().equals(targetId)) {
                return i;
            }
        }
        return -1;
    }

    /** Position of the row gathering all conversations of that type, or -1. */
    public int findGatheredItem(Conversation.ConversationType type) {
        for (int i = 0; i < getCount(); i++) {
            UIConversation item = getItem(i);
            if (item.getConversationType() == type && item.isGathered()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return new ProviderContainerView(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindView(View v, int position, UIConversation data) {
        IContainerItemProvider provider = RongContext.getInstance().getConversationTemplate(data.getConversationType().getName());
        if (provider != null) {
            provider.bindView(((ProviderContainerView) v).inflate(provider), position, data);
        }
    }
}
