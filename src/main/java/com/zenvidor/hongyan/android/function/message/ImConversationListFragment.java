/*
 * Conversation list fragment that adds an edit mode with per-row selection, a swipe delete menu,
 * special routing for system conversations and background user-info loading. onViewCreated opens
 * the message record store, casts the inherited list and adapter to SwipeMenuListView and
 * ConversationAdapter, and wires the menu, scroll and button listeners. Selection lives in the
 * adapter's map of target id to Boolean. The select-all check, the mark-read loop and the delete
 * precondition all read that map and ignore ids "1000", "1002" and "1003". Each loaded list passes
 * up to ten target ids to a ConversationUserInfoLoader, which network events stop and restart.
 */
package com.zenvidor.hongyan.android.function.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ConnectChangeReceiver;
import com.zenvidor.hongyan.android.db.MessageRecordManager;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;
import com.zenvidor.hongyan.android.function.detail.BeautyVisitedListActivity;
import com.zenvidor.hongyan.android.function.message.adapter.ConversationAdapter;
import com.zenvidor.hongyan.android.function.message.helper.ConversationUserInfoLoader;
import com.zenvidor.hongyan.android.function.message.helper.NotImplementedStub;
import com.zenvidor.hongyan.android.function.mine.HoneyFriendActivity;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.view.swipelist.SwipeMenu;
import com.zenvidor.hongyan.android.view.swipelist.SwipeMenuItem;
import com.zenvidor.hongyan.android.view.swipelist.SwipeMenuListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImConversationListFragment extends ConversationListFragment {

    /**
     * Same object as the inherited adapter, cast once in onViewCreated. It is null before then,
     * which updateSelectAllState checks for.
     */
    ConversationAdapter conversationAdapter;
    int firstVisibleCount = 0;
    int lastVisibleCount = 0;
    /**
     * Record store loaded for the current account uid. onItemClick drops the tapped target's
     * record and reloads the store before opening the chat.
     */
    private MessageRecordManager conversationDao;
    private SwipeMenuListView conversationListView;
    private DeskPrefs preferenceHelper;
    /**
     * Created in onViewCreated, so callers check it for null before stopping or starting it.
     */
    ConversationUserInfoLoader conversationPresenter;
    private NotImplementedStub pendingTask;
    private boolean visitedListOpened;

    /**
     * Returns true at the first non-reserved entry whose value is true. For example, {"1002":
     * true, "42": false} gives false, and adding "7": true makes it true. An empty map gives
     * false.
     */
    private boolean hasSelectedBeauties() {
        boolean flag1 = false;
        for (Iterator<Map.Entry<String, Boolean>> iterator = conversationAdapter.getSelectedStates().entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Boolean> entry = iterator.next();
            // Reserved conversation ids are never counted as a selection
            boolean flag = entry.getKey().equals("1003") || entry.getKey().equals("1000") || entry.getKey().equals("1002");
            if (flag || (!entry.getValue().booleanValue())) continue;
            flag1 = true;
            break;
        }
        return flag1;
    }

    /**
     * Marks every selected entry except the reserved ids as read as a private conversation,
     * then leaves edit mode.
     */
    final void clearSelectedUnread() {
        // Only entries marked true are cleared, each as a PRIVATE conversation, with a null
        // callback so the outcome is not observed.
        for (Iterator<Map.Entry<String, Boolean>> iterator = conversationAdapter.getSelectedStates().entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Boolean> entry = iterator.next();
            if (entry.getValue().booleanValue() && !entry.getKey().equals("1003") && !entry.getKey().equals("1002") && !entry.getKey().equals("1000")) {
                RongIM rongim = RongIM.getInstance();
                Conversation.ConversationType conversationtype = Conversation.ConversationType.PRIVATE;
                String s = entry.getKey();
                rongim.clearMessagesUnreadStatus(conversationtype, s, null);
            }
        }
        ((MessageFragment) getParentFragment()).setEditMode(false);
        // The parent leaves edit mode first. Because toggleEditMode flips the current visibility,
        // it hides the edit bar here only if the bar is showing.
        toggleEditMode();
    }

    /**
     * Shows a toast instead of the dialog when nothing deletable is selected. Otherwise confirm
     * hands deletion to DeleteConversationsClickListener, and cancel goes to
     * DismissDialogClickListener with the dialog so it can close it.
     */
    final void showDeleteDialog() {
        if (!hasSelectedBeauties()) ToastUtils.showToast(getString(R.string.str_please_choice_del_beauty));
        else {
            final ConfirmDialog myDialog = new ConfirmDialog(getActivity());
            myDialog.setDescription(getString(R.string.str_sure_delete_choice_message));
            myDialog.setOkButton(getString(R.string.confirm), new DeleteConversationsClickListener(this));
            myDialog.setCancelButton(getString(R.string.str_think_about_again), new DismissDialogClickListener(this, myDialog));
            myDialog.show();
        }
    }

    // Lets the swipe menu creator reach the private menu builder
    static void appendDeleteMenuItem(ImConversationListFragment fragment, SwipeMenu swipemenu) {
        fragment.addDeleteMenuItem(swipemenu);
    }

    /**
     * Builds one 60 dp wide red item with a size-14 title. The title color -1 is the ARGB int for
     * opaque white.
     */
    private void addDeleteMenuItem(SwipeMenu swipemenu) {
        SwipeMenuItem swipemenuitem = new SwipeMenuItem(sfApplication.getAppContext().getApplicationContext());
        swipemenuitem.setBackground(new ColorDrawable(Color.rgb(236, 14, 14)));
        swipemenuitem.setWidth(DensityUtils.dpToPx(60F));
        swipemenuitem.setTitle(ResourceUtils.getString(R.string.str_delete));
        swipemenuitem.setTitleSize(14);
        swipemenuitem.setTitleColor(-1);
        swipemenu.addMenuItem(swipemenuitem);
    }

    /**
     * These buttons are inherited from the parent fragment and must already exist when
     * onViewCreated calls this.
     */
    private void bindClickListeners() {
        markReadButton.setOnClickListener(new ImListClickListener(this));
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        deleteButton.setOnClickListener(new ImListRefreshClickListener(this));
    }

    private void bindScrollListener() {
        listView.setOnScrollListener(new ConversationListScrollListener(this));
    }

    private void initSwipeMenu() {
        // The creator keeps this fragment so it can reach the private builder through
        // appendDeleteMenuItem.
        DeleteMenuCreator creator = new DeleteMenuCreator(this);
        conversationListView.setMenuCreator(creator);
        conversationListView.setOnMenuItemClickListener(new DeleteMenuItemClickListener(this));
    }

    /**
     * Asks RongIM for the combined unread count of private and system conversations. The result
     * arrives later in ImUnreadIncreasedCallback.
     */
    private void loadUnreadCount() {
        Conversation.ConversationType aconversationtype[] = new Conversation.ConversationType[2];
        aconversationtype[0] = Conversation.ConversationType.PRIVATE;
        aconversationtype[1] = Conversation.ConversationType.SYSTEM;
        RongIM.getInstance().getUnreadCount(aconversationtype, new ImUnreadIncreasedCallback(this));
    }

    /**
     * Takes at most the first ten target ids, so 25 conversations yield indexes 0 to 9 and 4
     * conversations yield all four, then hands them to the loader. A null list skips loading, but
     * the loading view is hidden in either case.
     */
    private void preloadTargetIds(List<Conversation> list) {
        if (list != null) {
            int l = 0;
            int i = list.size();
            if (i > 10) i = 10;
            List<String> list1 = new ArrayList<>();
            for (; l < i; l++) {
                list1.add(list.get(l).getTargetId());
            }

            if (conversationPresenter != null) {
                conversationPresenter.setPendingUserIds(list1);
                conversationPresenter.start(true);
            }
        }

        loadingView.setVisibility(View.GONE);
    }

    public void cancelPendingLoad() {
        if (conversationPresenter != null)
            conversationPresenter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Losing the network stops the loader. A reconnect restarts it with false, unlike the true
     * passed after a fresh list load.
     */
    public void onEventMainThread(ConnectChangeReceiver.NetworkState event) {
        if (!event.isConnected())
            cancelPendingLoad();
        else if (conversationPresenter != null)
            conversationPresenter.start(false);
    }

    @Override
    protected void onConversationListLoaded(List<Conversation> list) {
        super.onConversationListLoaded(list);
        preloadTargetIds(list);
    }

    @Override
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        // The row count is taken before and after the parent handles the message. Only a change in
        // count, for example 5 rows becoming 6, schedules a refresh.
        int i = adapter.getCount();
        super.onEventMainThread(event);
        if (i != adapter.getCount())
            scheduleRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // Header rows shift positions. A tap on a header gives a negative index and is ignored,
        // and with one header, position 3 maps to adapter item 2.
        int count = position - listView.getHeaderViewsCount();
        if (count < 0) return;
        UIConversation item = adapter.getItem(count);
        Conversation.ConversationType conversationtype = item.getConversationType();
        if (conversationtype.equals(Conversation.ConversationType.SYSTEM)) {
            if (item.getConversationTargetId().equals("1002")) {
                // The preference file is opened lazily the first time this entry is tapped.
                if (preferenceHelper == null)
                    preferenceHelper = DeskPrefs.open(getActivity(), "preference_im", 0);
                DeskPrefs localDeskPrefs = this.preferenceHelper;
                StringBuilder localStringBuilder = new StringBuilder();
                localStringBuilder.append("who_see_me_unread_count");
                localStringBuilder.append(AccountManager.getInstance().getAccountInfo().getUid());
                // The key appends the current uid to "who_see_me_unread_count", so only this
                // account's counter is reset to 0. It is committed before the unread total is
                // reloaded and the visited list opens.
                localDeskPrefs.setInt(localStringBuilder.toString(), 0);
                this.preferenceHelper.commitEdits();
                loadUnreadCount();
                this.visitedListOpened = true;
                BeautyVisitedListActivity.startActivity(getActivity());
            }
            else if (item.getConversationTargetId().equals("1003")) {
                HoneyFriendActivity.start(getActivity());
            } else {
                // Any other system conversation opens SystemMessageActivity, passing its latest
                // message id and target id as extras.
                Intent intent2 = new Intent();
                intent2.putExtra("latestMessageId", item.getLatestMessageId());
                intent2.putExtra("targetId", item.getConversationTargetId());
                intent2.setClass(getActivity(), SystemMessageActivity.class);
                startActivity(intent2);
                adapter.notifyDataSetChanged();
            }
        }
        else {
            // In edit mode a tap toggles the row's selection instead of opening it. Id "1000" is
            // excluded and always opens its chat.
            if (((MessageFragment) getParentFragment()).isEditMode() && !item.getConversationTargetId().equals("1000"))
            {
                String s = item.getConversationTargetId();
                HashMap<String, Boolean> hashmap = conversationAdapter.getSelectedStates();
                // The adapter must already hold an entry for this target id, because the stored
                // Boolean is unboxed to flip it.
                hashmap.put(s, !hashmap.get(s).booleanValue());
                conversationAdapter.notifyDataSetChanged();
                // The select-all button is recomputed after every toggle, so it tracks the map's
                // new state.
                updateSelectAllState();
            } else
            {
                // Removes the record for this target from the store and from its in-memory map,
                // then reloads for the current uid before the chat starts.
                if (conversationDao != null)
                {
                    conversationDao.removeMessage(item.getConversationTargetId());
                    conversationDao.getMessages().remove(item.getConversationTargetId());
                    conversationDao.loadMessages(AccountManager.getInstance().getAccountInfo().getUid());
                }
                sfApplication.getInstance().startConversation(getActivity(), conversationtype, item.getConversationTargetId(), item.getUIConversationTitle());
            }
        }
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        // onViewCreated casts the adapter back to ConversationAdapter, so this must keep returning
        // that type.
        return new ConversationAdapter(context, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pendingTask != null) {
            pendingTask.fail();
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The parent creates listView and adapter here, so the casts below must come after this
        // call. The loader is built after the adapter cast because it needs that adapter.
        super.onViewCreated(view, bundle);
        conversationDao = MessageRecordManager.getInstance();
        conversationDao.loadMessages(AccountManager.getInstance().getAccountInfo().getUid());
        conversationListView = (SwipeMenuListView) listView;
        conversationAdapter = (ConversationAdapter) adapter;
        conversationPresenter = new ConversationUserInfoLoader(getContext(), conversationAdapter);
        initSwipeMenu();
        bindScrollListener();
        bindClickListeners();
    }

    /**
     * Posting to the list delays the refresh until the UI thread finishes handling the current
     * event.
     */
    public void scheduleRefresh() {
        listView.post(new ConversationListRefreshRunnable(this));
    }

    /**
     * Select-all lights only when the map is non-empty and every non-reserved entry is true, and
     * the loop stops at the first unselected one. {"1000": false, "5": true} lights it, {"5":
     * true, "6": false} does not, and an empty map leaves it off.
     */
    public void updateSelectAllState() {
        if (conversationAdapter == null) {
            return;
        }
        boolean flag = false;
        HashMap<String, Boolean> hashmap = conversationAdapter.getSelectedStates();
        if (hashmap.size() > 0) {
            flag = true;
            Iterator<Map.Entry<String, Boolean>> iterator = hashmap.entrySet().iterator();
            do {
                if (!iterator.hasNext()) break;
                Map.Entry<String, Boolean> entry = iterator.next();
                boolean flag1;
                if (entry.getKey().equals("1003") || entry.getKey().equals("1002") || entry.getKey().equals("1000"))
                    flag1 = true;
                else
                    flag1 = false;
                if (!flag1 && !entry.getValue().booleanValue())
                    flag = false;
            } while (flag);
        }
        selectAllButton.setSelected(flag);
    }

    public void toggleEditMode() {
        // Each call toggles the edit bar.
        editBar.setVisibility(editBar.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        // Selection state and rows are refreshed so both match the new edit-bar state.
        updateSelectAllState();
        conversationAdapter.notifyDataSetChanged();
    }
}
