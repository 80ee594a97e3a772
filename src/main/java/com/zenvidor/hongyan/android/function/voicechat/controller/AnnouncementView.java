/*
 * Shows the room announcement panel, which stays uninflated in a ViewStub until the first call to
 * show. Each show sets whether the text can be edited, fills in the text if any is given, and
 * makes the panel visible. The close and OK buttons both hide the panel, clear the text and
 * dismiss the keyboard. The listener passed to setListener is only stored here.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;

/**
 * 房间公告logic
 */

public class AnnouncementView {
    private int type;

    private Context context;
    private View parentView;
    private ViewStub stub;
    /**
     * 控件所在的根容器
     */
    View view;
    private ImageView closeButton;
    private TextView okButton;
    private EditText editText;

    private AnnouncementListener listener;

    /**
     * Shared by both buttons and the content area; the two button cases run the same three steps.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.ly_content:
                    // clicks on the content area are consumed
                    break;

                case R.id.btn_close:
                    view.setVisibility(View.GONE);
                    // Clearing here means the next show with empty content opens with a blank
                    // field.
                    editText.setText("");
                    hideKeyboard();
                    break;

                case R.id.btn_ok:
                    view.setVisibility(View.GONE);
                    editText.setText("");
                    hideKeyboard();
                    break;
            }
        }
    };

    public AnnouncementView(Context context, View parentView) {
        this.context = context;
        this.parentView = parentView;
        this.stub = parentView.findViewById(R.id.ly_announcement);
    }

    public void show(int type, String content, boolean canEdit) {
        this.type = type;
        // ViewStub.inflate works only once because the stub removes itself from the layout, so the
        // inflated view and its children are looked up and wired only on the first show, then
        // cached.
        if (view == null) {
            view = stub.inflate();
            closeButton = view.findViewById(R.id.btn_close);
            okButton = view.findViewById(R.id.btn_ok);
            closeButton.setOnClickListener(clickListener);
            okButton.setOnClickListener(clickListener);
            view.findViewById(R.id.ly_content).setOnClickListener(clickListener);

            editText = view.findViewById(R.id.et_announcement);
            editText.setFocusable(true);
        }

        // Edit mode shows the OK button and enables the field; read-only mode disables the field
        // and removes OK from the layout.
        if (canEdit) {
            okButton.setVisibility(View.VISIBLE);
            editText.setEnabled(true);
        } else {
            editText.setEnabled(false);
            okButton.setVisibility(View.GONE);
        }

        // Null or empty content keeps the current text instead of overwriting it.
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
        }

        view.setVisibility(View.VISIBLE);
    }

    public void setListener(AnnouncementListener listener) {
        this.listener = listener;
    }

    /**
     * Must run only after show has inflated the panel, because it reads the window token from
     * editText. Focus is cleared only when the input service was found.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) sfApplication.getInstance().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
        }
    }


    public interface AnnouncementListener {

    }
}
