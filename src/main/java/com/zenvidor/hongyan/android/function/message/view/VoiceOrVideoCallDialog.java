/*
 * Dialog for placing a voice or video call to one user, with price and balance details and a
 * show-face option. onCreate sets the layout and binds the views. It wires the call button, the
 * recharge link and the show-face row to this dialog's onClick, and the checkbox to a
 * CheckChangeListener that copies its state into showFace. Tapping the show-face row flips the
 * checkbox, which updates showFace through that listener. The call button copies beautyId into
 * priceInfo and stops with a busy toast when the unit price is 0.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.detail.ChargeActivity;
import com.zenvidor.hongyan.android.function.message.bean.BeautyPriceInfoBean;
import com.zenvidor.hongyan.android.function.mine.view.BaseWidthDialog;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.view.HeaderView;

/**
 * 语音或视频通话对话框
 */

public class VoiceOrVideoCallDialog extends BaseWidthDialog implements View.OnClickListener
{
	/**
	 * Kept so the recharge link can start ChargeActivity from this dialog's context.
	 */
	private Context context5;
	//用户头像
	private HeaderView headerView;
	//用户昵称
	private TextView nameTv;
	//用户评分
	private RatingBar ratingBar;
	//百分比
	private TextView percentTv;
	//价格
	private TextView priceTv;
	//未充值或者钱不够
	private LinearLayout insufficientFundsLayout;
	//立即充值
	private TextView rechargeTv;
	//语音、视频通话btn
	private Button viceOrVideoBtn;
	//是否透露真容
	private CheckBox showFaceCheck;
	//是否透露真容
	private LinearLayout showFaceLayout;
	//价格单位
	private TextView priceBelowTv;
	//提示语
	private TextView noMoneyTv;
	//付费方式
	private TextView payWayTv;
	//标识是否露脸
	boolean showFace = false;
	//美女id
	private String beautyId;
	/**
	 * Price data for the call, read by the call button; its unit price decides whether the call
	 * goes ahead.
	 */
	private BeautyPriceInfoBean priceInfo;

	public VoiceOrVideoCallDialog(Context context)
	{
		super(context);
		this.context5 = context;
	}

	/**
	 * Must run after setContentView in onCreate; until then findViewById finds none of these ids.
	 */
	private void bindViews()
	{
		headerView = (HeaderView) findViewById(R.id.header_aiv);
		nameTv = (TextView) findViewById(R.id.name_tv);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		percentTv = (TextView) findViewById(R.id.precent_tv);
		priceTv = (TextView) findViewById(R.id.price_tv);
		insufficientFundsLayout = (LinearLayout) findViewById(R.id.not_sufficient_funds_ll);
		rechargeTv = (TextView) findViewById(R.id.immediate_recharge_tv);
		viceOrVideoBtn = (Button) findViewById(R.id.vice_or_video_btn);
		showFaceCheck = (CheckBox) findViewById(R.id.is_show_face_cb);
		showFaceLayout = (LinearLayout) findViewById(R.id.is_show_face_ll);
		priceBelowTv = (TextView) findViewById(R.id.price_blow_tv);
		noMoneyTv = (TextView)findViewById(R.id.no_menony_to_call_tv);
		payWayTv = (TextView)findViewById(R.id.unitpayway_tv);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.immediate_recharge_tv:
			{
				// Closes the dialog before opening the charge screen, passing the scene value 3 to
				// startForScene.
				dismiss();
				ChargeActivity.startForScene(context5,3);
				break;
			}
			case R.id.vice_or_video_btn:
			{
				priceInfo.setBeautyId(beautyId);
				// A zero unit price shows a system-busy toast and returns early, and the dialog
				// stays open.
				if (priceInfo.getUnit_price() == 0)
				{
					ToastUtils2.showToast(ResourceUtils.getString2(R.string.str_system_busy));
					return;
				}
				initPlaceholder();
				break;
			}
			case R.id.is_show_face_ll:
			{
				// Changing the checkbox here fires CheckChangeListener, so showFace follows taps
				// on the row as well as taps on the box itself.
				if (showFaceCheck.isChecked())
				{
					showFaceCheck.setChecked(false);
				}
				else
				{
					showFaceCheck.setChecked(true);
				}
				break;
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.im_call_voice_or_video_dialog_layout);
		bindViews();
		// Only these three views are routed to onClick; the checkbox reports through
		// CheckChangeListener instead.
		viceOrVideoBtn.setOnClickListener(this);
		showFaceCheck.setOnCheckedChangeListener(new CheckChangeListener(this));
		rechargeTv.setOnClickListener(this);
		showFaceLayout.setOnClickListener(this);
	}

	private void initPlaceholder()
	{
	}
}
