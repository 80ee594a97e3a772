/*
 * Applies an income choice from a WheelPickerDialog to PerfectInfoActivity. On success it notifies
 * the activity, toasts, writes the chosen option to the income label and the bean, then closes the
 * dialog. On failure it toasts and closes.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

class IncomePickCallback implements BaseRequest.ResponseListener {
    final PerfectInfoClickListener outer;
    final WheelPickerDialog dialog;

    IncomePickCallback(PerfectInfoClickListener listener, WheelPickerDialog dialog) {
        this.outer = listener;
        this.dialog = dialog;
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToastRes(R.string.str_setting_failure);
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Object v1) {
        outer.activity.notifyInfoChanged();
        ToastUtils.showToastRes(R.string.str_setting_success);
        // educationCode is a 1-based string index into interestList, the option list
        // OptionsLoadCallback stored after dropping its first entry. For example, "3" selects
        // interestList.get(2), and the same lookup feeds both label and bean.
        outer.activity.incomeText.setText(outer.activity.interestList.get(Integer.valueOf(dialog.educationCode) - 1));
        outer.activity. userBean.setIncome(outer.activity.interestList.get(Integer.valueOf(dialog.educationCode) - 1));
        dialog.dismiss();
    }
}
