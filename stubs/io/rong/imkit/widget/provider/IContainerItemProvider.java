// Stand-in for the IM SDK's IContainerItemProvider (written from the app's calls; not the vendor's code):
// a provider makes and fills the view of one row; lists ask RongContext for the provider of each row's
// content class (message providers) or conversation type (conversation providers).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    void bindView(View v, int position, T data);

    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {

        @Override
        @SuppressWarnings("unchecked")
        public final void bindView(View v, int position, UIMessage data) {
            bindView(v, position, (K) data.getContent(), data);
        }

        public abstract void bindView(View v, int position, K content, UIMessage message);

        public abstract Spannable getContentSummary(K data);

        public Spannable getContentSummary(Context context, K data) {
            return getContentSummary(data);
        }

        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        public void onItemLongClick(View view, int position, K content, UIMessage message) {
        }

        /** The text a push for this message would show: its summary. */
        @SuppressWarnings("unchecked")
        public String getPushContent(Context context, UIMessage message) {
            Spannable summary = getContentSummary(context, (K) message.getContent());
            return summary == null ? "" : summary.toString();
        }
    }

    interface ConversationProvider<T extends UIConversation> extends IContainerItemProvider<T> {

        String getTitle(String targetId);

        Uri getPortraitUri(String targetId);
    }
}
