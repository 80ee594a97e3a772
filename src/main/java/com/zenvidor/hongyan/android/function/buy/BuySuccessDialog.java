/*
 * Dialog telling the user a purchase succeeded, sized to its background image. The constructor
 * picks the image by type and sets the content view. The setters then fill views of that layout
 * and do nothing when the layout lacks the view.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.DensityUtils;

public class BuySuccessDialog extends Dialog {

    public BuySuccessDialog(Activity activity, int type) {
        super(activity, R.style.common_dialog_style);
        View view = View.inflate(activity, R.layout.dialog_buyvip_success, null);
        int id = R.drawable.youpiao_buy_success_bg;
        // type 1: VIP
        if (type == 1) {
            id = R.drawable.vip_buy_success_bg;
        }
        view.setBackgroundResource(id);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the image bounds are read; no pixel data is decoded, and the width and height come
        // back in opts.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), id, opts);
        // Halves the decoded size and scales it by DensityUtils.density; for example, an image 600
        // wide with a density of 2 gives 600.
        int width = (int) (opts.outWidth * DensityUtils.density / 2);
        int height = (int) (opts.outHeight * DensityUtils.density / 2);
        setContentView(view, new RelativeLayout.LayoutParams(width, height));
    }

    public void setDescText(Spanned desc) {
        // findViewById finds the view here only because the constructor already set the content
        // view.
        TextView tvDesc = (TextView) findViewById(R.id.tv_desc);
        if (tvDesc != null) {
            tvDesc.setText(desc);
        }
    }

    public void setAnswerPhone(String answerPhone) {
        TextView tvDesc = (TextView) findViewById(R.id.tv_answer_phone);
        if (tvDesc != null) {
            tvDesc.setText(answerPhone);
        }
    }

    public void setConfirmListener(View.OnClickListener onClickListener) {
        Button btn = (Button) findViewById(R.id.btn_ok);
        if (btn != null) {
            btn.setOnClickListener(onClickListener);
        }
    }
}
