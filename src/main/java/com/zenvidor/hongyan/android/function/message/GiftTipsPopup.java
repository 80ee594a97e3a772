package com.zenvidor.hongyan.android.function.message;

import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.message.view.BasePopupWindow;

/**
 * Small tip below the intimacy level icon: how gifts raise the level, that the top level is
 * reached, or that the level just went up.
 */
class GiftTipsPopup extends BasePopupWindow {
    private TextView tipsText;

    GiftTipsPopup(ImConversationActivity activity) {
        super(activity, R.layout.im_gift_tips_popup);
    }

    @Override
    protected void initViews() {
        this.tipsText = (TextView) this.contentView.findViewById(R.id.gift_tips_tv);
    }

    @Override
    protected void initListeners() {
    }

    void showGiftTip(View anchor) {
        show(anchor, R.string.str_gift_tips_level_up);
    }

    void showAt(View anchor) {
        show(anchor, R.string.str_gift_tips_top_level);
    }

    void showUpgradeTip(View anchor) {
        show(anchor, R.string.str_gift_tips_upgraded);
    }

    /**
     * The text is set even when the anchor is detached. Without a window token the popup is not
     * shown. An open tip is dismissed first, so that showAsDropDown places it again under the
     * given anchor.
     */
    private void show(View anchor, int textRes) {
        this.tipsText.setText(textRes);
        if (anchor.getWindowToken() == null) {
            return;
        }
        if (isShowing()) {
            dismiss();
        }
        showAsDropDown(anchor);
    }
}
