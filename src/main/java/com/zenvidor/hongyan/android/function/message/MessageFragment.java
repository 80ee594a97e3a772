/*
 * Hosts the message tab: it inflates the layout, embeds a conversation-list child fragment built
 * from a conversation-list URI, and sends every button click to one shared
 * MessageFragmentClickListener. It registers with the RongContext event bus in onCreate and
 * unregisters in onDestroy, receiving connection-status and service-message events on the main
 * thread. The child's pending load is cancelled when the tab is hidden, stopped or destroyed, or
 * the client is kicked offline; a refresh is scheduled when the tab is shown again. Edit mode is a
 * flag mirrored in the edit button's label.
 */
package com.zenvidor.hongyan.android.function.message;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.message.event.ServiceMessageEvent;

import io.rong.imkit.RongContext;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;

public class MessageFragment extends BaseFragment {

    private View contentView;

    private TextView serviceButton;
    TextView editButton;

    /**
     * Written both by setEditMode and directly by the click listener; each writer must also update
     * editButton's label.
     */
    boolean editMode;

    private LinearLayout onlineServiceButton, whoSeeMeButton;

    //红点新显示
    TextView messageCountView;

    /**
     * Null until onCreateView runs initConversationList, which is why the lifecycle methods
     * null-check it.
     */
    ImConversationListFragment conversationListFragment;

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Current account id, read when the list is built; the click listener appends it to the stored
     * service-count key.
     */
    String uid;

    private HashMap<String, Boolean> selectionMap = new HashMap<>();

    private void initConversationList() {
        uid = AccountManager.getInstance().getAccountInfo().getUid();
        conversationListFragment = new ImConversationListFragment();
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(),
                        "false")//设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(),
                        "false")//系统会话类型，融云 SDK 中定义的系统会话类型。
                .build();
        conversationListFragment.setUri(uri);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, conversationListFragment);
        // Allowing state loss keeps the commit from throwing if the host state was already saved;
        // the cost is that the add can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void refresh() {
        super.refresh();
        if (conversationListFragment != null) {
            conversationListFragment.refreshConversations();
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_message);
    }

    /**
     * Created with the fragment, before any view exists, and shared by the service, edit,
     * online-service and who-saw-me buttons.
     */
    private View.OnClickListener clickListener = new MessageFragmentClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering is what makes the bus call the onEventMainThread methods below; it is
        // balanced by the unregister in onDestroy.
        RongContext.getInstance().getEventBus().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_message, container, false);

        serviceButton = (TextView) contentView.findViewById(R.id.btn_service);
        serviceButton.setOnClickListener(clickListener);

        initConversationList();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (conversationListFragment != null) {
            conversationListFragment.cancelPendingLoad();
        }
        RongContext.getInstance().getEventBus().unregister(this);

    }

    /**
     * Only the kicked-offline status matters here: it stops pending list loads; every other status
     * is ignored.
     */
    public void onEventMainThread(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
            conversationListFragment.cancelPendingLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Fragment conversationList = conversationListFragment;
        // Forwarding only to a child that is added and not detached keeps these calls away from a
        // list without a live host.
        if (conversationList != null && conversationList.isAdded() && !conversationList
                .isDetached()) {
            if (hidden) {
                conversationListFragment.cancelPendingLoad();
            } else {
                conversationListFragment.scheduleRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (conversationListFragment != null) {
            conversationListFragment.cancelPendingLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editButton = (TextView) view.findViewById(R.id.btn_edit);
        editButton.setOnClickListener(clickListener);
        onlineServiceButton = (LinearLayout) view.findViewById(R.id.btn_online_service);

        whoSeeMeButton = (LinearLayout) view.findViewById(R.id.btn_who_see_me);

        messageCountView = (TextView) view.findViewById(R.id.tv_message_num);

        onlineServiceButton.setOnClickListener(clickListener);

        whoSeeMeButton.setOnClickListener(clickListener);
    }


    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Keeps the label in step with the flag: "cancel" while editing, "edit" otherwise.
        editButton.setText(getString(this.editMode ? R.string.cancel : R.string.edit));
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void onEventMainThread(ServiceMessageEvent serviceMessageEvent) {
        // Only positive counts update the badge; zero or negative counts leave it as it is, and it
        // is cleared by the online-service click.
        if (messageCountView != null && serviceMessageEvent.getMsgCount() > 0) {
            // Appending "" turns the int count into display text, e.g. 3 becomes "3".
            messageCountView.setText(serviceMessageEvent.getMsgCount() + "");
            messageCountView.setVisibility(View.VISIBLE);
        }

    }
}
