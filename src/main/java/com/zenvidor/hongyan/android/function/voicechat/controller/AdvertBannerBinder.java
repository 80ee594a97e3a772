/*
 * Fetches adverts as soon as it is constructed and fills up to three image slots with them, each
 * slot with its own click listener. The constructor posts the request with this object as the
 * response listener, so results arrive through onSuccess, which hands them to showAdverts. The
 * images are held through weak references, so a pending request does not keep the views alive, and
 * a slot whose view has been collected is skipped.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;
import android.widget.ImageView;

import com.zenvidor.hongyan.android.modules.advert.request.AdvertRequest;
import com.zenvidor.hongyan.android.function.advert.bean.AdvertBean;
import com.zenvidor.hongyan.android.function.advert.bean.AdvertData;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.lang.ref.WeakReference;

public class AdvertBannerBinder implements BaseRequest.ResponseListener<AdvertData>{
    private WeakReference<ImageView> firstImage;
    private WeakReference<ImageView> secondImage;
    private WeakReference<ImageView> thirdImage;
    private AdvertRequest request;

    public AdvertBannerBinder(ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
        this.firstImage = new WeakReference<>(firstImage);
        this.secondImage = new WeakReference<>(secondImage);
        this.thirdImage = new WeakReference<>(thirdImage);

        request = new AdvertRequest(this);
        request.setType(12);
        request.post();
    }

    @Override
    public void onSuccess(AdvertData data) {
        showAdverts(data);
    }

    @Override
    public void onError2(RequestError data) {

    }

    /**
     * Walks the advert list in order and maps the first advert to thirdImage, the second to
     * secondImage and the third to firstImage. Adverts past the third match no case and are
     * ignored. A slot with no advert keeps whatever visibility it already had. Each filled slot is
     * made visible, then its image is loaded and its click listener set.
     */
    public void showAdverts(AdvertData advertData) {
        for (int i = 0; i < advertData.getData().size(); i++) {
            final AdvertBean advert = advertData.getData().get(i);
            switch (i) {
                case 0:
                    final ImageView imageView = thirdImage.get();
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(advert.getSrc(), imageView);
                        imageView.setOnClickListener(new AdvertBannerClickListener(this, imageView, advert));
                    }
                    break;
                case 1:
                    final ImageView imageView2 = secondImage.get();
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(advert.getSrc(), imageView2);
                        imageView2.setOnClickListener(new AdvertLinkClickListener(this, imageView2, advert));
                    }
                    break;
                case 2:
                    final ImageView imageView3 = firstImage.get();
                    if (imageView3 != null) {
                        imageView3.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(advert.getSrc(), imageView3);
                        imageView3.setOnClickListener(new AdvertClickListener(this, imageView3, advert));
                    }
                    break;
            }
        }
    }
}
