/*
 * Fills the video screen from the loaded video detail and then tries to play it if the network is
 * up. On success it stores the bean, uid and video URL on the activity, hides the spinner, sets
 * the caption and loads the cover and avatar images. A failure only shows a toast.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.zenvidor.hongyan.android.function.detail.bean.BeautyAuthVideoDetailBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

class VideoDetailCallback implements BaseRequest.ResponseListener<BeautyAuthVideoDetailBean> {
    final VideoGirlMediaPlayActivity activity;

    VideoDetailCallback(VideoGirlMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BeautyAuthVideoDetailBean bean) {
        // A finishing activity or a null bean skips everything, so no views are touched after the
        // screen closes.
        if (!activity.isFinishing() && bean != null) {
            activity.detailBean = bean;
            activity.beautyUid = bean.getBeauty_uid();
            activity.loadingView.setVisibility(View.GONE);
            activity.videoUrl = bean.getVideo_url();
            String desc = ": " + bean.getContent();
            SpannableStringBuilder style = new SpannableStringBuilder(
                    "红颜小蜜" + desc);
            // The span runs from index 0 to 4, exactly the four-character prefix, so ": " and the
            // content keep the default color.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#fb6a87")), 0, 4,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            activity.questionsText.setText(style);
            ImageLoaderHelper.getInstance().displayImage(bean.getVideo_cover_url(), activity.coverImage);
            ImageLoaderHelper.getInstance().displayImage(bean.getHeader_url(), activity.headerImage);
            // A null URL only shows the toast; playIfOnline still runs, and playVideo then
            // requests the detail again because the URL is empty.
            if (activity.videoUrl == null) {
                Toast.makeText(activity, "视频地址为空，无法播放！", Toast.LENGTH_LONG).show();
            }
            activity.playIfOnline();
        }
    }

    @Override
    public void onError2(RequestError error) {
        Toast.makeText(activity, "视频请求出错！", Toast.LENGTH_LONG).show();
    }
}
