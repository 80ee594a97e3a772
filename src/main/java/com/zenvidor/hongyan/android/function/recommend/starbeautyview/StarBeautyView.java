/*
 * Binds a clickable panel of six circular avatars, in three pairs, to the this-week star gift
 * list. Constructing the view creates a StarBeautyLoadCallback, which registers a
 * ThisWeekStarGiftLoader with StarBeautyManager. Once the manager reports it has loaded, the
 * loader creates an ActUserListRequest and posts it. Results return to the callback, which reports
 * to RefreshManager and fills each avatar pair from the first three lists. refresh() re-posts the
 * stored request and does nothing before that request exists.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeautyview;

import android.content.Context;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.find.FindActivity;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.RefreshManager;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.StarBeautyManager;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyActUserBean;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.request.ActUserListRequest;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class StarBeautyView implements View.OnClickListener {
    /**
     * Static, so each new StarBeautyView replaces the callback that refresh() uses.
     */
    private static StarBeautyLoadCallback loadCallback;
    private Context context;
    private CircleImageView oneGirlAvatar;
    private CircleImageView oneUserAvatar;
    private View rootView;
    private CircleImageView threeGirlAvatar;
    private CircleImageView threeUserAvatar;
    private CircleImageView twoGirlAvatar;
    private CircleImageView twoUserAvatar;

    public StarBeautyView(Context context, View view) {
        this.context = context;
        this.rootView = view;
        initViews();
    }

    public void onResume() {
    }

    @Override
    public void onClick(View view) {
        // Only the ll_week_root id is handled; other ids are ignored.
        switch (view.getId()) {
            case R.id.ll_week_root:
                FindActivity.start(this.context);
                return;
            default:
                return;
        }
    }

    private void initViews() {
        this.rootView.setOnClickListener(this);
        this.oneGirlAvatar = (CircleImageView) this.rootView.findViewById(R.id.iv_one_girl);
        this.oneUserAvatar = (CircleImageView) this.rootView.findViewById(R.id.iv_one_user);
        this.threeUserAvatar = (CircleImageView) this.rootView.findViewById(R.id.iv_three_user);
        this.threeGirlAvatar = (CircleImageView) this.rootView.findViewById(R.id.iv_three_girl);
        this.twoGirlAvatar = (CircleImageView) this.rootView.findViewById(R.id.iv_two_girl);
        this.twoUserAvatar = (CircleImageView) this.rootView.findViewById(R.id.iv_two_user);
        // Each call also registers another loader with StarBeautyManager, through the callback's
        // constructor.
        loadCallback = new StarBeautyLoadCallback(this);
    }

    public void refresh() {
        loadCallback.refreshRequest();
    }

    static class StarBeautyLoadCallback implements BaseRequest.ResponseListener<List<List<StarBeautyActUserBean>>> {
        ActUserListRequest request;
        /**
         * Weak, so the callback and its manager registration do not keep the view reachable.
         */
        private WeakReference<StarBeautyView> viewRef;

        public StarBeautyLoadCallback(StarBeautyView view) {
            this.viewRef = new WeakReference<>(view);
            StarBeautyManager.getInstance().addCallback(new ThisWeekStarGiftLoader(this));
        }

        public void refreshRequest() {
            BaseRequest current = this.request;
            // Skipped while the current request is still loading, so repeated refreshes do not
            // stack.
            if (current != null && !current.isLoading()) {
                this.request.post();
            }
        }

        @Override
        public void onSuccess(List<List<StarBeautyActUserBean>> list) {
            // RefreshManager is notified before the view check, so it hears of success even when
            // the view is gone.
            RefreshManager.getInstance().finishRequest(true);
            StarBeautyView starBeautyView = this.viewRef.get();
            if (starBeautyView != null) {
                // For rank i2, element 0 of list.get(i2) supplies the girl avatar and element 1
                // the user avatar of pair one, two or three. When the list has fewer entries, both
                // images of that pair receive a null URL.
                for (int i2 = 0; i2 < 3; i2++) {
                    String str = null;
                    String header = (list == null || list.size() <= i2) ? null : list.get(i2).get(0).getHeader();
                    if (list != null && list.size() > i2) {
                        str = list.get(i2).get(1).getHeader();
                    }
                    if (i2 != 0) {
                        if (i2 != 1) {
                            if (i2 == 2) {
                                ImageLoaderHelper.getInstance().displayImage(str, starBeautyView.threeUserAvatar);
                                ImageLoaderHelper.getInstance().displayImage(header, starBeautyView.threeGirlAvatar);
                            }
                        } else {
                            ImageLoaderHelper.getInstance().displayImage(str, starBeautyView.twoUserAvatar);
                            ImageLoaderHelper.getInstance().displayImage(header, starBeautyView.twoGirlAvatar);
                        }
                    } else {
                        ImageLoaderHelper.getInstance().displayImage(str, starBeautyView.oneUserAvatar);
                        ImageLoaderHelper.getInstance().displayImage(header, starBeautyView.oneGirlAvatar);
                    }
                }
            }
        }

        @Override
        public void onError2(RequestError requestError) {
            // Failure is reported to RefreshManager and shown as a toast, and the avatars are left
            // unchanged.
            RefreshManager.getInstance().finishRequest(false);
            ToastUtils.showToast(requestError.getErrorMessage());
        }
    }
}
