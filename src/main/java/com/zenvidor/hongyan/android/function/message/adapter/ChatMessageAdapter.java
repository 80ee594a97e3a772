/*
 * Renders chat messages as list rows: newView inflates one row layout and caches its child views
 * in a ViewHolder, and bindView picks a message provider from RongContext, lets it fill the
 * content area, then arranges portraits, alignment, send status, sender title, special tips and
 * the time stamp around it. Sent messages go to the right with the account's own header, and
 * received ones go to the left with otherUserInfo, which callers supply through setOtherUserInfo.
 * Each bind attaches new listener objects that hold this adapter and the message, so clicks route
 * back through getNeedEvaluate, otherUserInfo and itemHandlerListener. The timeHidden flag set in
 * newView decides whether bindView touches the time view at all.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.utils.JsonUtils;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.view.HeaderSmallView;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.BaseAdapter;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Items are UIMessage objects kept by BaseAdapter, and rows are reused, so bindView must set every
 * view state it relies on.
 */
public class ChatMessageAdapter extends BaseAdapter<UIMessage> {
    /**
     * Set through setEvaluateForRobot; getNeedEvaluate returns true only while both this and
     * evaluable are true.
     */
    boolean robotEvaluate = false;
    boolean evaluable = true;
    Drawable defaultHeader;
    Context mContext;
    LayoutInflater inflater;
    MessageListAdapter.OnItemHandlerListener itemHandlerListener;

    /**
     * Provider view from the most recent bindView call.
     */
    View lastProviderView;
    /**
     * Supplies the wear info drawn on the right-hand header; while it is null, no wear is passed.
     */
    private HongyanImUserInfo selfUserInfo;
    /**
     * Package-private so PortraitClickListener can read it; while it is null, left headers are not
     * filled in and portrait taps do nothing.
     */
    HongyanImUserInfo otherUserInfo;
    /**
     * Border and VIP state are read once here, so later account changes only show up in a new
     * adapter.
     */
    private int headerBorder;
    private boolean timeHidden = false;
    private boolean isVip = false;

