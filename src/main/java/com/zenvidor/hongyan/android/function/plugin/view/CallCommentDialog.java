/*
 * Shows a post-call rating dialog with three buttons. Each button sends a feedback request
 * carrying the channel id, call time and call type, and the request callbacks decide whether to
 * close this dialog or first offer the VIP purchase dialog. Closing it by any route finishes the
 * owning activity through the dismiss listener, so the dialog and its activity end together.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.buy.VipPayDialog;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

public class CallCommentDialog extends Dialog {

    private Button likeButton, dislikeButton, fineButton;
    int channelId;
    private int channelTime;
    int callType;
    /**
     * Host activity, used to finish on dismiss and to own the purchase dialog; it stays null when
     * the two-argument constructor is used.
     */
    Activity activity;

    /**
     * This bare constructor sets no fields and binds no buttons; the four-argument constructor
     * builds on it.
     */
    public CallCommentDialog(Context context, int theme) {
        super(context, theme);
    }

    public CallCommentDialog(Activity activity, int channelId, int time, int callType) {
        this(activity, R.style.CallVoiceAndVideoStyle);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View contentView = LayoutInflater.from(activity).inflate(R.layout.call_comment_dialog, null);

        this.channelId = channelId;
        this.channelTime = time;
        this.callType = callType;
        this.activity = activity;


        // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural size, and that
        // size then becomes the window's width and height instead of the theme default.
        contentView.measure(0, 0);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = contentView.getMeasuredWidth();
        layoutParams.height = contentView.getMeasuredHeight();
        getWindow().setAttributes(layoutParams);

        setContentView(contentView);

        bindViews();
    }

    /**
     * The null check covers dialogs built with the bare constructor.
     */
    final void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    private void bindViews() {
        likeButton = (Button) findViewById(R.id.btn_like);
        likeButton.setOnClickListener(new LikeClickListener(this));
        dislikeButton = (Button) findViewById(R.id.btn_dislike);
        dislikeButton.setOnClickListener(new DislikeClickListener(this));
        fineButton = (Button) findViewById(R.id.btn_fine);
        fineButton.setOnClickListener(new FineClickListener(this));
        setOnDismissListener(new DialogDismissListener(this));
    }




    /**
     * Requires a non-null activity. It shows a loading state and header text, and the purchase
     * dialog becomes visible only when its config load succeeds (see BuyDialogCallback); when the
     * purchase dialog finishes, it dismisses this dialog.
     */
    final void showBuyDialog() {
        final VipPayDialog buyDialog = new VipPayDialog(activity, 0, 3);
        if (!buyDialog.isShowing()) {
            buyDialog.showLoading();
            buyDialog.showHeaderText(ResourceUtils.getString2(R.string.title_buyvip_tips_info));
            buyDialog.loadVipConfig(new BuyDialogCallback(this, buyDialog));
        }
        buyDialog.setOnFinishListener(new BuyFinishListener(this));
    }

    public int getCallType() {
        return callType;
    }

    public int getChannelTime() {
        return channelTime;
    }

}
