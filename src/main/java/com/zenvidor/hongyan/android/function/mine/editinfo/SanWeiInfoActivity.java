/*
 * Edits the waist, hip and bust measurements of the GirlBean passed as the "girlBean" extra. The
 * fields are filled first, with bust split into its number and trailing cup letter.
 * SanWeiTextWatcher enables the finish item only while all three fields hold text other than "0".
 * submitInfo checks the ranges and sends an update, and on success SanWeiSaveCallback returns the
 * values and closes the screen.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.mine.api.KeyValuesRequest;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class SanWeiInfoActivity extends SystemBarTintActivity {
    private LinearLayout rootLayout;

    TextView bustUnitText;
    EditText waistInput;
    EditText hipInput;
    EditText bustInput;
    /**
     * These are the cup letters A to G.
     */
    String[] units = new String[]{"A", "B", "C", "D", "E", "F", "G"};
    SimpleActionBar actionBar;
    GirlBean girlBean;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_san_wei_info);
        girlBean = (GirlBean) getIntent().getSerializableExtra("girlBean");
        // initView runs first so the watchers are attached before fillFields writes text. Filling
        // the fields therefore also updates the finish item's state.
        initView();
        fillFields();
    }

    private void initView() {
        context = this;
        rootLayout = (LinearLayout) findViewById(R.id.activity_san_wei_info);
        bustUnitText = (TextView) findViewById(R.id.tv_unit_bust);
        bustInput = (EditText) findViewById(R.id.et_bust);
        hipInput = (EditText) findViewById(R.id.et_hip);
        waistInput = (EditText) findViewById(R.id.et_waist);

        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(getString(R.string.title_whb));
        actionBar.hideBackButton();
        actionBar.addMenuItem(getString(R.string.finish), R.id.menu_save, R.color.menu_item_unable_color);
        findViewById(R.id.menu_save).setEnabled(false);
        actionBar.addMenuItem(getString(R.string.cancel), R.id.menu_cancel);
        actionBar.setOnMenuItemClickListener(clickListener);
        bustUnitText.setOnClickListener(clickListener);
        waistInput.addTextChangedListener(textWatcher);
        hipInput.addTextChangedListener(textWatcher);
        bustInput.addTextChangedListener(textWatcher);
        waistInput.setOnFocusChangeListener(focusListener);
        hipInput.setOnFocusChangeListener(focusListener);
        bustInput.setOnFocusChangeListener(focusListener);
    }

    private void fillFields() {
        if (girlBean != null) {
            // A stored "0" leaves the field empty. getWaist() and getHip() must be non-null here.
            if (!girlBean.getWaist().equals("0")) {
                waistInput.setText(girlBean.getWaist());
            }
            if (!girlBean.getHip().equals("0")) {
                hipInput.setText(girlBean.getHip());
            }
            if (!girlBean.getBust().isEmpty()) {
                // the bust value ends with its cup letter
                String bust = girlBean.getBust().substring(0, girlBean.getBust().length() - 1);
                // For example, "85C" fills 85 and the letter C, while "0B" leaves the number empty
                // but still shows B.
                if (!bust.equals("0"))
                    bustInput.setText(bust);
                bustUnitText.setText(girlBean.getBust().substring(girlBean.getBust().length() - 1, girlBean.getBust().length()));
            }
            // Only the waist field's cursor is moved to the end.
            waistInput.setSelection(waistInput.getText().length());
        }
    }

    /**
     * Field initializers run at construction, so these listeners exist before initView attaches
     * them.
     */
    private View.OnFocusChangeListener focusListener = new HintToggleFocusListener(this);

    private View.OnClickListener clickListener = new SanWeiClickListener(this);

    private TextWatcher textWatcher = new SanWeiTextWatcher(this);

    final void submitInfo() {
        // Expects all three fields to hold digits, because Integer.valueOf on empty text throws.
        // The watcher enables finish only when no field is empty or "0". Waist and hip must be
        // from 50 to 150 inclusive, and bust from 70 to 150. For example, waist 60, hip 90 and
        // bust 85 with C sends "60", "90" and "85C". A bust of 69 shows the invalid toast instead.
        if ((Integer.valueOf(waistInput.getText().toString()) >= 50) && (Integer.valueOf(waistInput.getText().toString()) <= 150)
                && (Integer.valueOf(hipInput.getText().toString()) >= 50) && (Integer.valueOf(hipInput.getText().toString()) <= 150)
                && (Integer.valueOf(bustInput.getText().toString()) >= 70) && (Integer.valueOf(bustInput.getText().toString()) <= 150)) {
            String[] keys = new String[]{"waist", "hip", "bust"};
            String[] values = new String[]{waistInput.getText().toString(),
                    hipInput.getText().toString(),
                    bustInput.getText().toString() + bustUnitText.getText().toString()};
            String url = ApiUrls.buildUrl("updateinfo");
            // The same values array, with the cup letter appended to bust, is passed to the
            // callback as the screen's result.
            KeyValuesRequest request = new KeyValuesRequest(url, keys, values, new SanWeiSaveCallback(this, values));
            request.get2();
        } else {
            ToastUtils.showToastRes(R.string.tips_whb_illegal);
        }
    }
}
