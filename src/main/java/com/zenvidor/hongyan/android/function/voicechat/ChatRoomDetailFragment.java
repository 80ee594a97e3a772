/*
 * Shows one voice chat room. newInstance packs the room bean, a resume flag and a microphone
 * position into the arguments. onViewCreated reads them, looks up the views and creates the
 * header, message, bottom and PK controllers. It also registers nineteen message handlers on a
 * MessageDispatcher and joins the heartbeat observers, then applies the room through onRoomDetail.
 * Incoming IM messages arrive as SentMessageHolder events on the main thread, are filtered to this
 * room, checked against the last ten and routed through the dispatcher. Outgoing text goes out as
 * a RongIM TextMessage whose extra holds the sender's profile and worn family emblem as JSON,
 * while roomDetail is the shared state that handlers, heartbeats and badge events keep updating.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.bean.AccountInfo;
import com.zenvidor.hongyan.android.function.family.pair.BadgeWearEvent;
import com.zenvidor.hongyan.android.function.message.bean.CountBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.RoomHeartBeatBean;
import com.zenvidor.hongyan.android.function.voicechat.controller.AdvertBannerBinder;
import com.zenvidor.hongyan.android.function.voicechat.controller.ChatRoomBottomController;
import com.zenvidor.hongyan.android.function.voicechat.controller.ChatRoomController;
import com.zenvidor.hongyan.android.function.voicechat.controller.ChatRoomDetailController;
import com.zenvidor.hongyan.android.function.voicechat.controller.HeartBeatManager;
import com.zenvidor.hongyan.android.function.voicechat.controller.ChatRoomGuideView;
import com.zenvidor.hongyan.android.function.voicechat.controller.PkController;
import com.zenvidor.hongyan.android.function.voicechat.handler.BlockMicroHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.CleanChannelHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.DownMicroNotifyHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.EntranceMessageHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.FamilyBadgeUpgradeHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.ForbidMicroHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.ForbidSendMsgHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.GiftMessageHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.InviteMessageHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.KickOffUserHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.ManagerChangeHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.MessageDispatcher;
import com.zenvidor.hongyan.android.function.voicechat.handler.MicroMessageHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.PadLockHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.PkActivityEndHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.PkActivityStartHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.PublicChannelSwitchHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.PublicMessageHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.RedEnvelopEndHandler;
import com.zenvidor.hongyan.android.function.voicechat.handler.RedEnvelopeMessageHandler;
import com.zenvidor.hongyan.android.function.voicechat.messages.ChatRoomClickEvent;
import com.zenvidor.hongyan.android.function.voicechat.messages.RefreshRoomEvent;
import com.zenvidor.hongyan.android.function.voicechat.messages.SentMessageHolder;
import com.zenvidor.hongyan.android.function.voicechat.request.FollowRoomRequest;
import com.zenvidor.hongyan.android.function.voicechat.request.SendMessageRequest;
import com.zenvidor.hongyan.android.utils.SoftKeyboardHelper;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as keyboard listener, room-detail listener and heartbeat observer, and hands itself to
 * every controller and handler so they can reach its getters and views.
 */
public class ChatRoomDetailFragment extends BaseFragment implements SoftKeyboardHelper.OnKeyboardChangedListener, RoomDetailListener, HeartBeatManager.HeartBeatObserver {

    /**
     * Cap on recentMessages; repeats are only detected among this many newest received messages.
     */
    private static final int MAX_RECENT_MSG_BUF_SIZE = 10;

    EditText commentInput;
    ImageView commentButton;
    private RelativeLayout contentContainer;

    private ImageView backIcon;

    private ImageView adImageOne;
    private ImageView adImageTwo;
    private ImageView adImageThird;

    private RelativeLayout contentLayout;
    View bottomBar;
    private ImageView planeButton;
    RelativeLayout inputLayout;

    private SoftKeyboardHelper keyboardHelper;

    private View titleBar;
    LinearLayout advertLayout;

    private SimpleActionBar actionBar;
    private LinearLayout attendButton;
    private TextView attendText;

    private ChatRoomBottomController bottomController;
    private ChatRoomDetailController messageController;
    ChatRoomController headerController;
    ChatRoomGuideView guideController;
    /**
     * Filled in onViewCreated with messageController and then headerController, so showInput and
     * setInputVisible notify them in that order.
     */
    private List<InputVisibilityListener> listeners;

    private MessageDispatcher eventDispatcher;

