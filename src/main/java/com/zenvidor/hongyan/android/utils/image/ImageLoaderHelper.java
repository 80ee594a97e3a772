package com.zenvidor.hongyan.android.utils.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import b.i.a.b.ImageLoader;
import b.i.a.b.DisplayImageOptions;
import b.i.a.b.a.QueueProcessingType;
import b.i.a.b.ImageLoaderConfiguration;
import b.i.a.b.f.ImageLoadingListener;

import com.zenvidor.hongyan.android.common.ThirdPartyKeys;
import com.zenvidor.hongyan.android.utils.ImageOptionsUtils;

import java.io.File;

/**
 * 图片加载工具类
 *
 */
public class ImageLoaderHelper {


    private ImageLoadingListener loadingListener = null;
    /**
     * 屏幕宽度 px
     */
    private int screenWidth;
    /**
     * 屏幕高度 px
     */
    private int screenHeight;

    private ImageLoaderHelper() {
        loadingListener = new ScaleTypeImageListener(this);
    }

    public static ImageLoaderHelper getInstance() {
        return InstanceHolder.instance;
    }

    private ImageLoader imageLoader;

    private static class InstanceHolder {
        public static final ImageLoaderHelper instance = new ImageLoaderHelper();
    }

    /**
     * 使用按加载状态切换ScaleType的监听器加载远程图片
     *
     * @param uri
     * @param imageView
     */
    public void displayImageWithScaleType(String uri, ImageView imageView) {
        ImageLoader.b().displayImage(uri, imageView, loadingListener);
    }


    /**
     * 初始化ImageLoader
     *
     * @param placeHolderId     加载未完成占位图片ID
     * @param diskCacheFileNums 本地缓存图片数量
     */
    public void init(Context context, int placeHolderId, int diskCacheFileNums, String imageDiskCacheDir) {

        // 初始化ImageLoader的DisplayImageOption
        DisplayImageOptions.Builder optsBuilder = new DisplayImageOptions.Builder();
        optsBuilder.c(placeHolderId);
        optsBuilder.a(placeHolderId);
        optsBuilder.b(placeHolderId);
        optsBuilder.a(true);
        optsBuilder.b(true);
        optsBuilder.c(true);
        DisplayImageOptions imageLoaderOpts = optsBuilder.a();


        // 初始化ImageLoader本地缓存目录
        String cacheDirPath = TextUtils.isEmpty(imageDiskCacheDir) ?
                ThirdPartyKeys.StoragePaths.appRoot + "/imageCache" : imageDiskCacheDir;

        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // 初始化ImageLoader的ImageConfiguration
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(
                context.getApplicationContext());
        configBuilder.d(5);
        configBuilder.c(5);
        configBuilder.a(new b.i.a.a.a.b.c_2());
        configBuilder.a(83886080);
        configBuilder.a(new b.i.a.a.a.a.b_2(cacheDir));
        configBuilder.b(diskCacheFileNums);
        configBuilder.a(QueueProcessingType.LIFO);// 当同时加载多个图片时，新的加载处理将排在队列最前面
        configBuilder.a(imageLoaderOpts);
        ImageLoaderConfiguration config = configBuilder.a();
        ImageLoader.b().init(config);

        // 初始化ImageLoaderHelper
        imageLoader = ImageLoader.b();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * 在ImageLoader已初始化时停止图片加载
     */
    public void stop() {
        if (imageLoader != null) {
            imageLoader.a();
        }
    }

    /**
     * 使用默认选项及默认图片加载监听器加载远程图片
     *
     * @param uri
     * @param imageView
     */
    public void displayImage(final String uri, final ImageView imageView) {
        imageLoader.displayImage(uri, imageView);
    }

    /**
     * 使用自定义的DisplayImageOptions加载远程图片
     *
     * @param url
     * @param imageView
     * @param options
     */
    public void displayImageWithOptions(final String url,
                                        final ImageView imageView, final DisplayImageOptions options) {
        imageLoader.displayImage(url, imageView, options);
    }

    /**
     * 使用自定义的DisplayImageOptions加载本地图片文件
     *
     * @param file
     * @param imageView
     * @param options
     */
    public void displayFile(final File file, final ImageView imageView,
                            final DisplayImageOptions options) {
        final String url = "file://" + file.getAbsolutePath();
        imageLoader.displayImage(url, imageView, options, loadingListener);
    }

    /**
     * 使用默认选项加载远程URI图片
     *
     * @param url
     * @param imageView
     * @param loadingListener
     */
    public void displayImageWithListener(final String url,
                                         final ImageView imageView, ImageLoadingListener loadingListener) {
        imageLoader.displayImage(url, imageView, loadingListener);
    }

    /**
     * 使用按占位图和宽度生成的DisplayImageOptions加载远程图片
     *
     * @param uri
     * @param imageView
     * @param placeHolderResId
     * @param screenwidthdp
     */
    public void displayImageResized(String uri, ImageView imageView,
                                    int placeHolderResId, int screenwidthdp) {
        DisplayImageOptions options = ImageOptionsUtils.createResizedOptions(
                imageView.getContext(), placeHolderResId, screenwidthdp);
        imageLoader.displayImage(uri, imageView, options);
    }

    /**
     * 预加载远程图片
     *
     * @param url              远程图片URI地址
     * @param loadingListener  加载完成监听器
     */
    public void preloadImage(String url, ImageLoadingListener loadingListener) {
        imageLoader.loadImage(url, loadingListener);
    }


}
