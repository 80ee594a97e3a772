/*
 * Shows an in-window banner for an online or wake-up message about a user, laid over the
 * activity's decor view near the bottom edge. show() parses the message payload into valueBean,
 * inflates and attaches the banner on first use, fills in the avatar, push text, labels,
 * constellation and nickname, and schedules a ReloadRunnable. Tapping the close icon, or the
 * private-chat button after it opens a conversation, calls hide(). hide() detaches the view and
 * posts a ChatMessageHolder event carrying the beauty id. A null rootView marks the banner as not
 * attached.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.bean.ChatMessageHolder;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;
import com.zenvidor.hongyan.android.function.message.provide.ExtentionMessage;
import com.zenvidor.hongyan.android.module.plugin.PluginUpdateManager;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ScreenUtil;
import com.zenvidor.hongyan.android.utils.ImageOptionsUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

import io.rong.imlib.model.Conversation;

public class BeautyOnlineMessageView implements View.OnClickListener
{
	private LinearLayout rootLayout;
	private ImageView headerImage;
	private TextView pushContentTv;
	private TextView nicknameTv;
	private LinearLayout labelLayout;
	private TextView constellationTv;
	private Button videoCallBtn;
	private Button privateChatBtn;
	/**
	 * Parsed payload of the latest shown message; onClick and hide() read it, so show() must have
	 * run before either.
	 */
	private ExtentionValue.WakeUpOrOnlineValueBean valueBean;

	private ExtentionMessage message;
	private Activity activity;
	/**
	 * Null while the banner is detached; show() inflates it lazily and hide() resets it, so the
	 * next show() after a hide builds a fresh view.
	 */
	private View rootView;
	private ImageView closeImg;

	public BeautyOnlineMessageView(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Looks up the children of rootView and registers this object as their click listener, so it
	 * must run after rootView is inflated. The root layout also gets this listener, but onClick
	 * has no case for it, so taps on the banner body do nothing.
	 */
	private void bindViews()
	{
		headerImage = (ImageView) rootView.findViewById(R.id.beauty_headerView);
		nicknameTv = (TextView)rootView.findViewById(R.id.beauty_nickname);
		labelLayout = (LinearLayout) rootView.findViewById(R.id.ll_lable);
		constellationTv = (TextView) rootView.findViewById(R.id.beauty_constellation);
		videoCallBtn = (Button) rootView.findViewById(R.id.video_call_btn);
		privateChatBtn = (Button) rootView.findViewById(R.id.private_chat_btn);
		closeImg = (ImageView) rootView.findViewById(R.id.beauty_close_img);
		rootLayout = (LinearLayout) rootView.findViewById(R.id.ll_root);
		pushContentTv = (TextView) rootView.findViewById(R.id.tv_pushContent);


		closeImg.setOnClickListener(this);
		videoCallBtn.setOnClickListener(this);
		privateChatBtn.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
	}

	public void show(ExtentionMessage message)
	{
		this.message = message;
		// Parsed on every call, even while the banner is already attached, so a newer message
		// replaces the content in place.
		valueBean = ExtentionValue.parseValue(message.getMsgInfo(), ExtentionValue.WakeUpOrOnlineValueBean.class);
		if (rootView == null)
		{
			rootView = LayoutInflater.from(activity).inflate(R.layout.online_message_view,null);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.BOTTOM;
			// Bottom margin is the 49dp offset plus the navigation bar height when ScreenUtil
			// reports a bar.
			params.bottomMargin = ScreenUtil.hasNavigationBar(activity) ? ScreenUtil.getNavigationBarHeight(activity) + DensityUtils.dp2px(49f) : DensityUtils.dp2px(49f);
			((ViewGroup)activity.getWindow().getDecorView()).addView(rootView,params);
			// Binding happens only on this first-use branch; later calls reuse the cached view
			// fields.
			bindViews();
		}

		pushContentTv.setText(valueBean.getPushContent());
		ImageLoaderHelper.getInstance().displayImageWithOptions(valueBean.getPortrait(), headerImage, ImageOptionsUtils.getHeaderOptions());
		//显示标签
		labelLayout.removeAllViews();
		// Labels are rebuilt from scratch on each call; a null or empty label list leaves the row
		// empty.
		if (valueBean.getLabel() != null && valueBean.getLabel().size() > 0)
		{
			labelLayout.removeAllViews();
			for (int i = 0; i < valueBean.getLabel().size(); i++)
			{
				TextView tv=new TextView(activity);
				tv.setText(valueBean.getLabel().get(i));
				tv.setPadding(DensityUtils.dp2px(4.0f), DensityUtils.dp2px(1.0f), DensityUtils.dp2px(4.0f), DensityUtils.dp2px(1.0f));
				tv.setTextColor(Color.WHITE);
				tv.setBackgroundResource(R.drawable.label_beauty_bg);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Only labels after the first get a 4dp left gap, so the row starts flush with its
				// left edge.
				if (i > 0)
				{
					lp.leftMargin = DensityUtils.dp2px(4.0f);
				}
				tv.setLayoutParams(lp);
				labelLayout.addView(tv);
			}
		}
		//显示星座
		constellationTv.setText(valueBean.getConstellation());
		nicknameTv.setText(valueBean.getNickName());

		// Posts a ReloadRunnable through the close icon to run 15 seconds (15 * 1000 ms) later;
		// each show() call posts a new one.
		closeImg.postDelayed(new ReloadRunnable(this), 15 * 1000);
	}

	/**
	 * The close icon hides the banner. The video-call button hands the beauty id to
	 * PluginUpdateManager.prepare and leaves the banner visible. The private-chat button opens a
	 * private conversation titled with the nickname and then hides the banner.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.beauty_close_img:
				hide();
				break;
			case R.id.video_call_btn:
			{
				PluginUpdateManager.getInstance(activity.getApplicationContext())
						.prepare(activity, valueBean.getBeautyId(), 3, null, 0
								, null);
				break;
			}
			case R.id.private_chat_btn:
				sfApplication.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, valueBean.getBeautyId(), valueBean.getNickName());
				hide();
				break;
		}
	}

	/**
	 * 隐藏视图
	 */
	public void hide()
	{
		// Does nothing when the banner is already detached, so repeated calls post the event at
		// most once per attach.
		if (rootView != null)
		{
			((ViewGroup)activity.getWindow().getDecorView()).removeView(rootView);
			rootView.setVisibility(View.GONE);
			rootView = null;
			// Posts an event with flag false and the beauty id as its text through
			// sfApplication.postEvent; it reads valueBean, which show() sets.
			ChatMessageHolder	chatMessageHolder = new ChatMessageHolder();
			chatMessageHolder.setFlag(false);
			chatMessageHolder.setText(valueBean.getBeautyId());
			sfApplication.postEvent (chatMessageHolder);
		}
	}
}
