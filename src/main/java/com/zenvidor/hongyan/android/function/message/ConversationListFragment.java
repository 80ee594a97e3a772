package com.zenvidor.hongyan.android.function.message;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list of conversations. The uri names the conversation types shown, each as a query
 * parameter whose value says whether that type is gathered into one row ("true") or listed one
 * conversation a row. Pinned conversations come first, the others by time, newest first.
 */
public class ConversationListFragment extends UriFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    final String TAG = "ConversationListFragment";
    ConversationListAdapter adapter;
    ListView listView;
    View loadingView;
    View editBar;
    View markReadButton;
    View selectAllButton;
    View deleteButton;
    View notificationBar;
    TextView notificationBarText;
    ImageView notificationBarImage;
    int loadedCount;
    /**
     * Only types named in the uri are keys. A missing key means the type is not shown at all. A
     * false value means it is shown one conversation per row.
     */
    private final Map<Conversation.ConversationType, Boolean> gatherStates = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getUri();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            // With no uri every lookup is null, so the map stays empty and refreshConversations
            // never loads anything.
            String gathered = uri == null ? null : uri.getQueryParameter(type.getName());
            if (gathered != null) {
                this.gatherStates.put(type, "true".equals(gathered));
            }
        }
        // Paired with the unregister in onDestroy. Events can arrive before onCreateView, which is
        // why the handlers check the adapter or the bar for null first.
        RongContext.getInstance().getEventBus().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_conversation_list_fragment, container, false);
        this.listView = (ListView) view.findViewById(R.id.rc_list);
        this.loadingView = view.findViewById(R.id.loading_rl);
        this.editBar = view.findViewById(R.id.edit_bar);
        this.markReadButton = view.findViewById(R.id.mark_read_btn);
        this.selectAllButton = view.findViewById(R.id.select_all_btn);
        this.deleteButton = view.findViewById(R.id.delete_btn);
        this.notificationBar = view.findViewById(R.id.rc_status_bar);
        this.notificationBarText = (TextView) view.findViewById(R.id.rc_status_bar_text);
        this.notificationBarImage = (ImageView) view.findViewById(R.id.rc_status_bar_image);
        this.adapter = onResolveAdapter(getActivity());
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnItemLongClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the whole list.
        refreshConversations();
    }

    @Override
    public void onDestroy() {
        RongContext.getInstance().getEventBus().unregister(this);
        super.onDestroy();
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    /**
     * Reloads every conversation of the shown types.
     */
    public void refreshConversations() {
        // No adapter exists before onCreateView, and with no types from the uri there is nothing
        // to ask for.
        if (this.adapter == null || this.gatherStates.isEmpty()) {
            return;
        }
        // The order of the types follows the HashMap and is unspecified.
        Conversation.ConversationType[] types = this.gatherStates.keySet().toArray(new Conversation.ConversationType[0]);
        RongIM.getInstance().getConversationList(new ConversationListResultCallback(this, new ConversationListLoadCallback(this)), types);
    }

    /**
     * Types that are absent from the map count as not gathered.
     */
    boolean getGatherState(Conversation.ConversationType type) {
        Boolean gathered = this.gatherStates.get(type);
        return gathered != null && gathered;
    }

    void preprocessConversations(List<Conversation> conversations) {
        this.adapter.removeAll();
        // This counts conversations, not rows: five conversations of one gathered type make one
        // row but a count of 5.
        this.loadedCount = conversations.size();
    }

    /**
     * Turns the conversations into rows; the conversations of a gathered type share one row.
     */
    void makeUiConversationList(List<Conversation> conversations) {
        // Single rows are placed as they come. Gathered conversations are collected first and
        // become one row each at the end. Every add goes through getPosition, so the adapter stays
        // sorted.
        Map<Conversation.ConversationType, List<Conversation>> gathered = new HashMap<>();
        for (Conversation conversation : conversations) {
            Conversation.ConversationType type = conversation.getConversationType();
            if (getGatherState(type)) {
                if (!gathered.containsKey(type)) {
                    gathered.put(type, new ArrayList<Conversation>());
                }
                gathered.get(type).add(conversation);
            } else {
                UIConversation uiConversation = UIConversation.obtain(getActivity(), conversation, false);
                this.adapter.add(uiConversation, getPosition(uiConversation));
                onUIConversationCreated(uiConversation);
            }
        }
        for (List<Conversation> list : gathered.values()) {
            UIConversation uiConversation = makeUIConversation(list);
            this.adapter.add(uiConversation, getPosition(uiConversation));
            onUIConversationCreated(uiConversation);
        }
    }

    /**
     * The row of a gathered type: it shows the latest conversation and the unread count of all.
     */
    UIConversation makeUIConversation(List<Conversation> conversations) {
        // The list must not be empty. Only a strictly newer sent time replaces the latest, so on a
        // tie the earlier entry wins. Unread counts of 2, 0 and 5 give a row count of 7.
        Conversation latest = conversations.get(0);
        int unread = 0;
        for (Conversation conversation : conversations) {
            unread += conversation.getUnreadMessageCount();
            if (conversation.getSentTime() > latest.getSentTime()) {
                latest = conversation;
            }
        }
        UIConversation uiConversation = UIConversation.obtain(getActivity(), latest, true);
        uiConversation.setUnReadMessageCount(unread);
        return uiConversation;
    }

    /**
     * Where a row belongs: after the pinned rows and the newer ones.
     */
    int getPosition(UIConversation uiConversation) {
        // This assumes the adapter is already sorted with pinned rows first. A new row goes before
        // the first row that is no newer, so on equal times it goes in front. For example, with
        // rows [pinned 50, 90, 40], a new unpinned row at 60 lands at index 2. The scan is linear
        // per insert.
        int count = this.adapter.getCount();
        for (int i = 0; i < count; i++) {
            UIConversation item = this.adapter.getItem(i);
            if (uiConversation.isTop()) {
                if (!item.isTop() || item.getUIConversationTime() <= uiConversation.getUIConversationTime()) {
                    return i;
                }
            } else if (!item.isTop() && item.getUIConversationTime() <= uiConversation.getUIConversationTime()) {
                return i;
            }
        }
        return count;
    }

    protected void onConversationListLoaded(List<Conversation> conversations) {
    }

    void onFinishLoadConversationList(int count) {
        this.loadingView.setVisibility(View.GONE);
    }

    /**
     * Called whenever a row's unread count may have changed; subclasses update their badges.
     */
    void onUnreadCountChanged() {
    }

    void onUIConversationCreated(UIConversation uiConversation) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views, so they are subtracted to get the adapter index.
        UIConversation item = this.adapter.getItem(position - this.listView.getHeaderViewsCount());
        if (item != null) {
            sfApplication.getInstance().startConversation(getActivity(), item.getConversationType(), item.getConversationTargetId(), item.getUIConversationTitle());
        }
    }

    /**
     * A long press offers pin or delete for a single conversation, and delete for a gathered row.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation item = this.adapter.getItem(position - this.listView.getHeaderViewsCount());
        if (item == null) {
            return false;
        }
        // A gathered row offers only remove. A single row offers the pin toggle at index 0 and
        // remove at index 1.
        if (getGatherState(item.getConversationType())) {
            String[] items = new String[]{getString(R.string.rc_conversation_list_dialog_remove)};
            OptionsPopupDialog.newInstance(getActivity(), items).setOptionsPopupDialogListener(new ConversationRemoveOptionsListener(this, item)).show();
        } else {
            String[] items = new String[]{getString(item.isTop() ? R.string.rc_conversation_list_dialog_cancel_top : R.string.rc_conversation_list_dialog_set_top),
                    getString(R.string.rc_conversation_list_dialog_remove)};
            OptionsPopupDialog.newInstance(getActivity(), items).setOptionsPopupDialogListener(new ConversationOptionsListener(this, item)).show();
        }
        // Returning true consumes the long press, so no item click follows.
        return true;
    }

    /**
     * A received or changed message refreshes only its own row.
     */
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        refreshRow(event.getMessage());
    }

    public void onEventMainThread(Message message) {
        refreshRow(message);
    }

    /**
     * Unread, pin and remove changes reload everything, since a pin change alters the sort order.
     */
    public void onEventMainThread(Event.ConversationUnreadEvent event) {
        refreshConversations();
    }

    public void onEventMainThread(Event.ConversationTopEvent event) {
        refreshConversations();
    }

    public void onEventMainThread(Event.ConversationRemoveEvent event) {
        refreshConversations();
    }

    private void refreshRow(Message message) {
        Conversation.ConversationType type = message.getConversationType();
        // containsKey is used because a false value still means the type is shown. Messages of
        // unlisted types are ignored.
        if (this.adapter == null || !this.gatherStates.containsKey(type)) {
            return;
        }
        // A gathered row covers the whole type, so every conversation of that type is fetched. A
        // single row needs only its own conversation.
        if (getGatherState(type)) {
            RongIM.getInstance().getConversationList(new ConversationRefreshCallback2(this, message.getTargetId()), type);
        } else {
            RongIMClient.getInstance().getConversation(type, message.getTargetId(), new ConversationRefreshCallback(this));
        }
    }

    /**
     * A lost connection is shown in the bar after a second, unless it is back by then.
     */
    public void onEventMainThread(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        if (this.notificationBar == null) {
            return;
        }
        // Any status other than CONNECTED or CONNECTING is reported as network unavailable. Each
        // such status posts a new runnable with a 1000 ms delay.
        if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            this.notificationBar.setVisibility(View.GONE);
        } else if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING) {
            this.notificationBar.postDelayed(new ConnectionStatusRunnable(this, getString(R.string.rc_notice_connecting)), 1000);
        } else {
            this.notificationBar.postDelayed(new ConnectionStatusRunnable(this, getString(R.string.rc_notice_network_unavailable)), 1000);
        }
    }
}
