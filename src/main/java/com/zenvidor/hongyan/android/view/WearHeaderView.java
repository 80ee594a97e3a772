/*
 * Composite view that inflates a HeaderView avatar and a crown badge into this FrameLayout, and
 * exposes methods that size, style and bind them. Every constructor funnels into the
 * three-argument one, which stores the context and runs initViews, so each view field is set
 * before any other method runs. bindWearInfo decides whether the crown shows and repositions the
 * avatar to match. A tap on the crown goes through WearHeaderClickListener to showWearDialog,
 * which keeps one WearGiftUserDialog per beauty id.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.bean.BeautyWearInfoBean;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

/**
 * 包含头像,皇冠布局的封装类
 * 
 */
public class WearHeaderView extends FrameLayout {
	
	protected Context context;
	protected HeaderView headerView;
	protected RelativeLayout crownLayout;
	protected TextView crownNumText;
	protected ImageView crownImage;
	protected String beautyId;
	/**
	 * Cached dialog. setBeautyId drops it when the id changes, so the next tap builds a dialog for
	 * the new id.
	 */
	protected WearGiftUserDialog wearDialog;


	public WearHeaderView(Context context) {
		this(context, null);
	}

	public String getBeautyId() {
		return beautyId;
	}

	public void setBeautyId(String beautyId) {
		// TextUtils.equals treats two nulls as equal, so setting the same id again keeps the
		// cached dialog.
		if (!TextUtils.equals(this.beautyId, beautyId)) wearDialog = null;
		this.beautyId = beautyId;
	}

	public WearHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	/**
	 * Runs from the constructor, so an override in a subclass runs before that subclass's own
	 * field initialisers.
	 */
	protected void initViews() {
		LayoutInflater.from(context).inflate(R.layout.wear_header_view, this, true);
		headerView = (HeaderView) findViewById(R.id.header_view);
		crownLayout = (RelativeLayout) findViewById(R.id.rl_crown_layout);
		crownNumText = (TextView) findViewById(R.id.tv_crown_num);
		crownImage = (ImageView) findViewById(R.id.crown_img);
		crownLayout.setOnClickListener(new WearHeaderClickListener(this));
	}

	public WearHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	/**
	 * 设置 皇冠图片 大小
	 * 
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 */
	public void setCrownImageSize(int width, int height) {
		// The params object is changed in place without setLayoutParams, so the new size applies
		// at the next layout pass. The cast assumes the image sits in a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) crownImage.getLayoutParams();
		params.width = width;
		params.height = height;
	}

	/**
	 * 设置 头像 大小
	 * 
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 */
	public void setHeaderSize(int width, int height) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
		params.width = width;
		params.height = height;
	}
	
	/**
	 * 头像标识（数字）大小控制
	 * @param width 宽
	 * @param height 高
	 */
	public void setHeaderViewSize(int width, int height) {
		headerView.setRanking(width, height);
	}

	/**
	 * 应用头像配置
	 * 
	 * @param strokeWidth
	 *            边框宽度
	 * @param colorID
	 *            边框颜色
	 */
	public void applyHeaderView(int strokeWidth ,int colorID) {
		headerView.setBorderStyle(strokeWidth, colorID);
	}
	
	public void alignCrownToBottom() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
		// addRule with 0 removes the centring rule, so only the bottom alignment applies while the
		// crown is shown.
		params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	}

	public void hideCrownCenterHeader() {
		crownLayout.setVisibility(View.GONE);
		// 调整头像居中显示
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
		// The reverse of alignCrownToBottom: centre the avatar and clear the bottom rule.
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
	}

	public void setDefaultImg(int defaultImg) {
		headerView.setDefaultImg(defaultImg);
	}

	public void setHeaderUrl(String headUrl) {
		headerView.setHeaderUrl(headUrl);
	}
	
	public void setIsVip(boolean vip){
		headerView.setIsVip(vip);
	}
	
	public void setStrokeWidth(int strokeWidth){
		headerView.setStrokeWidth(strokeWidth);
	}
	
	/**
	 * Without a beauty id there is nothing to show, so the tap is ignored. The dialog is built
	 * once and reused on later taps, until setBeautyId passes a different id.
	 */
	void showWearDialog() {
		if(TextUtils.isEmpty(getBeautyId())){
			return;
		}
		if(wearDialog == null){
			wearDialog = new WearGiftUserDialog(context, this.getBeautyId());
		}
		wearDialog.show();
	}
	
	public void bindWearInfo(BeautyWearInfoBean beautyWearInfoBean, boolean getAvgImage) {
		// A missing bean or a count of 0 or less hides the crown and recentres the avatar.
		if (beautyWearInfoBean == null || beautyWearInfoBean.getCount() <= 0){
			crownLayout.setVisibility(View.GONE);
			hideCrownCenterHeader();
		}else {
			// When getAvgImage is true, img3 is used if it is non-empty; otherwise img1 is shown.
			if (getAvgImage && !TextUtils.isEmpty(beautyWearInfoBean.getImg3())) {
				ImageLoaderHelper.getInstance().displayImage(beautyWearInfoBean.getImg3(), crownImage);
			} else {
				ImageLoaderHelper.getInstance().displayImage(beautyWearInfoBean.getImg1(), crownImage);
			}
			if(!TextUtils.isEmpty(beautyWearInfoBean.getColor())){
				// Color.parseColor throws IllegalArgumentException for text it cannot parse. An
				// empty colour leaves the previous text colour in place.
				crownNumText.setTextColor(Color.parseColor(beautyWearInfoBean.getColor()));
			}
			int wearNumber = beautyWearInfoBean.getCount();
			crownNumText.setText(wearNumber+"");
			crownLayout.setVisibility(View.VISIBLE);
			alignCrownToBottom();
		}
	}

}
