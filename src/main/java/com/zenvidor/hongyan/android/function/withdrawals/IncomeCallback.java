package com.zenvidor.hongyan.android.function.withdrawals;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.withdrawals.request.IncomeRequest;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Shows the loaded income; withdrawing is possible only when some money can be drawn.
 */
class IncomeCallback implements BaseRequest.ResponseListener<IncomeRequest.IncomeBean> {
    final MyProfitActivity activity;

    IncomeCallback(MyProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IncomeRequest.IncomeBean bean) {
        // The reply can come after the screen has started closing. A null bean leaves the shown
        // figures and the disabled button as they were.
        if (activity.isFinishing() || bean == null) {
            return;
        }
        // This is the same amount the button state is derived from, so the click handler and the
        // button agree. Zero or less keeps withdrawing off.
        activity.canDrawMoney = bean.getCan_draw_money();
        activity.goldText.setText(activity.getString(R.string.str_profit_gold, bean.getGold()));
        activity.rmbText.setText(activity.getString(R.string.str_profit_rmb, bean.getRmb()));
        activity.canDrawText.setText(activity.getString(R.string.str_profit_can_draw, bean.getCan_draw_money()));
        activity.withdrawButton.setEnabled(bean.getCan_draw_money() > 0);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
    }
}
