/*
 * Shows an invite-friend share image fetched from the server. onCreate inflates the layout, binds
 * the views in initViews and only then starts the share-page request, so the view fields exist
 * before ShareInfoCallback answers. The callback calls back into showShareImage with the parsed
 * bean, or into showDefaultImage for one kind of error. Both paths end the same way: the progress
 * bar is hidden and the content frame is revealed.
 */
package com.zenvidor.hongyan.android.function.mine.invitefriend;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.mine.api.PassThroughRequest;
import com.zenvidor.hongyan.android.function.mine.bean.ActivitiesShareBean;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class InviteFriendActivity extends SystemBarTintActivity {

    private final String TAG = InviteFriendActivity.class.getSimpleName();
    /**
     * Built during field initialization with this activity, so tapping the action bar's back arrow
     * finishes this screen.
     */
    private View.OnClickListener backClickListener = new FinishOnClickListener(this);
    private ProgressBar loadingBar;
    private FrameLayout contentFrame;
    private ImageView shareImage;

    private void requestShareInfo() {
        // ShareInfoCallback keeps this activity and later calls showShareImage or showDefaultImage
        // on it.
        PassThroughRequest request = new PassThroughRequest(ApiUrls.buildUrl("share_page_info"), new ShareInfoCallback(this));
        request.execute();
    }

    private void initViews() {
        SimpleActionBar actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(R.string.title_share_invitefriend);
        actionBar.setOnBackClickListener(backClickListener);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        contentFrame = (FrameLayout) findViewById(R.id.fl_content);
        shareImage = (ImageView) findViewById(R.id.touchiv);
        // FIT_CENTER scales the whole image to fit inside the view without cropping.
        shareImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        initViews();
        requestShareInfo();
    }

    void showShareImage(ActivitiesShareBean activitiesShareBean) {
        // displayImage fills shareImage from the bean's getHd_bg address, while the content frame
        // is shown straight away.
        ImageLoader.getInstance().displayImage(activitiesShareBean.getHd_bg(), shareImage);
        contentFrame.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
    }

    final void showDefaultImage() {
        // Shows the bundled splash drawable instead of a network image, with the same visibility
        // switch as showShareImage.
        shareImage.setImageResource(R.drawable.splash1);
        contentFrame.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
    }
}