    private SendMessageRequest sendRequest;
    private PkController advertController;
    private FollowRoomRequest followRequest;
    private AccountInfo accountInfo;
    /**
     * Most recently received messages, oldest first, kept only to spot repeats by sent time.
     */
    private List<Message> recentMessages;
    /**
     * Current room state. It is replaced by onRoomDetail and updateRoomBean, patched by heartbeats
     * and badge events, and read when building outgoing message JSON.
     */
    ChatRoomDetailBean roomDetail;
    int roomId;
    private int posNum;
    /**
     * True only when ChatRoomManager was already joined to this same room the last time
     * onRoomDetail ran; passed to headerController.bindRoom.
     */
    private boolean floatViewResume;
    private String inRoomPattern;
    private AdvertBannerBinder adImageController;
    /**
     * One listener instance is shared by the comment button, content container, plane button and
     * follow button, and it is given the fragment so it can call back into it.
     */
    private View.OnClickListener clickListener = new ChatRoomActionClickListener(this);


    /**
     * Implemented by the controllers held in listeners. True is sent from showInput when the
     * keyboard opens, and false when setInputVisible restores the normal layout.
     */
    public interface InputVisibilityListener {
        void setInputVisible(boolean visible);
    }

    /**
     * Profile fields in outgoing message JSON come from this reference fetched once here, while
     * sendChatRoomMessage reads the sender id from AccountManager again.
     */
    public ChatRoomDetailFragment() {
        inRoomPattern = "";
        accountInfo = AccountManager.getInstance().getAccountInfo();
    }

    private void clearCommentInput() {
        commentInput.getText().clear();
    }

    /**
     * The comment button's selected state doubles as the public-screen-off flag. It is set when
     * sending is disabled or screen_status is 1, and sendPublicScreenMessage refuses to send while
     * it is selected.
     */
    private void refreshRoomState() {
        if (roomDetail.getDisablesendmsg() == 1
                || roomDetail.getScreen_status() == 1) {
            commentButton.setSelected(true);
        } else {
            commentButton.setSelected(false);
        }

        // Needs floatViewResume to be decided first, which onRoomDetail does before calling here.
        if (headerController != null) {
            headerController.bindRoom(roomDetail, floatViewResume);
            messageController.onMessageReceived(null);
        }

    }

    private void bindEditorAction() {
        if (commentInput != null) {
            commentInput.setOnEditorActionListener(new ChatRoomEditorActionListener(this));
        }
    }

    /**
     * Every handler receives the fragment, and each call creates a fresh dispatcher. onDestroy
     * releases whichever dispatcher is current.
     */
    private void registerEventListeners() {
        eventDispatcher = new MessageDispatcher();
        eventDispatcher.registerHandler(new InviteMessageHandler(this));
        eventDispatcher.registerHandler(new CleanChannelHandler(this));
        eventDispatcher.registerHandler(new ForbidMicroHandler(this));
        eventDispatcher.registerHandler(new KickOffUserHandler(this));
        eventDispatcher.registerHandler(new DownMicroNotifyHandler(this));
        eventDispatcher.registerHandler(new BlockMicroHandler(this));
        eventDispatcher.registerHandler(new PadLockHandler(this));
        eventDispatcher.registerHandler(new ManagerChangeHandler(this));
        eventDispatcher.registerHandler(new ForbidSendMsgHandler(this));
        eventDispatcher.registerHandler(new MicroMessageHandler(this));
        eventDispatcher.registerHandler(new PkActivityEndHandler(this));
        eventDispatcher.registerHandler(new PkActivityStartHandler(this));
        eventDispatcher.registerHandler(new PublicChannelSwitchHandler(this));
        eventDispatcher.registerHandler(new EntranceMessageHandler(this));
        eventDispatcher.registerHandler(new RedEnvelopeMessageHandler(this));
        eventDispatcher.registerHandler(new RedEnvelopEndHandler(this));
        eventDispatcher.registerHandler(new GiftMessageHandler(this));
        eventDispatcher.registerHandler(new PublicMessageHandler(this));
        eventDispatcher.registerHandler(new FamilyBadgeUpgradeHandler(this));

    }

    private void bindClickListeners() {
        commentButton.setOnClickListener(clickListener);
        contentContainer.setOnClickListener(clickListener);
        planeButton.setOnClickListener(clickListener);
        attendButton.setOnClickListener(clickListener);
    }


