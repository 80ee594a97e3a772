package com.zenvidor.hongyan.android.function.message;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.message.adapter.ChatMessageAdapter;
import com.zenvidor.hongyan.android.function.message.view.ImAutoRefreshListView;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.CSEvaluateDialog;
import io.rong.imkit.widget.SingleChoiceDialog;
import io.rong.imlib.CustomServiceConfig;
import io.rong.imlib.RongCommonDefine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSGroupItem;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One conversation: the message list, paged from the local store (30 at a time) and then from
 * the server (10 at a time), and the input bar. Sending asks the ChatActionListener first; the
 * KeyboardListener hears when the input panel pushes the screen up and down.
 */
public class ConversationFragment extends UriFragment implements IExtensionClickListener, Handler.Callback {
    Conversation.ConversationType conversationType;
    String targetId;
    ImAutoRefreshListView listView;
    ChatMessageAdapter listAdapter;
    RongExtension extension;
    ViewGroup listContainer;
    private ViewGroup notificationContainer;
    View unreadTipView;
    TextView unreadCountView;
    View newMessageLayout;
    TextView newMessageCountView;
    int unreadCount;
    int newMessageCount;
    int extensionHeight;
    private int shiftedHeight;
    String draftText;
    boolean hasMoreLocalHistory = true;
    boolean hasMoreLocalNewer;
    boolean recordSentTime = true;
    long lastSentTime;
    long anchorSentTime;
    int anchorMessageId;
    int lastMentionedMessageId;
    Bundle savedState;
    Parcelable listState;
    List<String> participants;
    CustomServiceConfig customServiceConfig;
    AlertDialog csDialog;
    CSEvaluateDialog evaluateDialog;
    boolean robotMode = true;
    boolean needEvaluate;
    boolean stopServiceWhenQuit = true;
    private final Handler timerHandler = new Handler(this);
    private KeyboardListener keyboardListener;
    // The list, its adapter, the input bar and the unread tip are also reached under the names
    // their listeners use.
    ImAutoRefreshListView messageListView;
    ImAutoRefreshListView userInfoView;
    ChatMessageAdapter messageAdapter;
    ChatMessageAdapter messageListAdapter;
    ChatMessageAdapter adapter;
    RongExtension rongExtension;
    View floatButton;
    int threshold;
    String serviceId;
    final ConversationFragmentHelper messageListHelper = new ConversationFragmentHelper(this);
    AutoRefreshListView.Mode refreshState = AutoRefreshListView.Mode.START;
    private ChatActionListener chatActionListener;

    enum LoadDirection {
        UP, DOWN
    }

    public interface KeyboardListener {
        void shiftUp(int height);

        void shiftDown(int height);
    }

