// Stand-in for the IM SDK's built-in image message row (written from the app's calls; not the vendor's code):
// the picture's thumbnail, built in code; RongIM.init registers it.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.ImageMessage;

@ProviderTag(messageContent = ImageMessage.class, showProgress = false)
public class ImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        view.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels / 2);
        return view;
    }

    @Override
    public void bindView(View v, int position, ImageMessage content, UIMessage message) {
        ((ImageView) v).setImageURI(content.getThumUri() != null ? content.getThumUri() : content.getLocalUri());
    }

    @Override
    public Spannable getContentSummary(ImageMessage data) {
        return new SpannableString("[Image]");
    }

    @Override
    public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
    }
}