    /**
     * Does nothing once the activity is gone or finishing. Focus is requested first so the soft
     * keyboard attaches to commentInput, then the content area is hidden and each listener is told
     * the input is visible.
     */
    final void showInput() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        final InputMethodManager inputManager;
        if ((inputManager = (InputMethodManager) sfApplication.getInstance().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                != null) {
            commentInput.requestFocus();
            inputManager.showSoftInput(commentInput, 0);
            contentLayout.setVisibility(View.GONE);
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).setInputVisible(true);
            }
        }
    }

    public ChatRoomBottomController getBottomController() {
        return bottomController;
    }

    /**
     * Only dismisses the keyboard and clears focus; this method leaves the layout alone, and
     * setInputVisible(false) is what restores it.
     */
    public void hideInput() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        final InputMethodManager inputManager;
        if ((inputManager = (InputMethodManager) sfApplication.getInstance().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                != null) {
            inputManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
            commentInput.clearFocus();
        }
    }

    /**
     * Leaving is delegated to headerController; nothing happens before onViewCreated has created
     * it.
     */
    public void stopHeartbeat() {
        if (headerController != null) {
            headerController.leaveRoom();
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The event bus registration spans attach to detach, which is wider than the view and
        // controllers set up in onViewCreated.
        sfApplication.registerEventBus(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(
                R.layout.fragment_chat_room_detail, null);
        return root;
    }

    @Override
    public void onDestroy() {
        // Releases the room binding, keyboard helper, dispatcher and controllers, then leaves the
        // heartbeat observers so onHeartBeat stops touching roomDetail.
        if (headerController != null) {
            headerController.unbindRoom();
        }

        if (keyboardHelper != null) {
            keyboardHelper.release();
        }

        if (eventDispatcher != null) {
            eventDispatcher.release();
        }

        if (bottomController != null) {
            bottomController.release();
        }

        if (messageController != null) {
            messageController.release();
        }
        HeartBeatManager.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        sfApplication.unregisterEventBus(this);
    }

    /**
     * Keeps the message controller and roomDetail in step, so messages sent after a badge change
     * carry the new family fields.
     */
    public void onEventMainThread(BadgeWearEvent event) {
        messageController.setWearingBadge(event.getNewBadge());
        roomDetail.setWore_emblem(event.getNewBadge());
    }

    @Override
    public void onViewCreated(final View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        inRoomPattern = getContext().getString(R.string.in_room_pattern);

        listeners = new ArrayList<>();
        // roomDetail must be read before initViews, which sets the follow button from it.
        roomDetail = (ChatRoomDetailBean) getArguments().getSerializable("room_detail_bean");
        roomId = roomDetail.getRoom_id();
        posNum = getArguments().getInt("pos_num");
        initViews(root);
        floatViewResume = getArguments().getBoolean("floatview_resume");

        // Controllers are created after initViews; AdvertBannerBinder in particular needs the
        // three ad images found there.
        headerController = new ChatRoomController(this, root);
        messageController = new ChatRoomDetailController(this, getActivity(), root);
        advertController = new PkController(this, root, roomId);
        bottomController = new ChatRoomBottomController(this, root);
        recentMessages = new ArrayList<>(MAX_RECENT_MSG_BUF_SIZE);

        adImageController = new AdvertBannerBinder(adImageOne, adImageTwo, adImageThird);
        listeners.add(messageController);
        listeners.add(headerController);

        // onRoomDetail runs last because it calls into every controller created above.
        registerEventListeners();
        HeartBeatManager.getInstance().addObserver(this);
        onRoomDetail(roomDetail);

        // The guide is tracked per room by suffixing the key with roomId. For example, room 42
        // reads chat_room_guide_msg_has_send42, and the guide is only built while that flag is
        // false.
        if (!sfApplication.getInstance().appConfig.getBoolean("chat_room_guide_msg_has_send" + roomId, false)) {
            guideController = new ChatRoomGuideView(this, root);
            guideController.setGuideListener(new ChatRoomSendListener(this));
        }
    }

    /**
     * Sets MVP or topboard to 1 when the user's uid equals the room's mvp_user or top_user, then
     * adds the worn emblem's family fields. For example, uid 7 with mvp_user 7 and top_user 9
     * gives MVP 1 and topboard 0.
     */
    void sendRoomMessage(String content) {

        boolean isMvp = Integer.valueOf(accountInfo.getUid()).intValue() == roomDetail.getmvp_user();
        boolean isTopBoard = Integer.valueOf(accountInfo.getUid()).intValue() == roomDetail.gettop_user();

        JSONObject jsonVal = buildUserJson(accountInfo.getRole(),
                Integer.valueOf(accountInfo.getUid()).intValue(),
                accountInfo.getNickname(), isMvp ? 1 : 0,
                Integer.valueOf(accountInfo.getLevel()).intValue(),
                isTopBoard ? 1 : 0,
                accountInfo.getHeader());
        putFamilyInfo(jsonVal, roomDetail.getWore_emblem().getFamily_id(), roomDetail.getWore_emblem().getFamily_name(), roomDetail.getWore_emblem().getLevel());
        sendChatRoomMessage(content, jsonVal.toString());
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public ChatRoomController getHeaderController() {
        return headerController;
    }

    public ImageView getCommentButton() {
        return commentButton;
    }

    public ChatRoomDetailController getMessageController() {
        return messageController;
    }

    public ChatRoomDetailBean getRoomDetail() {
        return roomDetail;
    }

    public PkController getAdvertController() {
        return advertController;
    }

    /**
     * Any chat room click event closes the keyboard.
     */
    public void onEventMainThread(ChatRoomClickEvent event) {
        hideInput();
    }

    public void onEventMainThread(RefreshRoomEvent event) {
        headerController.showSendGiftDialog(false);
    }

    /**
     * The arguments stored here are how onViewCreated and onRoomDetail receive the room, resume
     * flag and position, so the fragment has to be created through this method or given the same
     * keys.
     */
    public static ChatRoomDetailFragment newInstance(ChatRoomDetailBean detail, boolean floatViewResume, int posNum) {
        ChatRoomDetailFragment fragment = new ChatRoomDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("room_detail_bean", detail);
        args.putBoolean("floatview_resume", floatViewResume);
        args.putInt("pos_num", posNum);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A message addressed to another target is dropped unless it is a private conversation. A
     * message whose sent time matches any of the last ten is ignored, and anything else is
     * remembered and dispatched to the registered handlers.
     */
    public void onEventMainThread(SentMessageHolder event) {

        Message msg = event.getMessage();

        // Target ids are strings, so roomId is compared in its decimal text form.
        if (!msg.getTargetId().equals(Integer.toString(roomId))) {
            if (msg.getConversationType() != Conversation.ConversationType.PRIVATE) {
                return;
            }
        }

        if (isDuplicateMessage(msg)) {
            return;
        }
        recentMessages.add(msg);
        // Trims from the front to keep the newest ten; adding an eleventh message removes the
        // oldest.
        while (recentMessages.size() > MAX_RECENT_MSG_BUF_SIZE) {
            recentMessages.remove(0);
        }
        eventDispatcher.dispatch(msg);
    }

    /**
     * Starts the red envelope in the bottom bar only when the user's activity status is 0 and the
     * activity has not yet ended.
     */
    private void sendActivityState(int startTime,
                                   int endTime,
                                   int actId,
                                   String ownerName,
                                   String ownerFace,
                                   int userActStatus,
                                   long serverTime,
                                   int roomId,
                                   String roomName) {

        if (userActStatus != 0) {
            return;
        }

        // endTime is in seconds and serverTime in milliseconds, and multiplying by 1000L keeps the
        // product in long range. For example, endTime 1,000 becomes 1,000,000 ms, so with
        // serverTime 1,000,001 the envelope is skipped.
        if (endTime * 1000L < serverTime) {
            return;
        }

        bottomController.startRedEnvelope(startTime, endTime, ownerName, roomName,
                roomId, actId, ownerFace);
    }

    @Override
    public void onRoomDetail(ChatRoomDetailBean detail) {
        this.roomDetail = detail;
        roomId = detail.getRoom_id();
        posNum = getArguments().getInt("pos_num");
        floatViewResume = getArguments().getBoolean("floatview_resume");
        if (ChatRoomManager.getInstance().isJoined() &&
                detail.getRoom_id() == ChatRoomManager.getInstance().getRoomDetail().getRoom_id()) {
            posNum = ChatRoomManager.getInstance().getPosition();
            floatViewResume = true;
        } else {
            floatViewResume = false;
        }

        // The manager gets the new bean before the controllers refresh, and refreshRoomState must
        // come after the floatViewResume decision above.
        ChatRoomManager.getInstance().setRoomDetail(roomDetail);
        refreshRoomState();
        headerController.setCurrentMicro(posNum);
        advertController.onRoomDetail(detail);
        headerController.onRoomDetail(detail);
        headerController.setMsgCount(sfApplication.counter);
        bottomController.onRoomDetail(detail);
        messageController.setWearingBadge(detail.getWore_emblem());

        sendActivityState(roomDetail.getAct_start_time(),
                roomDetail.getAct_end_time(),
                roomDetail.getAct_id(),
                roomDetail.getAct_owner_nickname(),
                roomDetail.getAct_owner_avatar(),
                roomDetail.getUser_act_status(),
                roomDetail.getServer_time(),
                roomDetail.getRoom_id(),
                roomDetail.getRoom_name());
    }

    public void onEventMainThread(CountBean countBean) {
        // Guarded because count events can arrive before onViewCreated has created the header.
        if (headerController != null) {
            headerController.setMsgCount(countBean.getCount());
        }
    }

    /**
     * Unlike onRoomDetail, this only swaps the bean in the fragment and the manager and refreshes
     * no view.
     */
    public void updateRoomBean(ChatRoomDetailBean detail) {
        this.roomDetail = detail;
        ChatRoomManager.getInstance().setRoomDetail(detail);
    }

    private void initViews(View root) {
        titleBar = root.findViewById(R.id.rl_title_bar);
        actionBar = (SimpleActionBar) root.findViewById(R.id.title_bar);
        // Clears the title and makes the bar background fully transparent; mutate keeps that alpha
        // change off other users of the same drawable.
        actionBar.setTitle(null);
        actionBar.addMenuItem(R.drawable.btn_im_more__selector, R.id.menu_more);
        actionBar.setOnMenuItemClickListener(new ChatRoomMenuClickListener(this));
        actionBar.setOnBackClickListener(new ChatRoomActivityClickListener(this));
        actionBar.getBackground().mutate().setAlpha(0);


        commentInput = (EditText) root.findViewById(R.id.et_comment);
        inputLayout = (RelativeLayout) root.findViewById(R.id.ll_input_text);
        commentButton = (ImageView) root.findViewById(R.id.btn_comment);
        contentContainer = (RelativeLayout) root.findViewById(R.id.layout_content);
        bottomBar = root.findViewById(R.id.ly_bottombar);
        // The plane button is looked up inside the bottom bar only.
        planeButton = (ImageView) bottomBar.findViewById(R.id.btn_plane);

        keyboardHelper = new SoftKeyboardHelper(getActivity(), this);

        adImageOne = (ImageView) root.findViewById(R.id.iv_ad_one);
        adImageTwo = (ImageView) root.findViewById(R.id.iv_ad_two);
        adImageThird = (ImageView) root.findViewById(R.id.iv_ad_third);
        advertLayout = (LinearLayout) root.findViewById(R.id.ll_advert);

        contentLayout = (RelativeLayout) root.findViewById(R.id.ll_content);

        attendButton = (LinearLayout) root.findViewById(R.id.btn_attend);
        attendText = (TextView) root.findViewById(R.id.tv_attend);

        backIcon = (ImageView) root.findViewById(R.id.back_icon);
        backIcon.setImageResource(R.drawable.top_back_white);

        // Relies on roomDetail already being set, which onViewCreated does before calling here.
        updateAttendButton(roomDetail.getIs_followed());
        bindClickListeners();
        bindEditorAction();

    }

    /**
     * 发送聊天消息
     */
    private void sendChatRoomMessage(String content, String customContent) {
        // Builds a chat-room text message to roomId with the JSON profile in the extra field.
        Message chatMessage = new Message();
        chatMessage.setSenderUserId(AccountManager.getInstance().getAccountInfo().getUid());
        TextMessage textMessage = TextMessage.obtain(content);
        textMessage.setExtra(customContent);
        chatMessage.setContent(textMessage);
        chatMessage.setTargetId(Integer.toString(roomId));
        chatMessage.setConversationType(Conversation.ConversationType.CHATROOM);

        // With no RongIM instance the message is not sent and no callback fires.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().sendMessage(chatMessage, null, null, new SendCallback(this));
        }
    }

    /**
     * A JSONException from put is printed and the partly filled object is still returned, so
     * callers always get an object back.
     */
    private JSONObject buildUserJson(int role, int uid, String nickname, int isMVP, int level, int topboard, String avatar) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("role", role);
            json.put("nickname", nickname);
            json.put("MVP", isMVP);
            json.put("level", level);
            json.put("topboard", topboard);
            json.put("avatar", avatar);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private void putFamilyInfo(JSONObject json, int familyId, String familyName, int level) {
        try {
            json.put("familyId", familyId);
            json.put("familyName", familyName);
            json.put("familyLevel", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares sent time alone, so two different messages stamped with the same millisecond count
     * as the same message.
     */
    private boolean isDuplicateMessage(Message msg) {

        if (recentMessages.size() == 0) {
            return false;
        }

        for (Message m : recentMessages) {
            if (msg.getSentTime() == m.getSentTime()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Static with a weak reference, so a send still in flight does not keep a destroyed fragment
     * in memory. A success that arrives after the fragment is collected is ignored.
     */
    private static class SendCallback implements IRongCallback.ISendMessageCallback {

        WeakReference<ChatRoomDetailFragment> fragmentRef;

        public SendCallback(ChatRoomDetailFragment fragment) {
            this.fragmentRef = new WeakReference<ChatRoomDetailFragment>(fragment);
        }


        @Override
        public void onAttached(Message message) {

        }

        @Override
        public void onSuccess(Message message) {
            // On success the user's own message is added to the list directly and the input is
            // cleared.
            if (fragmentRef.get() != null) {
                ChatRoomDetailFragment fragment = fragmentRef.get();
                fragment.messageController.onMessageReceived(message);
                fragment.clearCommentInput();
            }
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            // The failure toast needs no fragment state, so it shows even after the fragment is
            // gone.
            ToastUtils.showBottomToastRes(R.string.send_message_failed);
        }
    }

    /**
     * Rejects empty content and sends nothing while the public screen is off, meaning the comment
     * button is selected. Otherwise it issues a SendMessageRequest whose callback receives the
     * content.
     */
    void sendPublicScreenMessage(int numbers, String content) {
        if (TextUtils.isEmpty(content) || content.length() <= 0) {
            ToastUtils.showToastRes(R.string.tips_send_msg_comment);
            return;
        }

        if (commentButton.isSelected()) {
            ToastUtils.showToastRes(R.string.msg_tips_room_public_screen_off);
            return;
        }

        sendRequest = new SendMessageRequest(numbers, new ChatRoomSendResultCallback(this, content));
        if (!sendRequest.isLoading()) {
            sendRequest.get2();
        }
    }


    /**
     * Unlike sendRoomMessage, this flags MVP from mvp_beauty, always sends topboard 0 and trims
     * the content before sending.
     */
    public void sendComment(String content) {
        boolean isMvp = Integer.valueOf(accountInfo.getUid()).intValue() == roomDetail.getMvp_beauty();
        JSONObject jsonVal = buildUserJson(accountInfo.getRole(),
                Integer.valueOf(accountInfo.getUid()).intValue(),
                accountInfo.getNickname(), isMvp ? 1 : 0,
                Integer.valueOf(accountInfo.getLevel()).intValue(),
                0,
                accountInfo.getHeader());
        putFamilyInfo(jsonVal, roomDetail.getWore_emblem().getFamily_id(), roomDetail.getWore_emblem().getFamily_name(), roomDetail.getWore_emblem().getLevel());
        String strjsonVal = jsonVal.toString();
        sendChatRoomMessage(content.trim(), strjsonVal);
    }

    /**
     * Only the hidden case does work: it hides the input row, shows the bottom bar, ads and
     * content again, and tells each listener false. The visible case is handled by showInput.
     */
    @Override
    public void setInputVisible(boolean visible) {


        if (!visible) {
            inputLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);

            advertLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).setInputVisible(false);
            }
        }
    }

    @Override
    public void onHeartBeat(RoomHeartBeatBean bean) {
        roomDetail.setWore_emblem(bean.getWore_emblem());
    }

    /**
     * Each call builds a new request whose callback gets the fragment, activity, user id and
     * whether to show an info card.
     */
    public void requestFollow(int state, int userId, boolean need2showInfoCard) {
        followRequest = new FollowRoomRequest(state, userId, new ChatRoomFollowCallback(this, getActivity(), userId, need2showInfoCard));
        if (!followRequest.isLoading()) {
            followRequest.get2();
        }
    }

    /**
     * 1 means followed and shows the followed text at 40 percent opacity; any other value shows
     * the follow prompt fully opaque.
     */
    void updateAttendButton(int isFollow) {
        if (isFollow == 1) {
            attendText.setText(getString(R.string.title_attented));
            attendText.setAlpha(0.4f);
        } else {
            attendText.setText(getString(R.string.title_attent));
            attendText.setAlpha(1.0f);
        }
    }

}
