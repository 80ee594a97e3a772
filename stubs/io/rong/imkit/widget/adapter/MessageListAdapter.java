// Stand-in for the IM SDK's MessageListAdapter (written from the app's calls; not the vendor's code):
// each row shows its message through the message provider registered for its content class.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

public class MessageListAdapter extends BaseAdapter<UIMessage> {

    public interface OnItemHandlerListener {
        void onReadReceiptStateClick(Message message);

        boolean onWarningViewClick(int position, Message message, View view);
    }

    public MessageListAdapter(Context context) {
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return new ProviderContainerView(context);
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
        if (provider == null) {
            return;
        }
        provider.bindView(((ProviderContainerView) v).inflate(provider), position, data);
    }
}
