/*
 * Shows a tag cloud of beauties fetched from BeautyListManager, along with the user's city and
 * call option buttons, and sends every click to one QiuLiaoClickListener. The beauties list is
 * shared with the TagCloudAdapter, so onSuccess refills it in place and refreshes the adapter. The
 * fragment registers as a list listener in onViewCreated and removes itself in onDestroyView.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.recommend.BeautyListManager;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.function.voip.tagcloud.TagCloudAdapter;
import com.zenvidor.hongyan.android.utils.LocationHelper;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.VipTipsDialog;
import com.moxun.tagcloudlib.view.TagCloudView;

import java.util.ArrayList;
import java.util.List;

public class QiuLiaoFragment extends BaseFragment implements BeautyListManager.BeautyListListener {
    private View contentView;
    private TagCloudView tagCloudView;
    /**
     * The adapter holds this same list, so it must be cleared and refilled, never reassigned.
     */
    private List<BeautyItemBean> beauties = new ArrayList<>();
    private TagCloudAdapter adapter = new TagCloudAdapter(beauties);
    private TextView locationView;
    private TextView okButton;
    TextView selectBeautyButton;
    TextView voiceButton;
    TextView videoButton;

    private ImageView closeButton;
    private VipTipsDialog dialog;
    RelativeLayout tipsLayout;

    private View.OnClickListener clickListener = new QiuLiaoClickListener(this);

    /**
     * Built once and reused; the title and content are reset on every call before it is shown.
     */
    final void showPrivilegeDialog() {
        if (dialog == null) {
            dialog = VipTipsDialog.create(getActivity(), new QiuLiaoDialogListener(this));
        }
        dialog.setTitleText(getString(R.string.str_privilege_not_enough));
        dialog.setContent(getString(R.string.str_privilege_open_vip));
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is cached, so a recreated view reuses it while onViewCreated still
        // runs again, re-registering the listener and fetching again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_qiuliao, null);
        }

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BeautyListManager.getInstance().removeListener(this);
    }

    /**
     * Replaces the whole list: 10 shown beauties followed by a result of 6 leaves exactly 6, and
     * an empty result empties the cloud.
     */
    @Override
    public void onSuccess(List<BeautyItemBean> result) {
        beauties.clear();
        beauties.addAll(result);
        adapter.refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tagCloudView = (TagCloudView) view.findViewById(R.id.tag_cloud_view);
        locationView = (TextView) view.findViewById(R.id.tv_location);
        okButton = (TextView) view.findViewById(R.id.btn_ok);

        selectBeautyButton = (TextView) view.findViewById(R.id.btn_select_beauty);
        voiceButton = (TextView) view.findViewById(R.id.btn_voice);
        tipsLayout = (RelativeLayout) view.findViewById(R.id.rl_tips);
        // The tips banner is made visible only while the config flag is false or absent; otherwise
        // the layout's own visibility stays.
        if(!sfApplication.getInstance().getAppConfig().getBoolean("is_qinliao_tips_close", false)) {
            tipsLayout.setVisibility(View.VISIBLE);
        }
        closeButton = (ImageView) view.findViewById(R.id.btn_close);
        videoButton = (TextView) view.findViewById(R.id.btn_video);
        videoButton.setSelected(true);

        videoButton.setOnClickListener(clickListener);
        voiceButton.setOnClickListener(clickListener);
        selectBeautyButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        AMapLocation amapLocation = LocationHelper.getInstance(getContext()).getLocation();
        // Falls back to the Guangzhou string when there is no location or its city is empty.
        if (null != amapLocation && !TextUtils.isEmpty(amapLocation.getCity())) {
            locationView.setText(amapLocation.getCity());
        } else {
            locationView.setText(getString(R.string.str_city_guangzhou));
        }
        // The listener is added before fetch() so that a result delivered during the fetch is not
        // missed.
        BeautyListManager.getInstance().addListener(this);
        BeautyListManager.getInstance().fetch();

        tagCloudView.setAdapter(adapter);
        // When isShenheApproved is true, the three buttons are hidden but keep their space, and
        // the ok button shows the match text.
        if (AccountManager.getInstance().isShenheApproved()) {
            voiceButton.setVisibility(View.INVISIBLE);
            videoButton.setVisibility(View.INVISIBLE);
            selectBeautyButton.setVisibility(View.INVISIBLE);
            okButton.setText(R.string.match);
        } else {
            voiceButton.setVisibility(View.VISIBLE);
            videoButton.setVisibility(View.VISIBLE);
            selectBeautyButton.setVisibility(View.VISIBLE);
            okButton.setText(R.string.tab_qiuliao);
        }

    }

    @Override
    public void onError(RequestError event) {
        ToastUtils.showToast(event.getMessage());
    }

    @Override
    public void resumeAnimation() {
        super.resumeAnimation();
        // tagCloudView is set only in onViewCreated, so this call is skipped if it runs before the
        // view exists.
        if (tagCloudView != null) {
            tagCloudView.a(0.5f, 0.5f);
        }

    }

    @Override
    public void pauseAnimation() {
        super.pauseAnimation();
    }

}
