/*
 * Dialog on R.layout.dialog_common, configured through small setters after construction. Each
 * setter looks up its view by id and does nothing when the layout lacks it. The ok listener is
 * attached straight to the button, so a click does not dismiss the dialog unless the listener
 * does. blockBackKey installs a BackKeyListener so Back no longer closes it.
 */
package com.zenvidor.hongyan.android.function.common;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.view.BaseWidthDialog;

public class CommonDialog extends BaseWidthDialog {

    /**
     * Created with every dialog, but it has no effect until blockBackKey installs it.
     */
    DialogInterface.OnKeyListener backKeyListener = new BackKeyListener(this);

    public CommonDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_common);
    }

    /**
     * Replaces any earlier click listener on the ok button; passing null removes it.
     */
    public void setOkListener(View.OnClickListener listener) {
        Button view = (Button) findViewById(R.id.btn_ok);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setDescription(String description) {
        TextView textView = (TextView) findViewById(R.id.tv_desc);
        if (textView != null) {
            textView.setText(description);
        }
    }

    public void hideTitle() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        if (title != null) {
            title.setVisibility(View.GONE);
        }

    }

    public void blockBackKey() {
        setOnKeyListener(backKeyListener);
    }

    public void setOkText(String text) {
        Button view = (Button) findViewById(R.id.btn_ok);
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * The divider is hidden along with the cancel button because only one button remains.
     */
    public void hideCancelButton() {
        Button view = (Button) findViewById(R.id.btn_cancel);
        View line = findViewById(R.id.line);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }
}
