/*
 * Edits the user's signature in a text field with a length counter and "finish" and "cancel" menu
 * items. Both menu items are handled by SignatureClickListener, and edits are watched by
 * SignatureTextWatcher. initViews runs after setContentView. It fills the field from the
 * "signature" extra, or from a default string when that extra is empty or missing. It attaches the
 * watcher only after this initial fill.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class EditSignatureActivity extends SystemBarTintActivity {
    EditText signatureEdit;
    ProgressBar progressBar;
    TextView countText;
    TextView saveMenuItem;
    private SimpleActionBar actionBar;

    private TextWatcher textWatcher = new SignatureTextWatcher(this);

    /**
     * Sets up the whole screen: action bar, save item, edit field and
     * counter.
     */
    public void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.loading);
        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(R.string.title_signature);
        // The save item is added in a disabled colour and switched off just below, so it starts
        // unusable.
        actionBar.addMenuItem(getString(R.string.finish), R.id.menu_save, R.color.menu_item_black_unable_color);
        saveMenuItem = (TextView) findViewById(R.id.menu_save);
        saveMenuItem.setEnabled(false);
        actionBar.addMenuItem(getString(R.string.cancel), R.id.menu_cancel);
        actionBar.setOnMenuItemClickListener(new SignatureClickListener(this));

        signatureEdit = (EditText) findViewById(R.id.et_signature);
        countText = (TextView) findViewById(R.id.tv_textnum);
        // TextUtils.isEmpty covers both a missing extra and an empty one.
        if (TextUtils.isEmpty(getIntent().getStringExtra("signature"))) {
            signatureEdit.setText(getString(R.string.str_signature_default));
        } else {
            signatureEdit.setText(getIntent().getStringExtra("signature"));

        }
        // The counter shows the current length out of 50, for example 12 characters gives "12/50".
        countText.setText(signatureEdit.length() + "/50");
        // Added after setText, so the prefilled text does not reach the watcher.
        signatureEdit.addTextChangedListener(textWatcher);
        // Puts the cursor after the last character.
        signatureEdit.setSelection(signatureEdit.getText().length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        initViews();
    }
}
