/*
 * Renders a voice chat room's message feed in a RecyclerView, choosing a row layout by each item's
 * type: gift (3), ticket (4), public message (6), and comment for every other type. onItems
 * supplies the list, which getItemCount, getItemViewType and onBindViewHolder read directly. Each
 * bind method builds a styled line by appending six-character "[icon]" placeholders and covering
 * them with image spans for level, family badge, top-board and MVP marks, then adds the sender
 * name and text. Taps go to small listener classes that call back into showInfoCard, isDigits and
 * the shared context.
 */
package com.zenvidor.hongyan.android.function.voicechat.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.function.family.BadgeManager;
import com.zenvidor.hongyan.android.function.family.view.BadgeImageSpan;
import com.zenvidor.hongyan.android.function.infocard.InfoCard;
import com.zenvidor.hongyan.android.function.infocard.cards.FullInfoCard;
import com.zenvidor.hongyan.android.function.infocard.cards.QuickInfoCard;
import com.zenvidor.hongyan.android.function.voicechat.bean.RoomCommonBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.RoomPublicMessage;
import com.zenvidor.hongyan.android.function.voicechat.ui.CenteredImageSpan;
import com.zenvidor.hongyan.android.utils.LevelUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListCallback<RoomCommonBean> {
    /**
     * The list passed to onItems, held as the same reference rather than a copy; null until the
     * first call, which getItemCount treats as empty.
     */
    private List<RoomCommonBean> items;

    private InfoCard infoCard;
    /**
     * Package-private so the click listeners in this package can start activities and build cards
     * with it.
     */
    Context context;
    private RecyclerView recyclerView;
    /**
     * Sticky flag: once isOverflowing sees content taller than the view, it stays true and the
     * view is not measured again.
     */
    private boolean overflowing = false;

    /**
     * Badge bounds, read once from the badge width and height dimensions and applied to each
     * family badge drawable before it goes into a span.
     */
    private Rect badgeBounds;

    public ChatRoomAdapter(Context context) {
        this.context = context;
        badgeBounds = new Rect(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.family_badge_width),
                context.getResources().getDimensionPixelOffset(R.dimen.family_badge_height));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 3:
                holder = new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_chat_room_giftmsg, parent, false));
                break;
            case 6:
                holder = new PublicMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_public_message, parent, false));
                break;
            case 4:
                holder = new TicketViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_chat_room_ticket, parent, false));
                break;
            default:
                holder = new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_chat_room_comment, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    /**
     * Reports whether the feed's content is taller than the RecyclerView. measure(0, 0) passes
     * unspecified measure specs, so the measured height is the content's natural height, which is
     * then compared with the laid-out height. Before layout the height is 0, so the answer is
     * false and the flag is not set. Needs onAttachedToRecyclerView to have run first, since it
     * uses the stored view.
     */
    public boolean isOverflowing() {
        if (overflowing) {
            return overflowing;
        }
        recyclerView.measure(0, 0);
        int contentHeight = recyclerView.getMeasuredHeight();
        int pagerHeight = recyclerView.getHeight();
        if (pagerHeight == 0) {
            return false;
        }
        if (contentHeight > pagerHeight) {//内容的高度超过Recyclerview的高度，就认为已经填满了屏幕
            overflowing = true;
        }
        return overflowing;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for isOverflowing and bindTicketMessage, which both read this view's size.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder was created for this same type, so each cast below matches; a type-6 item
        // must also be a RoomPublicMessage.
        RoomCommonBean item = items.get(position);
        switch (item.getType()) {
            case 3:
                bindGiftMessage((GiftViewHolder) holder, position, item);
                break;
            case 4:
                bindTicketMessage(holder, position, item);
                break;
            case 6:
                bindPublicMessage((PublicMessageViewHolder) holder, position, (RoomPublicMessage) item);
                break;
            default:
                bindCommentMessage(holder, position, item);
                break;
        }
    }

    @Override
    public void onItems(List<RoomCommonBean> data) {
        items = data;
        notifyDataSetChanged();
    }

    private void bindPublicMessage(PublicMessageViewHolder holder, int position, RoomPublicMessage item) {
        // The message text is parsed as HTML, so markup in it becomes styling in the row; a tap
        // runs the action chosen by the message's type.
        holder.contentView.setText(Html.fromHtml(item.getTxt().toString()));
        holder.contentView.setOnClickListener(new GiftMessageClickListener(this, item));
    }


    private void bindGiftMessage(GiftViewHolder holder, int position, RoomCommonBean item) {
        // Built from scratch on each bind, so no text or span from a recycled row carries over.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The builder is still empty here, so fixed indices 0 to 6 cover exactly the first
        // "[icon]". Role 0 uses the user level icon and any other role uses the anchor level icon.
        if (item.getLevel() > 0) {
            spannableStringBuilder.append("[icon]");
            CenteredImageSpan levelSpan = new CenteredImageSpan(context,
                    item.getRole() == 0 ? LevelUtils.getUserLevelIcon(item.getLevel()) : LevelUtils.getAnchorLevelIcon(item.getLevel()));
            spannableStringBuilder.setSpan(levelSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        } else {
            spannableStringBuilder.clear();
        }
        //徽章信息
        if (item.getWearingBadge() != null && item.getWearingBadge().getFamily_id() != 0) {
            spannableStringBuilder.append("[icon]");
            Drawable drawable = BadgeManager.getBadgeDrawable(item.getWearingBadge().getLevel(), context);
            drawable.setBounds(badgeBounds);
            BadgeImageSpan badgeSpan = new BadgeImageSpan(drawable, item.getWearingBadge().getFamily_name(), item.getWearingBadge().getLevel(),
                    context.getResources().getColor(R.color.white), context.getResources().getDimensionPixelSize(R.dimen.small_text),
                    context.getResources().getDimensionPixelOffset(R.dimen.badge_padding_left));
            // Length minus 6 is where the just-appended "[icon]" starts, so the span covers
            // exactly that placeholder, however many icons came before it.
            spannableStringBuilder.setSpan(badgeSpan, spannableStringBuilder.length() - 6, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        }

        if (item.getTopboard() == 1) {
            spannableStringBuilder.append("[icon]");
            CenteredImageSpan topboardSpan = new CenteredImageSpan(context, R.drawable.icon_room_topboard);
            spannableStringBuilder.setSpan(topboardSpan, spannableStringBuilder.length() - 6, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        }
        if (item.getMVP() == 1) {
            spannableStringBuilder.append("[icon]");
            CenteredImageSpan mvpSpan = new CenteredImageSpan(context, R.drawable.icon_room_mvp);
            spannableStringBuilder.setSpan(mvpSpan, spannableStringBuilder.length() - 6, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        }

        // Sender, receiver, count and gift name are filled into a string resource, and the white
        // span is then laid over exactly those characters.
        String content = context.getString(R.string.msg_chat_room_send_gift, item.getNickname(), item.getTargetNickName(), item.getGiftNum(), item.getGiftName());
        ForegroundColorSpan nicknameSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.white));
        spannableStringBuilder.append(content);
        // With SPAN_INCLUSIVE_EXCLUSIVE, text appended at the span's end is not included, so the
        // trailing space stays outside the color.
        spannableStringBuilder.setSpan(nicknameSpan, spannableStringBuilder.length() - content.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(" ");

        // The background tier follows the total value, gold times count. For example 200 × 3 = 600
        // gives the first background, 500 × 4 = 2000 the second and 2000 × 3 = 6000 the third; a
        // total of 0 or less also falls through to the third.
        if (item.getGiftGold() * item.getGiftNum() > 0 && item.getGiftGold() * item.getGiftNum() < 1000) {
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.bg_chatroom_msg_send_gift));
        } else if (item.getGiftGold() * item.getGiftNum() >= 1000 && item.getGiftGold() * item.getGiftNum() < 5000) {
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.bg_chatroom_msg_send_gift1));
        } else {
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.bg_chatroom_msg_send_gift2));
        }
        holder.textView.setText(spannableStringBuilder);


    }

    private void bindTicketMessage(RecyclerView.ViewHolder holder, int position, RoomCommonBean item) {
        // The ticket row puts a sender prefix in txtText and the message text in a separate ticket
        // block, then places the two side by side or stacked depending on their widths.
        TicketViewHolder ticketHolder = (TicketViewHolder) holder;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Prefix icons and the name are built only for non-zero types. For role 0 the user level
        // icon needs a level above 0, while other roles get the anchor level icon at level 0 as
        // well.
        if (item.getType() != 0) {
            if (item.getRole() == 0) {
                if (item.getLevel() > 0) {
                    spannableStringBuilder.append("[icon]");
                    CenteredImageSpan levelSpan = new CenteredImageSpan(context, LevelUtils.getUserLevelIcon(item.getLevel()));
                    spannableStringBuilder.setSpan(levelSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" ");
                } else {
                    spannableStringBuilder.clear();
                }
            } else {
                if (item.getLevel() >= 0) {
                    spannableStringBuilder.append("[icon]");
                    CenteredImageSpan levelSpan = new CenteredImageSpan(context, LevelUtils.getAnchorLevelIcon(item.getLevel()));
                    spannableStringBuilder.setSpan(levelSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" ");
                } else {
                    spannableStringBuilder.clear();
                }
            }
            //徽章信息
            if (item.getWearingBadge() != null && item.getWearingBadge().getFamily_id() != 0) {
                spannableStringBuilder.append("[icon]");
                Drawable drawable = BadgeManager.getBadgeDrawable(item.getWearingBadge().getLevel(), context);
                drawable.setBounds(badgeBounds);
                BadgeImageSpan badgeSpan = new BadgeImageSpan(drawable, item.getWearingBadge().getFamily_name(), item.getWearingBadge().getLevel(),
                        context.getResources().getColor(R.color.white), context.getResources().getDimensionPixelSize(R.dimen.small_text),
                        context.getResources().getDimensionPixelOffset(R.dimen.badge_padding_left));
                spannableStringBuilder.setSpan(badgeSpan, spannableStringBuilder.length() - 6, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
            }

            if (item.getTopboard() == 1) {
                spannableStringBuilder.append("[icon]");
                CenteredImageSpan topboardSpan = new CenteredImageSpan(context, R.drawable.icon_room_topboard);
                spannableStringBuilder.setSpan(topboardSpan, spannableStringBuilder.length() - 6, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
            }
            if (item.getMVP() == 1) {
                spannableStringBuilder.append("[icon]");
                CenteredImageSpan mvpSpan = new CenteredImageSpan(context, R.drawable.icon_room_mvp);
                spannableStringBuilder.setSpan(mvpSpan, spannableStringBuilder.length() - 6, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
            }

            // The name gets a trailing colon except for type 2, and is blue for role 0 and red for
            // other roles; an empty or null name adds no name part.
            if (!TextUtils.isEmpty(item.getNickname())) {
                String content;
                if (item.getType() != 2) {
                    content = item.getNickname() + ":";
                    spannableStringBuilder.append(content);
                } else {
                    content = item.getNickname();
                    spannableStringBuilder.append(content);
                }
                ForegroundColorSpan nicknameSpan = null;
                if (item.getRole() == 0) {
                    nicknameSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.chat_room_micro_pos_blue));
                } else {
                    nicknameSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.chat_room_micro_pos_red));
                }
                spannableStringBuilder.setSpan(nicknameSpan, spannableStringBuilder.length() - content.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
            }

        }
        // The item's text goes into the ticket block in the ticket color; TicketClickListener
        // later reads the same text as a room id.
        ticketHolder.roomText.setText(item.getTxt());
        ticketHolder.roomText.setTextColor(context.getResources().getColor(R.color.chat_room_fly_ticket));
        ticketHolder.txtText.setText(spannableStringBuilder);

        // Both views are measured with unspecified specs to get their natural widths. If the two
        // together are wider than the RecyclerView, the block moves below the prefix with a top
        // margin; otherwise it sits beside the prefix with no margin. Both branches set
        // orientation and margin because a recycled holder may still carry them from an earlier
        // row.
        ticketHolder.txtText.measure(0, 0);
        ticketHolder.ticketLayout.measure(0, 0);
        int msgLayoutWidth = ticketHolder.txtText.getMeasuredWidth();
        int ticketLayoutWidth = ticketHolder.ticketLayout.getMeasuredWidth();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ticketHolder.ticketLayout.getLayoutParams();
        if (msgLayoutWidth + ticketLayoutWidth > recyclerView.getWidth()) {
            ticketHolder.ticketRoot.setOrientation(LinearLayout.VERTICAL);
            layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.ticket_margin_top);
        } else {
            ticketHolder.ticketRoot.setOrientation(LinearLayout.HORIZONTAL);
            layoutParams.topMargin = 0;
        }

        ticketHolder.ticketLayout.setLayoutParams(layoutParams);
        // The tips view is hidden on every bind.
        ticketHolder.tipsText.setVisibility(View.GONE);

        // Tapping the ticket block tries to enter a room; tapping the prefix opens the sender's
        // info card unless the sender is the current account.
        ticketHolder.ticketLayout.setOnClickListener(new TicketClickListener(this, item));
        ticketHolder.txtText.setOnClickListener(new CommentUserClickListener(this, item));
    }

    private void bindCommentMessage(RecyclerView.ViewHolder holder, int position, RoomCommonBean item) {
        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        commentHolder.txtText.setBackground(commentHolder.defaultBackground);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Type 0 rows get no icons or name. Every other type gets the same prefix as ticket rows:
        // level icon by role, family badge, top-board and MVP marks, then the colored name.
        if (item.getType() != 0) {
            if (item.getRole() == 0) {
                if (item.getLevel() > 0) {
                    spannableStringBuilder.append("[icon]");
                    CenteredImageSpan levelSpan = new CenteredImageSpan(context, LevelUtils.getUserLevelIcon(item.getLevel()));
                    spannableStringBuilder.setSpan(levelSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" ");
                } else {
                    spannableStringBuilder.clear();
                }
            } else {
                if (item.getLevel() >= 0) {
                    spannableStringBuilder.append("[icon]");
                    CenteredImageSpan levelSpan = new CenteredImageSpan(context, LevelUtils.getAnchorLevelIcon(item.getLevel()));
                    spannableStringBuilder.setSpan(levelSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" ");
                } else {
                    spannableStringBuilder.clear();
                }
            }
            //徽章信息
            if (item.getWearingBadge() != null && item.getWearingBadge().getFamily_id() != 0) {
                spannableStringBuilder.append("[icon]");
                Drawable drawable = BadgeManager.getBadgeDrawable(item.getWearingBadge().getLevel(), context);
                drawable.setBounds(badgeBounds);
                BadgeImageSpan badgeSpan = new BadgeImageSpan(drawable, item.getWearingBadge().getFamily_name(), item.getWearingBadge().getLevel(),
                        context.getResources().getColor(R.color.white), context.getResources().getDimensionPixelSize(R.dimen.small_text),
                        context.getResources().getDimensionPixelOffset(R.dimen.badge_padding_left));
                spannableStringBuilder.setSpan(badgeSpan, spannableStringBuilder.length() - 6, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
            }

            if (item.getTopboard() == 1) {
                spannableStringBuilder.append("[icon]");
                CenteredImageSpan topboardSpan = new CenteredImageSpan(context, R.drawable.icon_room_topboard);
                spannableStringBuilder.setSpan(topboardSpan, spannableStringBuilder.length() - 6, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
            }
            if (item.getMVP() == 1) {
                spannableStringBuilder.append("[icon]");
                CenteredImageSpan mvpSpan = new CenteredImageSpan(context, R.drawable.icon_room_mvp);
                spannableStringBuilder.setSpan(mvpSpan, spannableStringBuilder.length() - 6, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
            }

            if (!TextUtils.isEmpty(item.getNickname())) {
                String content;
                if (item.getType() != 2) {
                    content = item.getNickname() + ":";
                    spannableStringBuilder.append(content);
                } else {
                    content = item.getNickname();
                    spannableStringBuilder.append(content);
                }
                ForegroundColorSpan nicknameSpan = null;
                if (item.getRole() == 0) {
                    nicknameSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.chat_room_micro_pos_blue));
                } else {
                    nicknameSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.chat_room_micro_pos_red));
                }
                // Length minus the name's length is where the name (and colon, if any) starts, so
                // the color covers only that text.
                spannableStringBuilder.setSpan(nicknameSpan, spannableStringBuilder.length() - content.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
            }

        }
        spannableStringBuilder.append(item.getTxt());
        // Type 0: one tip color spans the whole row.
        if (item.getType() == 0) {
            ForegroundColorSpan commentSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.chat_room_comment_top_tips_color));
            spannableStringBuilder.setSpan(commentSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        } else if (item.getType() == 5) {
            ForegroundColorSpan nicknameSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.white));
            spannableStringBuilder.setSpan(nicknameSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan commentSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.txt_chat_room_msg_announcement));
            spannableStringBuilder.setSpan(commentSpan, 5, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
            // The announcement background is set here. Every bind starts from the layout's own
            // background, so a recycled holder does not keep it.
            commentHolder.txtText.setBackground(context.getResources().getDrawable(R.drawable.bg_chatroom_msg_announcement));

        } else {
            int whiteColor;

            // Other types: the message text, which is the last getTxt().length() characters, is
            // gold for top-board senders and white otherwise, and a tap on the row opens the
            // sender's info card.
            if (item.getTopboard() == 1) {
                whiteColor = context.getResources().getColor(R.color.chat_room_msg_gold_color);
            } else {
                whiteColor = context.getResources().getColor(R.color.white);
            }
            ForegroundColorSpan commentSpan = new ForegroundColorSpan(whiteColor);
            spannableStringBuilder.setSpan(commentSpan, spannableStringBuilder.length() - item.getTxt().length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
            commentHolder.txtText.setOnClickListener(new UserInfoClickListener(this, item));
        }
        commentHolder.txtText.setText(spannableStringBuilder);
    }

    /**
     * Dismisses any card still open so only one shows at a time. It then builds a quick card for
     * role 0 or a full card for other roles, fills it with the target avatar, nickname and uid,
     * and drops it down below the tapped view.
     */
    void showInfoCard(View v, RoomCommonBean bean) {
        if (infoCard != null) {
            infoCard.dismiss();
        }
        infoCard = null;
        if (bean.getRole() == 0) {
            infoCard = new QuickInfoCard(context);
        } else {
            infoCard = new FullInfoCard(context);
        }
        infoCard.putExtra("user_icon", bean.getTargetAvatar());
        infoCard.putExtra("user_name", bean.getNickname());
        infoCard.putExtra("user_id", bean.getUid());
        if (infoCard != null) {
            infoCard.build();
            infoCard.showAsDropDown(v);
        }
    }


    /**
     * True when the whole string is ASCII digits. The * also matches the empty string, so ""
     * returns true; TicketClickListener's catch handles that case and numbers too long for an int.
     */
    boolean isDigits(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * Holder for comment rows and, through PublicMessageViewHolder, for public message rows.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView levelIcon;
        public TextView nicknameText;
        public TextView txtText;

        public ImageView topboardIcon;
        public ImageView mvpIcon;
        Drawable defaultBackground;
        public CommentViewHolder(View itemView) {
            super(itemView);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
            txtText = (TextView) itemView.findViewById(R.id.tv_txt);
            // The layout's own background is captured once here so bindCommentMessage can restore
            // it on each bind; the null check covers layouts without a tv_txt view.
            defaultBackground = txtText != null ? txtText.getBackground() : null;
            levelIcon = (ImageView) itemView.findViewById(R.id.iv_level);
            topboardIcon = (ImageView) itemView.findViewById(R.id.iv_topboard);
            mvpIcon = (ImageView) itemView.findViewById(R.id.iv_mvp);
        }
    }

    /**
     * Reuses the comment holder's lookups on the public message layout; any view that layout lacks
     * stays null, and binding uses only contentView.
     */
    public static class PublicMessageViewHolder extends CommentViewHolder {
        public TextView contentView;

        public PublicMessageViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    public static class TicketViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ticketRoot;
        public LinearLayout ticketLayout;
        public TextView roomText;
        public TextView tipsText;

        public TextView txtText;

        public TicketViewHolder(View itemView) {
            super(itemView);
            ticketRoot = (LinearLayout) itemView.findViewById(R.id.ll_ticket_root);
            ticketLayout = (LinearLayout) itemView.findViewById(R.id.ll_ticket);
            // The room and tips views are looked up inside the ticket block, so the layout must
            // contain ll_ticket.
            roomText = (TextView) ticketLayout.findViewById(R.id.tv_room);
            tipsText = (TextView) ticketLayout.findViewById(R.id.tv_tips);

            txtText = (TextView) itemView.findViewById(R.id.tv_txt);
        }
    }

    /**
     * Gift rows draw everything, icons included, into one TextView whose background also shows the
     * gift value tier.
     */
    public static class GiftViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_txt);
        }
    }
}
