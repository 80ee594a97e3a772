/*
 * Drives the chat-comment list of a voice chat room. Each incoming IM message goes to
 * ChatRoomMessageManager, and the full list it returns is handed to ChatRoomAdapter. The list then
 * either scrolls to its last row or, when the adapter overflows and hasNewMessage is set, shows
 * the messageLayout banner instead. Entrance messages also queue a banner on the Entrance view.
 * The worn badge comes from setWearingBadge or HeartBeatManager heartbeats and decides which
 * BadgeUpgradeDialog form showFamilyBadge opens. release() closes any open dialogs and stops
 * heartbeat updates.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.entrance.Entrance;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;
import com.zenvidor.hongyan.android.function.family.view.BadgeUpgradeDialog;
import com.zenvidor.hongyan.android.function.family.view.JoinFamilyDialog;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.adapter.ChatRoomAdapter;
import com.zenvidor.hongyan.android.function.voicechat.bean.RoomCommonBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.RoomHeartBeatBean;
import com.zenvidor.hongyan.android.function.voicechat.message.EntranceMessage;
import com.zenvidor.hongyan.android.function.voicechat.messages.ChatRoomClickEvent;
import com.zenvidor.hongyan.android.utils.DensityUtils;

import de.greenrobot.event.EventBus;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomDetailController implements ChatRoomDetailFragment.InputVisibilityListener, GestureDetector.OnGestureListener,
        HeartBeatManager.HeartBeatObserver, BadgeUpgradeDialog.Callback {
    RecyclerView commentRecyclerView;
    LinearLayoutManager layoutManager;
    GestureDetectorCompat gestureDetector;
    ChatRoomAdapter chatAdapter;
    private Context context;
    private ChatRoomDetailFragment chatRoomFragment;
    private View rootView;
    private List<RoomCommonBean> messages;
    private ImageView topboardView;
    private ImageView mvpView;
    private ImageView backgroundView;
    private Entrance entranceView;
    private TextView nicknameView;
    private BadgeUpgradeDialog badgeDialog;
    private JoinFamilyDialog loadingDialog;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    LinearLayout messageLayout;
    /**
     * Together with the adapter's overflow check, this decides whether a new message shows the
     * banner or scrolls the list; trimMessages clears it.
     */
    boolean hasNewMessage = false;
    int unusedCount;
    /**
     * showFamilyBadge dereferences this, so setWearingBadge or a heartbeat must supply it before
     * that call.
     */
    private FamilyMineInfo.WearingBadge wearingBadge;

    /**
     * BadgeUpgradeDialog callback that opens the loading dialog, guarded so a repeated call does
     * not show it twice.
     */
    @Override
    public void call() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public ChatRoomDetailController(ChatRoomDetailFragment chatRoomFragment, Context context, View rootView) {
        this.context = context;
        this.chatRoomFragment = chatRoomFragment;
        this.rootView = rootView;
        badgeDialog = new BadgeUpgradeDialog(context, this);
        loadingDialog = new JoinFamilyDialog(context);
        messages = new ArrayList<>();
        initViews();
    }

    /**
     * Any scroll gesture hides the new-message banner; returning false leaves the event
     * unconsumed.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        messageLayout.setVisibility(View.GONE);
        return false;
    }

    /**
     * A tap on the list broadcasts ChatRoomClickEvent through EventBus to other subscribers and
     * hides the banner, consuming the tap.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        EventBus.getDefault().post(new ChatRoomClickEvent());
        messageLayout.setVisibility(View.GONE);
        return true;
    }

    /**
     * Sets the vertical gap between chat rows; initViews passes 12 dp converted to pixels, and the
     * first row gets no gap so the list starts flush.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spaceHeight;

        public SpaceItemDecoration(int spaceHeight) {
            this.spaceHeight = spaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            // every item except the first gets the spacing above it
            if (recyclerView.getChildPosition(view) != 0) {
                outRect.top = spaceHeight;
            }
        }
    }

    @Override
    public void setInputVisible(boolean visible) {
    }

    private void initViews() {
        entranceView = (Entrance) rootView.findViewById(R.id.ll_entrance);
        nicknameView = (TextView) rootView.findViewById(R.id.tv_nickname);
        commentRecyclerView = (RecyclerView) rootView.findViewById(R.id.rcv_comment);
        backgroundView = (ImageView) rootView.findViewById(R.id.iv_bg);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecyclerView.setLayoutManager(layoutManager);
        commentRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(12.0F)));
        commentRecyclerView.addOnLayoutChangeListener(new CommentLayoutChangeListener(this));
        // The detector delivers its callbacks to this class's OnGestureListener methods, such as
        // onScroll and onSingleTapUp.
        gestureDetector = new GestureDetectorCompat(context, this);
        chatAdapter = new ChatRoomAdapter(context);
        commentRecyclerView.setAdapter(chatAdapter);
        commentRecyclerView.setOnScrollListener(new MessageListScrollListener(this));
        commentRecyclerView.setOnTouchListener(new RoomTouchListener(this));
        topboardView = (ImageView) rootView.findViewById(R.id.iv_topboard);
        mvpView = (ImageView) rootView.findViewById(R.id.iv_mvp);
        messageLayout = (LinearLayout) rootView.findViewById(R.id.ll_message);
        messageLayout.setOnClickListener(new RoomClickListener(this));
        // Posted rather than run directly, so HeightUpdater executes after the constructor has
        // returned, on a later turn of the main thread's queue.
        commentRecyclerView.post(new HeightUpdater(this));
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Entrance messages first queue their banner. Every message, a null one included, then goes
     * through convertMessages, and the adapter receives the manager's whole list rather than only
     * the new item.
     */
    public void onMessageReceived(Message message) {
        if (message != null && message.getContent() instanceof EntranceMessage) {
            if (message.getContent() != null) {
                showEntranceTips(message.getContent());
            }
        }
        messages = convertMessages(message);
        chatAdapter.onItems(messages);
        // If the list overflows its view and hasNewMessage is set, the banner is shown and no
        // scroll happens; otherwise the list jumps to its last row.
        if (chatAdapter.isOverflowing() && hasNewMessage) {
            messageLayout.setVisibility(View.VISIBLE);
        } else {
            scrollToBottom();
        }
    }

    /**
     * Dismisses whichever dialogs are open and unregisters from HeartBeatManager, so onHeartBeat
     * stops changing wearingBadge.
     */
    public void release() {
        if (badgeDialog.isShowing()) {
            badgeDialog.dismiss();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        HeartBeatManager.getInstance().removeObserver(this);
    }

    /**
     * Does nothing unless roomId matches the fragment's room, and closes an open badge dialog
     * first. If familyId equals the worn badge's family, the acknowledgement form is used.
     * Otherwise a new WearingBadge is built for the new family (for example familyId 7, level 3)
     * and passed together with the current wearingBadge to showWithBadges.
     */
    public void showFamilyBadge(int roomId, int familyId, int level, String badgeName) {
        if (chatRoomFragment.getRoomDetail().getRoom_id() != roomId) {
            return;
        }
        if (badgeDialog.isShowing()) {
            badgeDialog.dismiss();
        }
        if (familyId == wearingBadge.getFamily_id()) {
            badgeDialog.showAcknowledge(
                    chatRoomFragment.getRoomDetail().getRoom_picture(),
                    chatRoomFragment.getRoomDetail().getRoom_name(),
                    badgeName,
                    chatRoomFragment.getRoomDetail().getFamily_name(),
                    level
            );
        } else {
            FamilyMineInfo.WearingBadge badge = new FamilyMineInfo.WearingBadge();
            badge.setFamily_id(familyId);
            badge.setFamily_name(chatRoomFragment.getRoomDetail().getFamily_name());
            badge.setLevel(level);
            badgeDialog.showWithBadges(
                    chatRoomFragment.getRoomDetail().getRoom_picture(),
                    chatRoomFragment.getRoomDetail().getRoom_name(),
                    badgeName,
                    chatRoomFragment.getRoomDetail().getFamily_name(),
                    level,
                    badge,
                    wearingBadge
            );
        }
    }

    /**
     * Cuts the local list to its first two entries, which needs at least two since subList(0, 2)
     * throws otherwise. It makes ChatRoomMessageManager trim to match, then smooth-scrolls to
     * index 1.
     */
    public void trimMessages() {
        messages = messages.subList(0, 2);
        hasNewMessage = false;
        ChatRoomMessageManager.getInstance().trimMessagesToTwo();
        chatAdapter.onItems(messages);
        commentRecyclerView.smoothScrollToPosition(messages.size() - 1);
    }

    public void setWearingBadge(FamilyMineInfo.WearingBadge wearingBadge) {
        this.wearingBadge = wearingBadge;
    }

    /**
     * Each heartbeat replaces wearingBadge with the emblem carried in the bean, overriding any
     * value set through setWearingBadge.
     */
    @Override
    public void onHeartBeat(RoomHeartBeatBean bean) {
        wearingBadge = bean.getWore_emblem();
    }

    /**
     * Shows at most one banner per message: the topboard flag wins over MVP, which wins over
     * family membership. A message with a null nickname, or with none of the flags equal to 1,
     * shows nothing.
     */
    public void showEntranceTips(MessageContent content) {
        if (content != null && content instanceof EntranceMessage) {
            EntranceMessage message = (EntranceMessage) content;
            if (message.getNickname() == null) return;
            if (message.getTopboard() == 1) {
                entranceView.showOrQueueTopBoard(message.getTipsTxt(), message.getNickname());
            } else if (message.getMVP() == 1) {
                entranceView.showOrQueueVip(message.getTipsTxt(), message.getNickname());
            } else if (message.getIs_family_member() == 1) {
                entranceView.showOrQueueMember(message.getTipsTxt(), message.getNickname());
            }
        }
    }

    /**
     * ChatRoomMessageManager holds the message history; this returns the list it yields after
     * adding the content, and a null message adds null content.
     */
    public List<RoomCommonBean> convertMessages(Message message) {
        if (message == null) {
            return ChatRoomMessageManager.getInstance().addMessage(null);
        }
        return ChatRoomMessageManager.getInstance().addMessage(message.getContent());
    }

    /**
     * Jumps without animation to the last index of the current list.
     */
    public void scrollToBottom() {
        commentRecyclerView.scrollToPosition(messages.size() - 1);
    }
}
