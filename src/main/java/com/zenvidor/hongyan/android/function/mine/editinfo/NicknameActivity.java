/*
 * Edits the user's nickname. The field is filled from the incoming "nickname" extra, and the save
 * menu item starts disabled until the text watcher, clear button and menu listeners react.
 * saveNickname writes the text to AccountManager, asks it to refresh the Rong user info, and
 * returns the text as the "nickname" extra with RESULT_OK before finishing.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class NicknameActivity extends SystemBarTintActivity {
    private final String TAG = NicknameActivity.class.getName();
    SimpleActionBar actionBar;
    ProgressBar progressBar;
    EditText nicknameInput;
    boolean saveEnabled = true;

    private ImageView clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        // This call wires up every view. It must run after setContentView, or the findViewById
        // lookups return null.
        initViews();
    }

    /**
     * Field initializers run when the activity object is built, so these listeners already exist
     * when initViews attaches them.
     */
    private View.OnClickListener clearClickListener = new NicknameClearListener(this);


    private TextWatcher nicknameWatcher = new NicknameTextWatcher(this);



    final void saveNickname() {
        // The text is taken exactly as typed, without trimming.
        String nickname = nicknameInput.getText().toString();
        AccountManager.getInstance().setNickname(nickname);
        AccountManager.getInstance().refreshRongUserInfo();

        Intent data = new Intent();
        data.putExtra("nickname", nickname);
        // The result uses the same "nickname" key that the screen read its starting value from.
        setResult(RESULT_OK, data);

        finish();
    }

    public void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.loading);
        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(R.string.title_nickname);
        actionBar.addMenuItem(getString(R.string.save), R.id.menu_save, R.color.menu_item_black_unable_color);
        // The lookup by R.id.menu_save follows addMenuItem, which was given that id, and it leaves
        // save disabled at first.
        findViewById(R.id.menu_save).setEnabled(false);
        actionBar.addMenuItem(getString(R.string.cancel), R.id.menu_cancel);
        actionBar.setOnMenuItemClickListener(new NicknameSaveListener(this));

        nicknameInput = (EditText) findViewById(R.id.et_nickname);
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        // On a 0 to 255 scale, alpha 100 leaves the clear icon's background about 39 percent
        // opaque.
        clearButton.getBackground().setAlpha(100);
        // The watcher is attached before setText below, so filling in the starting nickname also
        // passes through it.
        nicknameInput.addTextChangedListener(nicknameWatcher);

        nicknameInput.setText(getIntent().getStringExtra("nickname"));
        // This puts the cursor after the last character. With no extra, setText(null) leaves the
        // field empty and the selection at 0.
        nicknameInput.setSelection(nicknameInput.getText().length());

        clearButton.setOnClickListener(clearClickListener);
    }

}
