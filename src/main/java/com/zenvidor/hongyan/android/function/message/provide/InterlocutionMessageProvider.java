/*
 * Renders the question-and-answer custom message, InterlocutionMessaage, as a row in a Rong IM
 * chat list. newView inflates the row layout and caches its two TextViews in a holder stored as
 * the view's tag. bindView pulls that holder back to fill in question and answer for whichever
 * message the row is showing, and getContentSummary supplies a fixed localized text for
 * conversation previews. Clicks and long clicks do nothing.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 提问的自定义消息
 */
@ProviderTag(messageContent = InterlocutionMessaage.class, showProgress = false)
public class InterlocutionMessageProvider extends IContainerItemProvider.MessageProvider<InterlocutionMessaage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // group.
        View view = LayoutInflater.from(context).inflate(R.layout.im_interlocution_message_item_layout, null);
        InterlocutionViewHolder holder = new InterlocutionViewHolder();
        holder.questionsText = (TextView) view.findViewById(R.id.questions_tv);
        holder.answerText = (TextView) view.findViewById(R.id.answer_tv);
        view.setTag(holder);
        return view;
    }

    class InterlocutionViewHolder {
        TextView questionsText, answerText;
    }

    @Override
    public void bindView(View view, int i, InterlocutionMessaage ungagmessageItem, UIMessage uiMessage) {
        // Relies on newView having set this holder as the tag; a view built elsewhere would fail
        // this cast.
        InterlocutionViewHolder holder = (InterlocutionViewHolder) view.getTag();
        holder.questionsText.setText(ungagmessageItem.getQuestion());
        holder.answerText.setText(ungagmessageItem.getAnswer());
    }


    @Override
    public Spannable getContentSummary(InterlocutionMessaage shareLocationMessageItem) {
        // The preview ignores the message content and always shows the same string resource.
        return new SpannableString(ResourceUtils.getString2(R.string.str_message_reply));
    }

    @Override
    public void onItemClick(View view, int i, InterlocutionMessaage ungagmessageItem, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, InterlocutionMessaage ungagmessageItem, UIMessage uiMessage) {

    }

}
