/*
 * Lets the user withdraw one of four fixed amounts, 10, 30, 50 or 100, against availableMoney. A
 * click shows WithdrawDialog when the balance covers the amount and NotEnoughDialog otherwise.
 * showWithdrawDialog sends WithdrawMoneyRequest and holds a WaitDialog until this fragment, as the
 * request's listener, gets onSuccess or onError2. onCreateView finds the buttons, but
 * onViewCreated wires them and creates the request and all four dialogs, so clicks and callbacks
 * depend on that order. onDestroyView closes any dialog left open.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.Invite.bean.WithDrawMoneyBean;
import com.zenvidor.hongyan.android.function.Invite.request.BindWeChatRequest;
import com.zenvidor.hongyan.android.function.Invite.request.WithdrawMoneyRequest;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * 提现
 */
public class WithdrawFragment extends BaseFragment implements View.OnClickListener, BaseRequest.ResponseListener<WithDrawMoneyBean> {
    private Button btn10;
    private Button btn30;
    private Button btn50;
    private Button btn100;
    private WithdrawDialog withdrawDialog;
    private NotEnoughDialog notEnoughDialog;
    private WithdrawMoneyRequest withdrawPresenter;
    WaitDialog waitDialog;
    BindWeChatRequest withdrawCallbackHolder;
    CopyDialog copyDialog;
    /**
     * The amount of the last showForAmount call, recorded before its dialog is shown.
     */
    int pendingAmount;
    /**
     * Compared with each fixed amount in onClick. At its default of 0, every button leads to
     * NotEnoughDialog.
     */
    public float availableMoney;
    boolean hasPending = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_10:
                // The int is widened to float for the check. With availableMoney at 25.5, button
                // 10 opens the dialog for 10, while 30, 50 and 100 show NotEnoughDialog. A balance
                // of exactly 10.0 also passes, because the test is >=.
                if (availableMoney >= 10) {
                    withdrawDialog.showForAmount(10);
                } else {
                    notEnoughDialog.show();
                }
                break;
            case R.id.btn_30:
                if (availableMoney >= 30) {
                    withdrawDialog.showForAmount(30);
                } else {
                    notEnoughDialog.show();
                }
                break;
            case R.id.btn_50:
                if (availableMoney >= 50) {
                    withdrawDialog.showForAmount(50);
                } else {
                    notEnoughDialog.show();
                }
                break;
            case R.id.btn_100:
                if (availableMoney >= 100) {
                    withdrawDialog.showForAmount(100);
                } else {
                    notEnoughDialog.show();
                }
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw, container, false);
        btn10 = (Button) view.findViewById(R.id.btn_10);
        btn30 = (Button) view.findViewById(R.id.btn_30);
        btn50 = (Button) view.findViewById(R.id.btn_50);
        btn100 = (Button) view.findViewById(R.id.btn_100);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All four dialogs were created in onViewCreated, so they are non-null here. Each one
        // still showing is dismissed along with the view.
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (withdrawDialog.isShowing()) {
            withdrawDialog.dismiss();
        }
        if (notEnoughDialog.isShowing()) {
            notEnoughDialog.dismiss();
        }
        if (copyDialog.isShowing()) {
            copyDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btn10.setOnClickListener(this);
        btn30.setOnClickListener(this);
        btn50.setOnClickListener(this);
        btn100.setOnClickListener(this);
        withdrawPresenter = new WithdrawMoneyRequest(this);
        // A bind-WeChat request whose results go to a BindWeChatCallback that holds this fragment.
        withdrawCallbackHolder = new BindWeChatRequest(new BindWeChatCallback(this));
        withdrawDialog = new WithdrawDialog(getContext());
        notEnoughDialog = new NotEnoughDialog(getContext());
        waitDialog = new WaitDialog(getContext());
        copyDialog = new CopyDialog(getContext());
    }

    /**
     * Sets the amount on the shared request, sends it, and shows the wait dialog. The dialog stays
     * up until onSuccess or onError2 dismisses it.
     */
    protected void showWithdrawDialog(int amount) {
        final WithdrawMoneyRequest tmpPresenter = withdrawPresenter;
        tmpPresenter.setMoney(amount);
        tmpPresenter.execute();
        waitDialog.show();
    }

    @Override
    public void onSuccess(WithDrawMoneyBean object) {
        // Results are ignored once the fragment is detached or removed, because getActivity() and
        // the dialogs belong to a view that is gone.
        if (!isAdded()) {
            return;
        }
        ToastUtils.showToast(getString(R.string.with_draw_success));
        waitDialog.dismiss();
        // A successful withdrawal closes the host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onError2(RequestError error) {
        if (!isAdded()) {
            return;
        }
        ToastUtils.showToast(error.getErrorMessage());
        // On failure the wait dialog closes but the activity stays open, so the user can pick an
        // amount again.
        waitDialog.dismiss();
    }

    /**
     * One confirmation dialog reused for every amount.
     */
    class WithdrawDialog extends AlertDialog {
        final WithdrawFragment fragment = WithdrawFragment.this;

        public WithdrawDialog(Context context) {
            super(context);
        }

        public void showForAmount(int amount) {
            // For showForAmount(30), pendingAmount becomes 30 and with_draw_cash is formatted with
            // 30. Both button listeners are then replaced before the dialog shows.
            pendingAmount = amount;
            setMessage(String.format(getString(R.string.with_draw_cash), amount));
            setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new ConfirmCancelListener(this));
            setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.confirm), new RetryClickListener(this));
            show();
        }
    }

    /**
     * Its message and single dismiss button are set once in the constructor, so show() needs no
     * setup.
     */
    class NotEnoughDialog extends AlertDialog {
        public NotEnoughDialog(Context context) {
            super(context);
            setMessage(getString(R.string.draw_no_enough));
            setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.i_got_it), new ResultDismissListener(this, WithdrawFragment.this));
        }
    }

    class CopyDialog extends AlertDialog {
        final WithdrawFragment fragment = WithdrawFragment.this;
        public CopyDialog(Context context) {
            super(context);

        }

        /**
         * Shows tips as the message. The copy button gets a CopyCodeListener holding code, and the
         * other button an ApplyDismissListener. The buttons are set on every call, so each new
         * code replaces the previous one.
         */
        public void showCode(String tips, String code) {
            setMessage(tips);
            setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.i_got_it), new ApplyDismissListener(this));
            setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.copy), new CopyCodeListener(this, code));
            super.show();

        }
    }

    /**
     * Touches outside this dialog do not close it. onSuccess and onError2 dismiss it.
     */
    class WaitDialog extends AlertDialog {
        public WaitDialog(Context context) {
            super(context);
            setMessage(getString(R.string.crop__wait));
            setCanceledOnTouchOutside(false);
        }
    }
}
