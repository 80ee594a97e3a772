/*
 * Screen that lists system messages for the target id passed as the "targetId" extra. onCreate
 * binds the views, registers a read callback in RongListeners, clears the conversation's unread
 * status and asks MessageLoader for up to 500 latest messages. onDestroy clears that registered
 * callback. Each incoming MessageContainer event for the same target is appended to the end of the
 * list, and the list scrolls to the bottom.
 */
package com.zenvidor.hongyan.android.function.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.common.MessageContainer;
import com.zenvidor.hongyan.android.function.message.adapter.SystemMessageAdapter;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.LinkedList;

public class SystemMessageActivity extends SystemBarTintActivity {
	ListView listView;
	LinkedList<UIMessage> messages;
	SystemMessageAdapter adapter;
	/**
	 * A handler bound to this activity instance.
	 */
	Handler mHandler = new SystemMessageHandler(this);

	/**
	 * 标题栏
	 */
	private SimpleActionBar actionBar;
	/**
	 * 会话目标id
	 */
	private String targetId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message_layout);

		listView = (ListView) findViewById(R.id.system_message_lv);
		actionBar = (SimpleActionBar) findViewById(R.id.actionbar);
		actionBar.setTitle(getResources().getString(R.string.str_system_message));
		actionBar.setOnBackClickListener(new CloseSystemMessageListener(this));

		targetId = getIntent().getStringExtra("targetId");
		messages = new LinkedList<>();
        // Unread status is cleared only when a RongIM instance exists. The callback registered
        // here is reset in onDestroy, so it is not kept after this screen closes.
        if (RongIM.getInstance() != null) {
            RongListeners.setResultCallback(new SystemMessageReadCallback(this));
            if (RongIM.getInstance() != null)
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, targetId, RongListeners.getDefaultResultCallback());
        }
		// Asks for at most 500 of the latest system messages for this target.
		// SystemMessageLoadCallback receives them.
		MessageLoader.getInstance().getLatestMessages2(Conversation.ConversationType.SYSTEM,
				targetId,
				500,
				new SystemMessageLoadCallback(this));

		listView.setOnItemClickListener(new SystemMessageItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Reverses the registration made in onCreate.
        RongListeners.setResultCallback((RongIMClient.ResultCallback) null);
	}

	/**
	 * adapter is not set in onCreate, so it may still be null when the first MessageContainer arrives.
	 */
	public void onEventMainThread(MessageContainer event) {
		// If the activity was started without a targetId, equals(null) is false, so every event is
		// ignored.
		if (!event.getMessage().getTargetId().equals(targetId)) return;
		UIMessage uiMessage = UIMessage.obtain(event.getMessage());
		messages.addLast(uiMessage);
		if (adapter != null) adapter.notifyDataSetChanged();
		// Always-scroll transcript mode with bottom stacking keeps the newest appended message in
		// view.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		listView.setStackFromBottom(true);
	}

	public static void start(Context ctx, String targetId) {
		Intent intent = new Intent();
		intent.putExtra("targetId", targetId);
		intent.setClass(ctx, SystemMessageActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}
}
