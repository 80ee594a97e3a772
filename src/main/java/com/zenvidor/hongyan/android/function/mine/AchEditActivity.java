/*
 * Screen for editing one achievement text. initViews wires the title bar's finish and cancel items
 * to AchEditClickListener and fills the field from the "chengjiu" intent extra. It also shows a
 * character count out of 50 and attaches AchEditTextWatcher.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

/**
 * 编辑成就页面
 */
public class AchEditActivity extends SystemBarTintActivity {
    ProgressBar loadingBar;
    private SimpleActionBar titleBar;

    TextView saveTv;

    EditText achEditText;

    TextView textNumTv;
    private TextWatcher textWatcher = new AchEditTextWatcher(this);

    public void initViews() {
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        titleBar = (SimpleActionBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.title_achievement);
        // Finish is added in the disabled color and disabled below, so it starts unusable until
        // something else enables it.
        titleBar.addMenuItem(getString(R.string.finish), R.id.menu_save, R.color.menu_item_black_unable_color);
        saveTv = (TextView) findViewById(R.id.menu_save);
        saveTv.setEnabled(false);
        titleBar.addMenuItem(getString(R.string.cancel), R.id.menu_cancel);

        titleBar.setOnMenuItemClickListener(new AchEditClickListener(this));
        achEditText = (EditText) findViewById(R.id.et_ach);
        textNumTv = (TextView) findViewById(R.id.tv_textnum);

        // A missing extra gives null, which setText shows as empty, so the counter then reads
        // "0/50".
        achEditText.setText(getIntent().getStringExtra("chengjiu"));
        textNumTv.setText(achEditText.length() + "/50");

        // Attached after the initial setText, so loading the starting text does not trigger the
        // watcher.
        achEditText.addTextChangedListener(textWatcher);
        // Places the cursor after the last character so typing continues the existing text.
        achEditText.setSelection(achEditText.getText().length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ach_edit);
        initViews();
    }


}