    public interface ChatActionListener {
        boolean canSend(String targetId, int row);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedState = savedInstanceState;
        this.listState = savedInstanceState == null ? null : savedInstanceState.getParcelable("list_state");
        Uri uri = getUri();
        this.targetId = uri.getQueryParameter("targetId");
        this.serviceId = this.targetId;
        this.conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        RongContext.getInstance().getEventBus().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_conversation_fragment, container, false);
        this.listContainer = (ViewGroup) view.findViewById(R.id.rc_layout_msg_list);
        this.notificationContainer = (ViewGroup) view.findViewById(R.id.rc_layout_notification);
        this.listView = (ImAutoRefreshListView) view.findViewById(R.id.rc_list);
        this.messageListView = this.listView;
        this.userInfoView = this.listView;
        this.unreadTipView = view.findViewById(R.id.rc_unread_message_layout);
        this.floatButton = this.unreadTipView;
        this.unreadCountView = (TextView) view.findViewById(R.id.rc_unread_message_count);
        this.newMessageLayout = view.findViewById(R.id.rc_new_message_layout);
        this.newMessageCountView = (TextView) view.findViewById(R.id.rc_new_message_number);
        this.extension = (RongExtension) view.findViewById(R.id.rc_extension);
        this.rongExtension = this.extension;
        this.extension.setFragment(this);
        this.extension.setConversation(this.conversationType, this.targetId);
        this.listAdapter = new ChatMessageAdapter(getActivity());
        this.messageAdapter = this.listAdapter;
        this.messageListAdapter = this.listAdapter;
        this.adapter = this.listAdapter;
        this.listAdapter.setOnItemHandlerListener(new MessageItemHandlerListener(this));
        this.listView.setAdapter(this.listAdapter);
        this.listView.setOnRefreshListener(new ConversationRefreshListener(this));
        this.listView.setOnTouchListener(new ConversationTouchListener(this));
        this.newMessageLayout.setOnClickListener(new ConversationScrollClickListener(this));
        view.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, view));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.extension.post(new ConversationHeightUpdater(this));
        RongIMClient.getInstance().getTextMessageDraft(this.conversationType, this.targetId, new DraftLoadCallback(this));
        if (this.conversationType == Conversation.ConversationType.CHATROOM) {
            RongIM.getInstance().joinChatRoom(this.targetId, 10, new JoinChatRoomCallback(this));
        }
        for (Conversation conversation : RongIMClient.getInstance().getConversationList(this.conversationType)) {
            if (this.targetId.equals(conversation.getTargetId())) {
                this.unreadCount = conversation.getUnreadMessageCount();
            }
        }
        if (this.unreadCount > 10) {
            this.unreadCountView.setText(getString(R.string.rc_unread_message, this.unreadCount));
            this.unreadTipView.setVisibility(View.VISIBLE);
            this.threshold = this.unreadCount;
            this.listView.addOnScrollListener(new ConversationScrollListener(this));
        }
        getHistoryMessage(this.conversationType, this.targetId, 30, AutoRefreshListView.Mode.START, 3);
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().clearMessagesUnreadStatus(this.conversationType, this.targetId, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.extension == null) {
            return;
        }
        String text = this.extension.getInputEditText().getText().toString();
        if (!text.equals(this.draftText == null ? "" : this.draftText)) {
            RongIMClient.getInstance().saveTextMessageDraft(this.conversationType, this.targetId, text, null);
            this.draftText = text;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.listView != null) {
            outState.putParcelable("list_state", this.listView.onSaveInstanceState());
        }
    }

    @Override
    public void onDestroy() {
        this.timerHandler.removeCallbacksAndMessages(null);
        RongContext.getInstance().getEventBus().unregister(this);
        super.onDestroy();
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public void setChatActionListener(ChatActionListener listener) {
        this.chatActionListener = listener;
    }

    public ChatMessageAdapter getMessageAdapter() {
        return this.listAdapter;
    }

    public RongExtension getInputPanel() {
        return this.extension;
    }

    boolean isActivityExist() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Loads a page of local history: older messages for Mode.START, newer ones for Mode.END.
     */
    void getHistoryMessage(Conversation.ConversationType type, String targetId, int count, AutoRefreshListView.Mode mode, int scrollMode) {
        int anchorMode = this.listAdapter.getCount() == 0 ? -1 : 0;
        this.listView.startRefresh(mode);
        if (mode == AutoRefreshListView.Mode.END && this.listAdapter.getCount() > 0) {
            int newest = this.listAdapter.getItem(this.listAdapter.getCount() - 1).getMessageId();
            HistoryMessageCallback2 callback = new HistoryMessageCallback2(this, LoadDirection.DOWN, count, scrollMode, anchorMode);
            RongIMClient.getInstance().getHistoryMessages(type, targetId, null, newest, count, RongCommonDefine.GetMessageDirection.BEHIND, new HistoryMessageCallback(this, callback));
        } else {
            int oldest = this.listAdapter.getCount() == 0 ? -1 : this.listAdapter.getItem(0).getMessageId();
            HistoryMessageCallback2 callback = new HistoryMessageCallback2(this, LoadDirection.UP, count, scrollMode, anchorMode);
            RongIM.getInstance().getHistoryMessages(type, targetId, oldest, count, new HistoryMessageLoadCallback(this, callback));
        }
    }

    void loadHistoryMessages(Conversation.ConversationType type, String targetId, int count, AutoRefreshListView.Mode mode, int scrollMode) {
        getHistoryMessage(type, targetId, count, mode, scrollMode);
    }

    void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, int count) {
        this.listView.startRefresh(AutoRefreshListView.Mode.START);
        long dateTime = this.listAdapter.getCount() == 0 ? 0 : this.listAdapter.getItem(0).getSentTime();
        MessageHistoryCallback callback = new MessageHistoryCallback(this, this.listView.getHeaderViewsCount());
        RongIMClient.getInstance().getRemoteHistoryMessages(type, targetId, dateTime, count, new RemoteHistoryCallback(this, callback));
    }

    /**
     * Drops the messages the list already holds.
     */
    List<UIMessage> filterMessage(List<UIMessage> messages) {
        List<UIMessage> result = new ArrayList<>();
        for (UIMessage message : messages) {
            if (this.listAdapter.findPosition(message.getMessageId()) < 0) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * Shown messages from the other side count as read.
     */
    void sendReadReceiptResponseIfNeeded(List<Message> messages) {
        for (Message message : messages) {
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                RongIM.getInstance().clearMessagesUnreadStatus(this.conversationType, this.targetId, null);
                return;
            }
        }
    }

    void updateLoadMoreState(boolean hasMore) {
        updateHasMoreLocalMessage(hasMore);
    }

    protected void updateHasMoreLocalMessage(boolean hasMore) {
        this.hasMoreLocalHistory = hasMore;
    }

    /**
     * Called after a message was sent from this screen.
     */
    protected void onSendMessage(MessageContent content) {
    }

    void onResendItemClick(Message message) {
        RongIM.getInstance().sendMessage(message, null, null, null);
    }

    void onResendContent(MessageContent content) {
        onSendMessage(content);
    }

    /**
     * Private chats have no receipt details to show.
     */
    void onReadReceiptStateClick(Message message) {
    }

    void handleAudioPlayEvent(Event.PlayAudioEvent event) {
        int position = this.listAdapter.findPosition(event.getMessage().getMessageId());
        if (position >= 0) {
            this.listView.setSelection(position + this.listView.getHeaderViewsCount());
        }
    }

    String getNameFromCache(String userId) {
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        return userInfo == null ? userId : userInfo.getName();
    }

    View inflateNotificationView(int layoutId) {
        return LayoutInflater.from(getActivity()).inflate(layoutId, this.notificationContainer, false);
    }

    void showNotificationView(View view) {
        if (view.getParent() == null) {
            this.notificationContainer.addView(view);
        }
        this.notificationContainer.setVisibility(View.VISIBLE);
    }

    void hideNotificationView(View view) {
        if (view != null && view.getParent() == this.notificationContainer) {
            this.notificationContainer.removeView(view);
        }
        if (this.notificationContainer.getChildCount() == 0) {
            this.notificationContainer.setVisibility(View.GONE);
        }
    }

    void onShowAnnounceView(String announceMsg, String announceUrl) {
        TextView announceView = new TextView(getActivity());
        announceView.setText(TextUtils.isEmpty(announceUrl) ? announceMsg : announceMsg + " " + announceUrl);
        Linkify.addLinks(announceView, Linkify.WEB_URLS);
        showNotificationView(announceView);
    }

    void onWarningDialog(String msg) {
        if (!isActivityExist() || this.csDialog != null) {
            return;
        }
        this.csDialog = showWarningDialog(msg);
        this.csDialog.setOnCancelListener(new ChatDialogCancelListener(this));
        this.csDialog.findViewById(R.id.rc_btn_ok).setOnClickListener(new BackDialogClickListener(this, this.csDialog));
    }

    void onCustomServiceWarning(String msg, boolean evaluate, boolean robotType) {
        if (!isActivityExist() || this.csDialog != null) {
            return;
        }
        this.csDialog = showWarningDialog(msg);
        this.csDialog.setOnCancelListener(new CsDialogCancelListener(this));
        this.csDialog.findViewById(R.id.rc_btn_ok).setOnClickListener(new EvaluationDialogClickListener(this, this.csDialog, evaluate, robotType));
    }

    private AlertDialog showWarningDialog(String msg) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.setContentView(R.layout.im_cs_warning_dialog);
        ((TextView) dialog.findViewById(R.id.rc_cs_msg)).setText(msg);
        return dialog;
    }

    /**
     * With evaluate set the rating dialog opens; otherwise the screen is left.
     */
    void onCustomServiceEvaluation(boolean isPullEva, String dialogId, boolean robotType, boolean evaluate) {
        if (!isActivityExist()) {
            return;
        }
        if (evaluate) {
            this.evaluateDialog = new CSEvaluateDialog(getActivity(), this.customServiceConfig != null && this.customServiceConfig.isReportResolveStatus);
            this.evaluateDialog.setClickListener(new CsEvaluateListener(this, this.targetId));
            this.evaluateDialog.show();
        } else {
            getActivity().finish();
        }
    }

    void onSelectCustomerServiceGroup(List<CSGroupItem> groups) {
        if (!isActivityExist()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (CSGroupItem group : groups) {
            names.add(group.getName());
        }
        SingleChoiceDialog dialog = new SingleChoiceDialog(getActivity(), names);
        dialog.setTitle(R.string.rc_cs_select_group);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.rc_confirm), new SelectServiceGroupListener(this, dialog, groups));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.rc_cancel), new ClearServiceGroupListener(this));
        dialog.show();
    }

    void csQuit(String msg) {
        this.timerHandler.removeCallbacksAndMessages(null);
        if (TextUtils.isEmpty(msg)) {
            if (isActivityExist()) {
                getActivity().finish();
            }
        } else {
            onWarningDialog(msg);
        }
    }

    void csQuitEvaluate(String msg) {
        onCustomServiceEvaluation(false, "", this.robotMode, true);
    }

    void csQuitEvaluateButtonClick(String serviceId) {
        if (this.evaluateDialog != null) {
            this.evaluateDialog.dismiss();
            this.evaluateDialog = null;
        }
        csQuit(null);
    }

    /**
     * Timer 0 is the tip for the user, timer 1 the tip for the agent; each shows its tip word.
     */
    void startTimer(int type, int delay) {
        this.timerHandler.removeMessages(type);
        this.timerHandler.sendEmptyMessageDelayed(type, delay);
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        if (this.customServiceConfig != null) {
            String tip = msg.what == 0 ? this.customServiceConfig.userTipWord : this.customServiceConfig.adminTipWord;
            onCustomServiceWarning(tip, false, this.robotMode);
        }
        return true;
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (this.chatActionListener != null && !this.chatActionListener.canSend(this.targetId, 0)) {
            return;
        }
        TextMessage content = TextMessage.obtain(text);
        this.extension.getInputEditText().setText("");
        RongIM.getInstance().sendMessage(Message.obtain(this.targetId, this.conversationType, content), null, null, null);
        onSendMessage(content);
    }

    @Override
    public void onExtensionExpanded(int height) {
        this.shiftedHeight = height > 0 ? height : this.extensionHeight;
        if (this.keyboardListener != null) {
            this.keyboardListener.shiftUp(this.shiftedHeight);
        }
        this.listContainer.post(new ListLayoutRunnable(this));
    }

    @Override
    public void onExtensionCollapsed() {
        if (this.keyboardListener != null && this.shiftedHeight > 0) {
            this.keyboardListener.shiftDown(this.shiftedHeight);
        }
        this.shiftedHeight = 0;
        this.listContainer.post(new ListLayoutRunnableSecond(this));
    }

    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        Message message = event.getMessage();
        if (!isThisConversation(message) || this.listAdapter == null) {
            return;
        }
        boolean atEnd = this.listView.getLastVisiblePosition() >= this.listView.getCount() - 1;
        this.listAdapter.add(UIMessage.obtain(message));
        this.listAdapter.notifyDataSetChanged();
        if (atEnd) {
            this.listView.setSelection(this.listView.getCount());
        } else {
            this.newMessageCount++;
            this.newMessageCountView.setText(String.valueOf(this.newMessageCount));
            this.newMessageLayout.setVisibility(View.VISIBLE);
            this.newMessageCountView.setVisibility(View.VISIBLE);
        }
        RongIM.getInstance().clearMessagesUnreadStatus(this.conversationType, this.targetId, null);
    }

    /**
     * A message sent to this conversation: it is added, or its row updated when it is there.
     */
    public void onEventMainThread(Message message) {
        if (!isThisConversation(message) || this.listAdapter == null) {
            return;
        }
        int position = this.listAdapter.findPosition(message.getMessageId());
        if (position >= 0) {
            this.listAdapter.getItem(position).setSentStatus(message.getSentStatus());
        } else {
            this.listAdapter.add(UIMessage.obtain(message));
        }
        this.listAdapter.notifyDataSetChanged();
        this.listView.setSelection(this.listView.getCount());
    }

    public void onEventMainThread(Event.PlayAudioEvent event) {
        if (isThisConversation(event.getMessage())) {
            this.listView.post(new AudioPlayRunnable(this, event));
        }
    }

    private boolean isThisConversation(Message message) {
        return message != null && message.getConversationType() == this.conversationType && TextUtils.equals(message.getTargetId(), this.targetId);
    }
}
