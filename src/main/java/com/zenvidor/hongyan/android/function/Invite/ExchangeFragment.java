/*
 * Lets the user turn a cash balance into coins in one of four fixed amounts. Each button checks
 * the amount against the balance and opens either a confirmation dialog or an "insufficient"
 * dialog. The confirmation dialog hands the amount to listeners. exchange() sends the request and
 * shows a loading dialog. The fragment is the request's response listener: success closes the host
 * activity, while an error shows the message and leaves the screen open.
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
import com.zenvidor.hongyan.android.function.Invite.bean.ExchangeGoldBean;
import com.zenvidor.hongyan.android.function.Invite.request.ExchangeGoldRequest;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

public class ExchangeFragment extends BaseFragment
        implements View.OnClickListener, BaseRequest.ResponseListener<ExchangeGoldBean> {


    private Button btn100;
    private Button btn300;
    private Button btn500;
    private Button btn1000;
    private InsufficientDialog insufficientDialog;
    private ConfirmDialog confirmDialog;
    /**
     * Public and never assigned in this class; at its default of zero getCoins() returns 0, so
     * every button shows the insufficient dialog.
     */
    public float money;
    private ExchangeGoldRequest exchangeRequest;
    private LoadingDialog loadingDialog;


    // Coins available for the current balance.
    private float getCoins() {
        // Ten coins per unit of money, e.g. money 35.5 gives 355, which allows the 100 and 300
        // exchanges but not 500.
        return money * 10;
    }

    /**
     * Stores the amount on the one request object built in onCreateView, so it must run after the
     * view has been created.
     */
    protected void exchange(int coins) {
        exchangeRequest.setGold(coins);
        exchangeRequest.execute();
        // Stays up until onSuccess or onError2 dismisses it.
        loadingDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each case compares the same getCoins() value against its button's amount; the comparison
        // is inclusive, so an exact balance is enough.
        switch (v.getId()) {
            case R.id.btn_100:
                if (getCoins() >= 100) {
                    confirmDialog.showConfirm(100);
                } else {
                    insufficientDialog.show();
                }
                break;
            case R.id.btn_300:
                if (getCoins() >= 300) {
                    confirmDialog.showConfirm(300);
                } else {
                    insufficientDialog.show();
                }
                break;
            case R.id.btn_500:
                if (getCoins() >= 500) {
                    confirmDialog.showConfirm(500);
                } else {
                    insufficientDialog.show();
                }
                break;
            case R.id.btn_1000:
                if (getCoins() >= 1000) {
                    confirmDialog.showConfirm(1000);
                } else {
                    insufficientDialog.show();
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange, container, false);
        btn100 = (Button) view.findViewById(R.id.btn_100);
        btn300 = (Button) view.findViewById(R.id.btn_300);
        btn500 = (Button) view.findViewById(R.id.btn_500);
        btn1000 = (Button) view.findViewById(R.id.btn_1000);
        // Passing this makes the fragment receive onSuccess and onError2.
        exchangeRequest = new ExchangeGoldRequest(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btn100.setOnClickListener(this);
        btn300.setOnClickListener(this);
        btn500.setOnClickListener(this);
        btn1000.setOnClickListener(this);
        // The dialogs are built only once the view exists, so a click before this point would find
        // them null.
        insufficientDialog = new InsufficientDialog(getContext());
        confirmDialog = new ConfirmDialog(getContext());
        loadingDialog = new LoadingDialog(getContext());

    }

    @Override
    public void onSuccess(ExchangeGoldBean response) {
        // The response can arrive after the fragment is detached, when getString() would throw and
        // getActivity() would be null.
        if (!isAdded()) {
            return;
        }
        loadingDialog.dismiss();

        ToastUtils.showToast(getString(R.string.exchange_success));
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onError2(RequestError error) {
        if (!isAdded()) {
            return;
        }
        ToastUtils.showToast(error.getMessage());
        loadingDialog.dismiss();
    }

    /**
     * Touching outside does not close it, but the back key still can, since cancelable keeps its
     * default.
     */
    private class LoadingDialog extends AlertDialog {
        public LoadingDialog(Context context) {
            super(context);
            setMessage(getString(R.string.crop__wait));
            setCanceledOnTouchOutside(false);
        }
    }

    class InsufficientDialog extends AlertDialog {

        public InsufficientDialog(Context context) {
            super(context);
            setMessage(getString(R.string.changes_no_enough));
            // The listener gets both this dialog and the enclosing fragment.
            setButton(BUTTON_NEGATIVE, getString(R.string.i_got_it), new ExchangeDismissListener(this, ExchangeFragment.this));
        }
    }


    class ConfirmDialog extends AlertDialog {
        final ExchangeFragment fragment = ExchangeFragment.this;

        public ConfirmDialog(Context context) {
            super(context);
        }

        /**
         * The one dialog is reused for all amounts; each call replaces the message and both button
         * listeners, so confirming always uses the latest amount.
         */
        public void showConfirm(int num) {
            setMessage(String.format(getString(R.string.exchange_coin), num));
            setButton(BUTTON_NEGATIVE, getString(R.string.cancel), new DismissClickListener(this));
            setButton(BUTTON_POSITIVE, getString(R.string.confirm), new ExchangeSelectListener(this, num));
            show();
        }
    }
}
