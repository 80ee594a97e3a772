/*
 * Wraps the Universal Image Loader singleton: it configures the loader once and then forwards
 * display and preload calls to it. getInstance returns one lazily created instance, whose
 * constructor builds a shared loading listener that displayImageWithScaleType and displayFile pass
 * along. init must run before the other display methods, because it configures the library and
 * also sets the imageLoader field they use. init also records the screen size in pixels.
 */
package com.zenvidor.hongyan.android.utils.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.zenvidor.hongyan.android.common.ThirdPartyKeys;
import com.zenvidor.hongyan.android.utils.ImageOptionsUtils;

import java.io.File;
import java.io.IOException;

/**
 * 图片加载工具类
 *
 */
public class ImageLoaderHelper {


    /**
     * Shared listener built with this helper and used by displayImageWithScaleType and
     * displayFile; the other display calls use the library default or a listener the caller
     * supplies.
     */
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

    /**
     * Stays null until init runs, so every method that dereferences it, except stop, throws
     * NullPointerException if called first.
     */
    private ImageLoader imageLoader;

    /**
     * The JVM initialises this holder on the first getInstance call, so the single instance is
     * created lazily and exactly once, with no explicit locking.
     */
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
        // Calls ImageLoader.getInstance() directly rather than the imageLoader field, so it does
        // not need the field that init sets.
        ImageLoader.getInstance().displayImage(uri, imageView, loadingListener);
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
        // The placeholder resource is shown while loading, for a null or empty URI, and after a
        // failed load.
        optsBuilder.showImageOnLoading(placeHolderId);
        optsBuilder.showImageForEmptyUri(placeHolderId);
        optsBuilder.showImageOnFail(placeHolderId);
        optsBuilder.cacheInMemory(true);
        optsBuilder.cacheOnDisk(true);
        optsBuilder.considerExifParams(true);
        DisplayImageOptions imageLoaderOpts = optsBuilder.build();


        // 初始化ImageLoader本地缓存目录
        String cacheDirPath = TextUtils.isEmpty(imageDiskCacheDir) ?
                ThirdPartyKeys.StoragePaths.appRoot + "/imageCache" : imageDiskCacheDir;

        // A null or empty imageDiskCacheDir falls back to the imageCache folder under the app root
        // path. The directory is created up front so the disk cache below can open it.
        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // 初始化ImageLoader的ImageConfiguration
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(
                context.getApplicationContext());
        configBuilder.threadPriority(5);
        configBuilder.threadPoolSize(5);
        configBuilder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        // 83886080 bytes is 80 × 1024 × 1024, an 80 MB cap, the same limit given to the
        // LruDiskCache below.
        configBuilder.diskCacheSize(83886080);
        try {
            // LruDiskCache gets the created directory, no reserve directory, MD5 file names and
            // the 80 MB cap. If it throws IOException, the builder is left without an explicit
            // disk cache.
            configBuilder.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache(cacheDir, null,
                    new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator(), 83886080, 0));
        } catch (IOException e) {
            // 无法使用自定义目录时使用默认的磁盘缓存（同样受大小限制）
        }
        configBuilder.memoryCacheSize(diskCacheFileNums);
        configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);// 当同时加载多个图片时，新的加载处理将排在队列最前面
        configBuilder.defaultDisplayImageOptions(imageLoaderOpts);
        ImageLoaderConfiguration config = configBuilder.build();
        // The configuration is applied to the library singleton before the field is set, so
        // imageLoader always refers to a configured loader.
        ImageLoader.getInstance().init(config);

        // 初始化ImageLoaderHelper
        imageLoader = ImageLoader.getInstance();
        // The screen size is read in pixels from the given context's display metrics at init time;
        // before init both values are 0.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * 在ImageLoader已初始化时停止图片加载
     */
    public void stop() {
        // The null check lets stop be called before init without failing.
        if (imageLoader != null) {
            imageLoader.stop();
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
        // The parameter shadows the shared loadingListener field, so only the caller's listener
        // receives events here.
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
        // The options are built anew on every call from the view's own context, the placeholder
        // and the width in dp.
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
        // Loads the image into the caches without binding it to a view; the result reaches only
        // the given listener.
        imageLoader.loadImage(url, loadingListener);
    }


}
