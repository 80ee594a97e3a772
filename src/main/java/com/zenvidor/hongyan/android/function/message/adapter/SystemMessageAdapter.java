/*
 * Shows system notices, held as instant-messaging UIMessage objects, in a ListView with one of
 * three row kinds chosen by each message's object name. Kind 0 is a single notice with title,
 * date, summary and an optional picture. Kind 1 is a multi-notice row with a nested ListView
 * driven by MultiRichAdapter. Kind 2 is a blank row for anything else. getItemViewType picks the
 * kind, and getView reuses recycled rows through a view-holder tag per kind, which holds because
 * getViewTypeCount reports all three kinds. Older history is added at the head by prependMessages,
 * and openTarget turns a type code and a target id into navigation.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.message.bean.MultiRichContentMessage;
import com.zenvidor.hongyan.android.function.message.provide.OneSystemMessage;
import com.zenvidor.hongyan.android.function.message.provide.TwoSystemMessage;
import com.zenvidor.hongyan.android.function.webview.WebviewActivity;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ImageOptionsUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utils.RongDateUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {
    /**
     * This is the same list object passed to the constructor, not a copy, so prependMessages and
     * any other holder of that reference change the rows shown here.
     */
    private LinkedList<UIMessage> messages;

    private Context context;
    private LayoutInflater inflater;
    /**
     * getView overwrites this on every call and reads it only inside that call, so between calls
     * it holds the kind of the last row bound.
     */
    private int currentViewType;
    /**
     * The decode size for notice pictures is computed once in the constructor, so a later change
     * in screen width is not picked up.
     */
    private int picWidth, picHeight;


    public SystemMessageAdapter(LinkedList<UIMessage> messages, Context context) {
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);

        // Width is the screen width minus both sides of two paddings. For example, a 1080 px
        // screen with 16 px picture padding and 24 px item padding gives 1080 - 32 - 48 = 1000 px.
        picWidth = DensityUtils.screenWidth - context.getResources().getDimensionPixelSize(R.dimen.system_item_pic_padding) * 2 - context.getResources().getDimensionPixelSize(R.dimen.system_item_padding) * 2;

        picHeight = context.getResources().getDimensionPixelSize(R.dimen.system_message_pic_height);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so after prependMessages shifts the rows, the same id names a
        // different message.
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // Kinds 0 and 1 each pair with a content class that getView casts to, so a new object name
        // needs its own kind number rather than reusing these.
        UIMessage uiMessage = messages.get(position);
        if (uiMessage.getObjectName().equals("HY:onenews")) {//单条系统通知


            return 0;
        } else if (uiMessage.getObjectName().equals("HY:multnews")) {//多条系统通知

            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts are declared for the 0 and 1 row kinds; kind 2 is an empty placeholder row.
        return 3;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        UIMessage uiMessage = messages.get(position);
        currentViewType = getItemViewType(position);


        if (currentViewType == 0) {
            OneSystemViewHolder viewHolder = null;
            // A null view means no recycled row of this kind exists. Otherwise the ListView hands
            // back a row of the same kind, so the tag is a OneSystemViewHolder.
            if (view == null) {
                view = inflater.inflate(R.layout.one_system_message_item_layout, parent, false);
                viewHolder = new OneSystemViewHolder();
                viewHolder.messageTimeTv = (TextView) view.findViewById(R.id.message_time);
                viewHolder.titleTv = (TextView) view.findViewById(R.id.title_tv);
                viewHolder.dateTv = (TextView) view.findViewById(R.id.time_tv);
                viewHolder.picIv = (ImageView) view.findViewById(R.id.pic_iv);
                viewHolder.contentTv = (TextView) view.findViewById(R.id.content_tv);
                viewHolder.readAllLayout = (RelativeLayout) view.findViewById(R.id.read_all_content_ll);
                view.setTag(viewHolder);
            } else {
                viewHolder = (OneSystemViewHolder) view.getTag();
            }
            // The cast depends on HY:onenews messages carrying OneSystemMessage content. Any other
            // content class throws ClassCastException here.
            OneSystemMessage content = (OneSystemMessage) uiMessage.getMessage().getContent();
            // The header time is when the message was received, formatted as in the conversation
            // list, while dateTv shows the date string carried inside the notice.
            String date = RongDateUtils.getConversationListFormatDate(uiMessage.getReceivedTime(), context);
            viewHolder.messageTimeTv.setText(date);
            viewHolder.titleTv.setText(content.getTitle());
            viewHolder.dateTv.setText(content.getDate());
            viewHolder.contentTv.setText(content.getShort_content());

            // A new listener is attached on every bind so that a recycled row opens the notice it
            // now shows, not the one it was first built for.
            viewHolder.readAllLayout.setOnClickListener(new SystemMessageClickListener(this,content));

            String img = content.getImg();
            // Visibility is set in both branches because a recycled row may still be hidden or
            // shown from its previous notice.
            if (TextUtils.isEmpty(img)) {
                viewHolder.picIv.setVisibility(View.GONE);
            } else {
                viewHolder.picIv.setVisibility(View.VISIBLE);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(img, viewHolder.picIv, ImageOptionsUtils.imageOptions(picWidth, picHeight));
            }

        } else if (currentViewType == 1) {
            TwoSystemViewHolder viewHolder = null;
            if (view == null) {
                view = inflater.inflate(R.layout.two_system_message_item_layout, parent, false);
                viewHolder = new TwoSystemViewHolder();
                viewHolder.timeTv = (TextView) view.findViewById(R.id.message_time);
                viewHolder.listView = (ListView) view.findViewById(R.id.listview);
                viewHolder.titleTv = (TextView) view.findViewById(R.id.title_tv);
                viewHolder.picIv = (ImageView) view.findViewById(R.id.pic_iv);

                view.setTag(viewHolder);
            } else {
                viewHolder = (TwoSystemViewHolder) view.getTag();
            }

            // The same cast rule as kind 0 applies: HY:multnews content must be a
            // TwoSystemMessage.
            TwoSystemMessage content = (TwoSystemMessage) uiMessage.getMessage().getContent();
            String date = RongDateUtils.getConversationListFormatDate(uiMessage.getReceivedTime(), context);
            viewHolder.timeTv.setText(date);

            // The title and the big picture come from getFirstMessage(), while the nested list is
            // filled from getMessages().
            viewHolder.titleTv.setText(content.getFirstMessage().getTitle());
            // A fresh MultiRichAdapter is built on each bind. Item clicks go to a
            // RichContentItemClickListener built with this adapter.
            viewHolder.listView.setAdapter(new MultiRichAdapter(content.getMessages()));
            viewHolder.listView.setOnItemClickListener(new RichContentItemClickListener(this));
            viewHolder.picIv.setOnClickListener(new TwoSystemClickListener(this,content));
            // Unlike kind 0, this picture is loaded without an empty check and is never hidden.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(content.getFirstMessage().getImg(), viewHolder.picIv, ImageOptionsUtils.imageOptions(picWidth, picHeight));


            content.getMessages();


        } else if (view == null) {
            // Unknown object names get a bare View with no content, and a recycled view of this
            // kind is returned unchanged.
            view = new View(context);
        }

        return view;
    }


    class OneSystemViewHolder {
        TextView messageTimeTv;
        TextView titleTv;
        TextView dateTv;
        ImageView picIv;
        TextView contentTv;
        RelativeLayout readAllLayout;
    }

    class TwoSystemViewHolder {
        TextView timeTv, titleTv;
        ListView listView;
        ImageView picIv;
    }


    public void prependMessages(List<UIMessage> msgsList){
        // Inserts the whole batch at index 0 in its given order, then refreshes the list. For
        // example, rows [C, D] plus batch [A, B] become [A, B, C, D].
        messages.addAll(0,msgsList);
        notifyDataSetChanged();
    }

    public void openTarget(String type,String targetId){
        // An empty or null target id returns before any screen is opened.
        if(TextUtils.isEmpty(targetId)){
            return;
        }
        // A null type matches neither branch and is ignored.
        if("2".equals(type)){
            // Code "2" passes targetId to WebviewActivity.open, code "0" passes it to
            // GirlDetailActivity.start, and any other code does nothing.
            WebviewActivity.open(context,targetId);

        }else if("0".equals(type)){
            GirlDetailActivity.start(context, targetId);
        }
    }


    /**
     * Inner adapter for the nested list of a multi-notice row. It reuses the outer inflater and
     * shows each item's title and picture through ImageLoaderHelper, with no size options.
     */
    class MultiRichAdapter extends BaseAdapter {
        /**
         * Inside this class, this field hides the outer messages list and refers to the nested
         * items.
         */
        private ArrayList<MultiRichContentMessage> messages;

        public MultiRichAdapter(ArrayList<MultiRichContentMessage> messages) {
            this.messages = messages;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            MultiRichContentMessage msg = messages.get(position);
            MultiRichViewHolder holder = null;
            // Recycling follows the outer adapter: a null view inflates a row and tags it, and
            // otherwise the tag holds a MultiRichViewHolder.
            if (view == null) {
                view = inflater.inflate(R.layout.two_mult_message_item_layout, parent, false);
                holder = new MultiRichViewHolder();
                holder.contentTv = (TextView) view.findViewById(R.id.content_tv);
                holder.picIv = (ImageView) view.findViewById(R.id.pic_iv);
                view.setTag(holder);
            } else {
                holder = (MultiRichViewHolder) view.getTag();
            }
            
            holder.contentTv.setText(msg.getTitle());
            ImageLoaderHelper.getInstance().displayImage(msg.getImg(), holder.picIv);

            return view;
        }

        class MultiRichViewHolder {
            ImageView picIv;
            TextView contentTv;
        }
    }
}
