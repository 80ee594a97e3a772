/*
 * Screen where the user types feedback and submits it as a chat text message. initView wires the
 * title bar's back and submit actions and the input's focus listener, while submitFeedback builds
 * and sends the message. onDestroy unregisters the activity from the application's event bus.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.os.Bundle;
import android.widget.EditText;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class UserFeedbackActivity extends SystemBarTintActivity {
    EditText feedbackInput;

    private void initView() {
        SimpleActionBar titleBar = (SimpleActionBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.title_user_callback);
        titleBar.setOnBackClickListener(new com.zenvidor.hongyan.android.function.detail.CloseListener(this));
        titleBar.setMenuItem(getString(R.string.title_submit), R.id.menu_complete, R.color.primary_text_color);
        titleBar.setOnMenuItemClickListener(new SubmitClickListener(this));

        feedbackInput = (EditText) findViewById(R.id.et_user_callback);
        feedbackInput.setOnFocusChangeListener(new HintFocusListener(this));
    }

    /**
     * Does nothing when RongIM has no instance; otherwise the whole input text, empty or not, is
     * sent as a TextMessage in a private conversation with target id "1000", with
     * MediaSendCallback passed as the send callback.
     */
    final void submitFeedback() {
        if (RongIM.getInstance() != null) {
            TextMessage textMessage = new TextMessage(feedbackInput.getText().toString());
            Message message = Message.obtain("1000", Conversation.ConversationType.PRIVATE, textMessage);
            RongIM.getInstance().sendMessage(message, null, null, new MediaSendCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_callback);
        // initView must run after setContentView, or every findViewById in it returns null.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sfApplication.unregisterEventBus(this);
    }
}
