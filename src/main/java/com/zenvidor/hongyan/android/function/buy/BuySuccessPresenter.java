/*
 * Keeps one process-wide presenter that shows the purchase-success dialog, with at most one such
 * dialog open at a time. Callers set months and answerPhone first, then call a show method; those
 * values stay on the singleton for later calls until they are set again. The confirm button goes
 * through DialogClickListener and dismissal through DialogDismissListener, and both clear the
 * dialog field.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.StringUtils2;

public class BuySuccessPresenter {
    /**
     * The dialog on screen, or null; DialogClickListener and DialogDismissListener also write it.
     */
    BuySuccessDialog dialog;

    private BuySuccessPresenter() {
    }

    private int months;
    private String answerPhone;

    private static BuySuccessPresenter instance;

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    private String extraText;

    /**
     * Lazy creation; the check inside the lock stops two threads from each making an instance.
     */
    public static BuySuccessPresenter getInstance() {
        if (instance == null) {
            synchronized (BuySuccessPresenter.class) {
                if (instance == null) {
                    instance = new BuySuccessPresenter();
                }
            }
        }
        return instance;
    }

    public void showBuySuccessDialog3(Activity activity, int buyType) {
        showBuySuccessDialog2(activity, buyType, null);
    }

    public void showBuySuccessDialog2(Activity activity, int buyType, View.OnClickListener onClickListener) {
        // A finishing activity cannot show a dialog, so the call is dropped.
        if (activity.isFinishing()) {
            return;
        }
        // The old dialog is dismissed before the field is replaced, and DialogDismissListener
        // compares against the current field, so its dismissal does not clear the new dialog.
        if (dialog != null && dialog.isShowing()) {
            AppLogger.debug("yhz", "showBuySuccessDialog() called with: activity = [" + activity.getLocalClassName() + "], buyType = [" + buyType + "]" + "--close last dialog and show another one");
            dialog.dismiss();
        }
        dialog = new BuySuccessDialog(activity, buyType);
        // buyType 1: VIP
        if (buyType == 1) {
            // A months value of 0 selects the forever text; for example, 3 is formatted into
            // str_months.
            String monthString = months != 0 ? String.format(ResourceUtils.getString2(R.string.str_months), months) : ResourceUtils.getString2(R.string.str_buy_vip_success_forever_descv2);
            dialog.setDescText(Html.fromHtml(String.format(ResourceUtils.getString2(R.string.str_buy_vip_success_desc), "<br/>", "<font color=\"#FF4683\">" + monthString + "</font>")));
        }
        if (!StringUtils2.isEmpty(answerPhone)) {
            dialog.setAnswerPhone(answerPhone);
        }
        dialog.setConfirmListener(new DialogClickListener(this, onClickListener));
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }

    public void setAnswerPhone (String answerPhone){
        this.answerPhone = answerPhone;
    }

    public void setMonths(int months) {
        this.months = months;
    }
}
