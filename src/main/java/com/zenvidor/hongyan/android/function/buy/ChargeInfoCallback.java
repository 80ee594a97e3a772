/*
 * Applies the charge-options response to HongyanbiChargeFragment: it keeps the whole response,
 * refills the fragment's payChargeBeans list, restores the grid selection and then calls initData;
 * a failed request only toasts its message.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.support.v4.app.Fragment;

import com.zenvidor.hongyan.android.function.mine.bean.PayChargeBean;
import com.zenvidor.hongyan.android.function.mine.bean.PayChargeBeanV2;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.HttpCallback;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class ChargeInfoCallback extends HttpCallback<PayChargeBeanV2> {
    final HongyanbiChargeFragment fragment;

    ChargeInfoCallback(HongyanbiChargeFragment f, Fragment fm) {
        super(fm);
        fragment = f;
    }

    @Override
    public void onError(RequestError error) {
        ToastUtils.showToast(error.getMessage());
    }

    @Override
    public void onSuccess(PayChargeBeanV2 resp) {
        fragment.payChargeBean = resp;
        List<PayChargeBean> beans = fragment.payChargeBean.getPaycharge();
        // Clearing and refilling keeps the same list object, so anything already holding
        // payChargeBeans sees the new items.
        fragment.payChargeBeans.clear();
        fragment.payChargeBeans.addAll(beans);
        // -1 means nothing has been picked yet, so the first load selects index 1; later loads
        // re-apply the user's pick.
        if (fragment.selectedIndex == -1) {
            fragment.goldAdapter.selectIndex(1);
            fragment.selectedIndex = 1;
        } else {
            fragment.goldAdapter.selectIndex(fragment.selectedIndex);
        }
        fragment.initData();
    }
}