    /**
     * Dereferences AccountManager's account info, so an account must be loaded before the adapter
     * is built.
     */
    public ChatMessageAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        defaultHeader = mContext.getResources().getDrawable(R.drawable.default_header);
        headerBorder = AccountManager.getInstance().getAccountInfo().getBiankuang();
        isVip = AccountManager.getInstance().getAccountInfo().isVip();
    }

    /**
     * Returns true only for a received, non-history TextMessage in a customer-service conversation
     * whose extra JSON has non-empty "robotEva" and "sid", and only while robotEvaluate and
     * evaluable are set. For example, extra {"robotEva":"1","sid":"a"} on a live received message
     * after setEvaluateForRobot(true) gives true. Malformed JSON or non-text content leaves both
     * strings empty, so the result is false. Click listeners call this too, so binding and clicks
     * pick the same provider.
     */
    final boolean getNeedEvaluate(UIMessage message) {
        if(!message.getConversationType().equals(Conversation.ConversationType.CUSTOMER_SERVICE)) {
            return false;
        } else {
            String robotEva = "";
            String sid = "";
            if(message.getContent() instanceof TextMessage) {
                String extra = ((TextMessage)message.getContent()).getExtra();
                if(TextUtils.isEmpty(extra)) {
                    return false;
                }

                try {
                    JSONObject json = new JSONObject(extra);
                    // optString yields an empty string for a missing key, which the final check
                    // treats as absent.
                    robotEva = json.optString("robotEva");
                    sid = json.optString("sid");
                } catch (JSONException ex) {
                    ;
                }
            }

            return message.getMessageDirection() == Message.MessageDirection.RECEIVE && message.getContent() instanceof TextMessage && this.robotEvaluate && this.evaluable && !TextUtils.isEmpty(robotEva) && !TextUtils.isEmpty(sid) && !message.getIsHistoryMessage();
        }
    }

    /**
     * Casts to FrameLayout.LayoutParams, so the view must sit directly in a FrameLayout in
     * im_message_item; the params object is changed in place.
     */
    private final void setGravity(View view, int linearLayoutGravity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = linearLayoutGravity;
    }

    public void setSelfUserInfo(HongyanImUserInfo selfUserInfo) {
        this.selfUserInfo = selfUserInfo;
        // Refreshes visible rows so their right-hand headers pick up the new wear info.
        notifyDataSetChanged();
    }

    /**
     * Uses the message id as the stable row id, and -1 when getItem yields null.
     */
    public long getItemId(int i) {
        UIMessage data = this.getItem(i);
        return data == null ? -1L : data.getMessageId();
    }

    /**
     * Looks up every child once and stores them in a ViewHolder tag, which bindView reads back.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        View result = this.inflater.inflate(R.layout.im_message_item, null);
        ViewHolder holder = new ViewHolder();
        holder.leftHeader = (HeaderSmallView) this.findViewById(result, R.id.rc_left);
        holder.rightHeader = (HeaderSmallView)this.findViewById(result, R.id.rc_right);
        holder.titleView = (TextView)this.findViewById(result, R.id.rc_title);
        holder.contentContainer = (ProviderContainerView)this.findViewById(result, R.id.rc_content);
        holder.contentLayout = (ViewGroup)this.findViewById(result, R.id.rc_layout);
        holder.progressBar = (ProgressBar)this.findViewById(result, R.id.rc_progress);
        holder.warningView = (ImageView)this.findViewById(result, R.id.rc_warning);
        holder.timeView = (TextView)this.findViewById(result, R.id.rc_time);
        holder.sentStatusView = (TextView)this.findViewById(result, R.id.rc_sent_status);
        holder.specialIcon = (ImageView)this.findViewById(result, R.id.special_message_icon);
        holder.specialTips = (TextView)this.findViewById(result, R.id.special_message_tips);
        holder.specialTips2 = (TextView)this.findViewById(result, R.id.special_message_tips2);

        // If the layout hides the time view, the adapter never shows or formats
        // times later.
        if(holder.timeView.getVisibility() == View.GONE) {
            this.timeHidden = true;
        } else {
            this.timeHidden = false;
        }

        // bindView casts this tag back to ViewHolder, so rows must come from newView.
        result.setTag(holder);
        return result;
    }

    /**
     * Out-of-range positions are ignored instead of reaching BaseAdapter.
     */
    public void remove(int position) {
        if(position >= 0 && position < this.getCount()) {
            super.remove(position);
        }

    }

    /**
     * Position of the message with this id, or -1 when the list does not hold it.
     */
    public int findPosition(long messageId) {
        // Scans from the end, so if an id occurs more than once, the highest index is returned.
        for (int i = this.getCount() - 1; i >= 0; i--) {
            if (this.getItem(i).getMessageId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    public void setEvaluateForRobot(boolean evaluate) {
        this.robotEvaluate = evaluate;
    }

    public void setOnItemHandlerListener(MessageListAdapter.OnItemHandlerListener itemHandlerListener) {
        this.itemHandlerListener = itemHandlerListener;
    }

    /**
     * Binds in a fixed order: choose the provider and let it fill the content, read its
     * ProviderTag, lay out by direction, fill the headers, attach listeners, then decide on the
     * time stamp.
     */
    protected void bindView(View v, int position, UIMessage data) {
        ViewHolder holder = (ViewHolder)v.getTag();
        IContainerItemProvider temp;
        // The evaluation provider replaces the normal template for messages that getNeedEvaluate
        // accepts.
        if(this.getNeedEvaluate(data)) {
            temp = RongContext.getInstance().getEvaluateProvider();
        } else {
            // Without a context, message or content there is nothing to look up, so the row is
            // left unbound.
            if(RongContext.getInstance() == null || data == null || data.getContent() == null) {
                RLog.e("MessageListAdapter", "Message is null !");
                return;
            }

            temp = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
            if(temp == null) {
                RLog.e("MessageListAdapter", data.getObjectName() + " message provider not found !");
                return;
            }
        }
        // The container inflates the provider's own view inside itself, and the provider then
        // fills it for this message.
        View providerView = holder.contentContainer.inflate(temp);
        temp.bindView(providerView, position, data);
        this.lastProviderView = providerView;
        // The tag is looked up by content class even when the evaluation provider was used.
        // Without a tag, all the steps below are skipped.
        ProviderTag tag = RongContext.getInstance().getMessageProviderTag(data.getContent().getClass());
        if(tag == null) {
            RLog.e("MessageListAdapter", "Can not find ProviderTag for " + data.getObjectName());
        } else {
            // Hides the whole row's chrome. The direction branches below can still show a header
            // again when the tag asks for a portrait.
            if(tag.hide()) {
                holder.contentContainer.setVisibility(View.GONE);
                holder.timeView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.GONE);
                holder.leftHeader.setVisibility(View.GONE);
                holder.rightHeader.setVisibility(View.GONE);
            }else{
                holder.contentContainer.setVisibility(View.VISIBLE);
            }

            // Own messages never show the special tips and keep portraits on the right.
            if(data.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.specialIcon.setVisibility(View.GONE);
                holder.specialTips.setVisibility(View.GONE);
                holder.specialTips2.setVisibility(View.GONE);
                if(tag.showPortrait()) {
                    holder.rightHeader.setVisibility(View.VISIBLE);
                    holder.leftHeader.setVisibility(View.GONE);
                } else {
                    holder.leftHeader.setVisibility(View.GONE);
                    holder.rightHeader.setVisibility(View.GONE);
                }

                // Content is right-aligned unless the tag centers it. Centered content gets a
                // transparent background (color 0).
                if(!tag.centerInHorizontal()) {
                    this.setGravity(holder.contentLayout, Gravity.RIGHT);
                    holder.contentContainer.containerViewRight();
                    holder.titleView.setGravity(Gravity.RIGHT);
                } else {
                    this.setGravity(holder.contentLayout, Gravity.CENTER);
                    holder.contentContainer.containerViewCenter();
                    holder.titleView.setGravity(Gravity.CENTER_HORIZONTAL);
                    holder.contentContainer.setBackgroundColor(0);
                }

                boolean readReceipt = false;

                try {
                    // A missing rc_read_receipt resource is logged, and readReceipt stays false.
                    readReceipt = this.mContext.getResources().getBoolean(R.bool.rc_read_receipt);
                } catch (Resources.NotFoundException exception) {
                    RLog.e("MessageListAdapter", "rc_read_receipt not configure in rc_config.xml");
                    exception.printStackTrace();
                }

                // Maps send status to indicators: SENDING shows the progress bar only if the tag
                // allows it, FAILED shows the warning icon, and every other status shows neither.
                if(data.getSentStatus() == Message.SentStatus.SENDING) {
                    if(tag.showProgress()) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    holder.warningView.setVisibility(View.GONE);
                } else if(data.getSentStatus() == Message.SentStatus.FAILED) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.warningView.setVisibility(View.VISIBLE);
                } else if(data.getSentStatus() == Message.SentStatus.SENT) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.warningView.setVisibility(View.GONE);
                } else if(readReceipt && data.getSentStatus() == Message.SentStatus.READ) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.warningView.setVisibility(View.GONE);
                    data.getMessage().getContent();
                } else {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.warningView.setVisibility(View.GONE);
                }

                holder.titleView.setVisibility(View.GONE);

                // Right-header tap and long-press handlers are attached only when
                // AccountManager.isShenheApproved() returns false.
                if (!AccountManager.getInstance().isShenheApproved()) {
                    holder.rightHeader.setOnClickListener(new AvatarClickListener(this, data));
                    holder.rightHeader.setOnLongClickListener(new PortraitLongClickListener(this, data));
                }

                // Runs after the status mapping so a tag without warnings hides the icon even for
                // FAILED messages; moving it earlier would let FAILED re-show it.
                if(!tag.showWarning()) {
                    holder.warningView.setVisibility(View.GONE);
                }
            } else {
                // Received messages mirror the sent layout on the left, with no progress bar or
                // warning.
                if(tag.showPortrait()) {
                    holder.rightHeader.setVisibility(View.GONE);
                    holder.leftHeader.setVisibility(View.VISIBLE);
                } else {
                    holder.leftHeader.setVisibility(View.GONE);
                    holder.rightHeader.setVisibility(View.GONE);
                }

                if(!tag.centerInHorizontal()) {
                    this.setGravity(holder.contentLayout, Gravity.LEFT);
                    holder.contentContainer.containerViewLeft();
                    holder.titleView.setGravity(Gravity.LEFT);
                } else {
                    this.setGravity(holder.contentLayout, Gravity.CENTER);
                    holder.contentContainer.containerViewCenter();
                    holder.titleView.setGravity(Gravity.CENTER_HORIZONTAL);
                    holder.contentContainer.setBackgroundColor(0);
                }

                holder.progressBar.setVisibility(View.GONE);
                holder.warningView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.VISIBLE);
                // The sender name appears only in conversations that are not private,
                // public-service or app-public-service, and only when the tag shows portraits.
                // Customer service uses the message's own UserInfo, and groups prefer the group
                // nickname. Otherwise the cached user name is used, falling back to the raw sender
                // id. For example, a group member with no group nickname and no cached info is
                // titled with their id.
                if(data.getConversationType() != Conversation.ConversationType.PRIVATE && tag.showPortrait() && data.getConversationType() != Conversation.ConversationType.PUBLIC_SERVICE && data.getConversationType() != Conversation.ConversationType.APP_PUBLIC_SERVICE) {
                    if(data.getConversationType().equals(Conversation.ConversationType.CUSTOMER_SERVICE) && data.getUserInfo() != null && data.getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                        UserInfo userInfo = data.getUserInfo();
                        holder.titleView.setText(userInfo.getName());
                    } else if(data.getConversationType() == Conversation.ConversationType.GROUP) {
                        GroupUserInfo groupUserInfo = RongUserInfoManager.getInstance().getGroupUserInfo(data.getTargetId(), data.getSenderUserId());
                        if(groupUserInfo != null) {
                            holder.titleView.setText(groupUserInfo.getNickname());
                        } else {
                            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(data.getSenderUserId());
                            if(userInfo == null) {
                                holder.titleView.setText(data.getSenderUserId());
                            } else {
                                holder.titleView.setText(userInfo.getName());
                            }
                        }
                    } else {
                        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(data.getSenderUserId());
                        if(userInfo == null) {
                            holder.titleView.setText(data.getSenderUserId());
                        } else {
                            holder.titleView.setText(userInfo.getName());
                        }
                    }
                } else {
                    holder.titleView.setVisibility(View.GONE);
                }

                // Tapping the left header opens the other participant's profile through
                // PortraitClickListener.
                holder.leftHeader.setOnClickListener(new PortraitClickListener(this, data));
                // Conversations with target id "1000" get neither the special icon nor the first
                // tip line.
                if (data.getTargetId().equals("1000")) {
                    holder.specialIcon.setVisibility(View.GONE);
                    holder.specialTips.setVisibility(View.GONE);
                } else {
                    //处理特殊标记
                    String extra = null;

                    // Only text, image and voice messages carry extra here; other content types
                    // leave it null.
                    if (data.getMessage().getContent() instanceof TextMessage) {
                        extra = ((TextMessage) data.getMessage().getContent()).getExtra();
                    } else if (data.getMessage().getContent() instanceof ImageMessage) {
                        extra = ((ImageMessage) data.getMessage().getContent()).getExtra();
                    } else if (data.getMessage().getContent() instanceof VoiceMessage) {
                        extra = ((VoiceMessage) data.getMessage().getContent()).getExtra();
                    }
                    JsonUtils jsonUtils = new JsonUtils();
                    if (jsonUtils.isValid(extra)) {
                        try {
                            JSONObject jsonObject = new JSONObject(extra);
                            // The special mark needs "desc" equal to "xiuqiu" plus "type" and
                            // "remain" keys; anything else hides all three views.
                            if (jsonObject.has("desc") && "xiuqiu".equals(jsonObject.getString("desc"))
                                    && jsonObject.has("type") && jsonObject.has("remain")) {
                                int type = jsonObject.getInt("type");
                                int remain = jsonObject.getInt("remain");
                                holder.specialIcon.setVisibility(View.VISIBLE);
                                // When remain is 0, type selects the tip: 0 shows the say-hello
                                // text plus a second line, 1 shows the positive say-hello text
                                // alone, and any other value shows the wake-up or online text. For
                                // example, {"desc":"xiuqiu","type":1,"remain":0} shows the icon
                                // and one tip line. A non-zero remain shows only the icon.
                                if (remain == 0) {
                                    if (type == 0) {
                                        holder.specialTips.setText(ResourceUtils.getString2(R.string.str_insert_specail_message_say_hello));
                                        holder.specialTips2.setText(R.string.str_insert_special_message_online_beauty);
                                        holder.specialTips2.setVisibility(View.VISIBLE);
                                    } else if (type == 1) {
                                        holder.specialTips2.setVisibility(View.GONE);
                                        holder.specialTips.setText(ResourceUtils.getString2(R.string.str_insert_specail_message_postive_say_hello));
                                    } else {
                                        holder.specialTips.setText(ResourceUtils.getString2(R.string.str_insert_specail_message_wakeup_or_online));
                                        holder.specialTips2.setVisibility(View.GONE);
                                    }

                                    holder.specialTips.setVisibility(View.VISIBLE);
                                } else {
                                    holder.specialTips.setVisibility(View.GONE);
                                    holder.specialTips2.setVisibility(View.GONE);
                                }
                            } else {
                                holder.specialIcon.setVisibility(View.GONE);
                                holder.specialTips.setVisibility(View.GONE);
                                holder.specialTips2.setVisibility(View.GONE);
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        holder.specialIcon.setVisibility(View.GONE);
                        holder.specialTips.setVisibility(View.GONE);
                        holder.specialTips2.setVisibility(View.GONE);
                    }
                }
            }

            // The left-header long-press handler is set for both directions.
            holder.leftHeader.setOnLongClickListener(new PortraitLongClickCallbackListener(this, data));
            // Header data follows whichever side is visible. The right side uses the account
            // header, the border and VIP values captured at construction, and selfUserInfo's wear.
            // The left side uses otherUserInfo and is skipped while that is null.
            if (holder.rightHeader.getVisibility() == View.VISIBLE) {
                holder.rightHeader.setHeaderBorderWithBK(headerBorder);
                holder.rightHeader.setHeaderImage(AccountManager.getInstance().getAccountInfo().getHeader());
                holder.rightHeader.setIsVip(isVip);
                holder.rightHeader.setHeaderWear(selfUserInfo != null? selfUserInfo.getWear_gift_info():null);
            } else if (holder.leftHeader.getVisibility() == View.VISIBLE) {
                if (otherUserInfo != null) {
                    ExtInfo extInfo = otherUserInfo.getU_ext();
                    holder.leftHeader.setHeaderBorder(extInfo);
                    holder.leftHeader.setHeaderImage(otherUserInfo.getHeader());
                    holder.leftHeader.setHeaderWear(otherUserInfo.getWear_gift_info());
                }
            }

            // Content taps and long-presses go to listeners that resolve the provider again at
            // click time.
            if(providerView != null) {
                providerView.setOnClickListener(new MessageClickListener(this, data, position));
                providerView.setOnLongClickListener(new MessageLongClickListener(this, data, position));
            }

            // The position captured here is what itemHandlerListener receives when the warning
            // icon is tapped.
            holder.warningView.setOnClickListener(new WarningClickListener(this, position, data));
            // Hidden rows never show a time. When the layout hid the time view (timeHidden), it is
            // left untouched.
            if(tag.hide()) {
                holder.timeView.setVisibility(View.GONE);
            } else if(!this.timeHidden) {
                String time = RongDateUtils.getConversationFormatDate(data.getSentTime(), providerView.getContext());
                holder.timeView.setText(time);
                // The first row always shows its time, and later rows show it only if more than
                // 60000 ms have passed since the previous item. For example, 45000 ms after the
                // previous message the time stays hidden, while 90000 ms shows it; exactly 60000
                // ms stays hidden.
                if(position == 0) {
                    holder.timeView.setVisibility(View.VISIBLE);
                } else {
                    UIMessage last = this.getItem(position - 1);
                    if(data.getSentTime() - last.getSentTime() > 60000L) {
                        holder.timeView.setVisibility(View.VISIBLE);
                    } else {
                        holder.timeView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Unlike setSelfUserInfo, this does not refresh the list; left headers pick up the change on
     * their next bind.
     */
    public void setOtherUserInfo(HongyanImUserInfo otherUserInfo) {
        this.otherUserInfo = otherUserInfo;
    }

    /**
     * Filled once per row in newView and reused on every later bind of that row.
     */
    class ViewHolder {
        HeaderSmallView leftHeader;
        HeaderSmallView rightHeader;
        TextView titleView;
        ProviderContainerView contentContainer;
        ViewGroup contentLayout;
        TextView timeView;
        TextView sentStatusView;
        ProgressBar progressBar;
        ImageView warningView;

        //特殊标记
        ImageView specialIcon;
        TextView specialTips;
        TextView specialTips2;

        ViewHolder() {
        }
    }
}
