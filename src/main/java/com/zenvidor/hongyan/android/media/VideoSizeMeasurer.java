/*
 * Computes the size a video view should take from the video's pixel size, sample aspect ratio,
 * rotation and an aspect mode, within the measure specs passed in. Callers feed the setters as
 * video data arrives, call measure with the specs, then read the two stored results, which stay
 * unchanged until the next measure. Modes other than 3 reshape the size only once both video
 * dimensions are positive. Ratio-based modes apply only when both specs are AT_MOST, and other
 * spec combinations follow a keep-the-video-ratio rule.
 */
package com.zenvidor.hongyan.android.media;

import android.view.View;
import android.view.View.MeasureSpec;

import java.lang.ref.WeakReference;

public final class VideoSizeMeasurer {
    private int videoWidth;
    private int videoHeight;

    /**
     * 0 fits the video ratio inside the box, 1 fills the box and overflows one axis, 4 and 5 force
     * 16:9 and 16:12, and any other value except 3 fits without growing past the video's own size.
     */
    private int aspectMode = 0;

    private WeakReference<View> viewRef;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Sample aspect ratio; it changes the displayed ratio only in the video-ratio case, and only
     * when both parts are positive.
     */
    private int sarNum;
    private int sarDen;

    /**
     * Degrees; only exactly 90 or 270 swap the axes, so any other value, such as -90, is treated
     * as unrotated.
     */
    private int videoRotation;

    public VideoSizeMeasurer(View view) {
        viewRef = new WeakReference<>(view);
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring a quarter-turned video against swapped specs keeps the results in the video's
        // own unrotated frame.
        if (videoRotation == 90 || videoRotation == 270) {
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }
        // Fallbacks that survive when the video size is unknown: getDefaultSize returns the video
        // size for an UNSPECIFIED spec and the spec size otherwise.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (aspectMode != 3) {
            if (videoWidth > 0 && videoHeight > 0) {
                int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
                // From here on the spec variables hold plain pixel sizes, so the modes are read
                // out first.
                widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
                int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
                heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);

                if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
                    float specAspectRatio = (float) widthMeasureSpec / (float) heightMeasureSpec;
                    float displayAspectRatio;

                    switch (aspectMode) {
                        case 4:
                            // The 16:9 and 16:12 shapes are inverted for quarter turns to match
                            // the swapped specs.
                            if (videoRotation == 90 || videoRotation == 270) {
                                displayAspectRatio = 9.0f / 16.0f;
                            } else {
                                displayAspectRatio = 16.0f / 9.0f;
                            }
                            break;
                        case 5:
                            if (videoRotation == 90 || videoRotation == 270) {
                                displayAspectRatio = 12.0f / 16.0f;
                            } else {
                                displayAspectRatio = 16.0f / 12.0f;
                            }
                            break;
                        case 0:
                        default:
                            // Example: a 720x576 video with sample ratio 16:15 gives 1.25 * 16 /
                            // 15, about 1.333.
                            displayAspectRatio = (float) videoWidth / (float) videoHeight;
                            if (sarNum > 0 && sarDen > 0) {
                                displayAspectRatio = displayAspectRatio * sarNum / sarDen;
                            }
                            break;
                    }
                    boolean shouldBeWider = displayAspectRatio > specAspectRatio;

                    switch (aspectMode) {
                        case 0:
                        case 4:
                        case 5:
                            // Example for mode 0: a 1920x1080 video in an AT_MOST 1080x1080 box is
                            // wider than the box, so width is 1080 and height is 1080 / 1.778,
                            // truncated to 607.
                            if (shouldBeWider) {
                                // too wide, fix width
                                width = widthMeasureSpec;
                                height = (int) (width / displayAspectRatio);
                            } else {
                                // too high, fix height
                                height = heightMeasureSpec;
                                width = (int) (height * displayAspectRatio);
                            }
                            break;
                        case 1:
                            // Mode 1 is the reverse: the same 1920x1080 video in 1080x1080 takes
                            // height 1080 and width 1920, overflowing the box to fill it.
                            if (shouldBeWider) {
                                // not high enough, fix height
                                height = heightMeasureSpec;
                                width = (int) (height * displayAspectRatio);
                            } else {
                                // not wide enough, fix width
                                width = widthMeasureSpec;
                                height = (int) (width / displayAspectRatio);
                            }
                            break;
                        default:
                            // never grow beyond the video's own size
                            if (shouldBeWider) {
                                // Example: a 640x360 video in 1080x1080 stays 640 wide and 360
                                // tall instead of scaling up.
                                width = Math.min(videoWidth, widthMeasureSpec);
                                height = (int) (width / displayAspectRatio);
                            } else {
                                height = Math.min(videoHeight, heightMeasureSpec);
                                width = (int) (height * displayAspectRatio);
                            }
                            break;
                    }
                } else if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                    // the size is fixed
                    width = widthMeasureSpec;
                    height = heightMeasureSpec;

                    // for compatibility, we adjust size based on aspect ratio
                    if (videoWidth * height < width * videoHeight) {
                        width = height * videoWidth / videoHeight;
                    } else if (videoWidth * height > width * videoHeight) {
                        // Example: a 1920x1080 video in exactly 1000x1000 has 1920000 > 1080000,
                        // so height becomes 1000 * 1080 / 1920, truncated to 562, and the width is
                        // kept.
                        height = width * videoHeight / videoWidth;
                    }
                } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                    // only the width is fixed, adjust the height to match aspect ratio if possible
                    width = widthMeasureSpec;
                    // Integer division truncates: a width of 1000 for a 1920x1080 video gives a
                    // height of 562.
                    height = width * videoHeight / videoWidth;
                    if (heightSpecMode == MeasureSpec.AT_MOST && height > heightMeasureSpec) {
                        // couldn't match aspect ratio within the constraints
                        height = heightMeasureSpec;
                    }
                } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                    // only the height is fixed, adjust the width to match aspect ratio if possible
                    height = heightMeasureSpec;
                    width = height * videoWidth / videoHeight;
                    if (widthSpecMode == MeasureSpec.AT_MOST && width > widthMeasureSpec) {
                        // couldn't match aspect ratio within the constraints
                        width = widthMeasureSpec;
                    }
                } else {
                    // neither the width nor the height are fixed, try to use actual video size
                    width = videoWidth;
                    height = videoHeight;
                    // The height clamp runs first and the width clamp second, so both can apply:
                    // 1920x1080 under AT_MOST 1000x2000 passes the height check, then becomes
                    // 1000x562.
                    if (heightSpecMode == MeasureSpec.AT_MOST && height > heightMeasureSpec) {
                        // too tall, decrease both width and height
                        height = heightMeasureSpec;
                        width = height * videoWidth / videoHeight;
                    }
                    if (widthSpecMode == MeasureSpec.AT_MOST && width > widthMeasureSpec) {
                        // too wide, decrease both width and height
                        width = widthMeasureSpec;
                        height = width * videoHeight / videoWidth;
                    }
                }
            } else {
                // no size yet, just adopt the given spec sizes
            }
        } else {
            // mode 3 keeps the incoming measure specs as they are
            width = widthMeasureSpec;
            height = heightMeasureSpec;
        }
        // Stored for the getters, which return 0 until measure first runs.
        measuredWidth = width;
        measuredHeight = height;
    }

    public void setVideoSampleAspectRatio(int num, int den) {
        sarNum = num;
        sarDen = den;
    }

    /**
     * A zero or negative dimension keeps every mode but 3 on the spec-size fallbacks.
     */
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setVideoRotation(int degree) {
        videoRotation  = degree;
    }


    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return this.measuredHeight;
    }

    public void setAspectMode(int aspectMode) {
        this.aspectMode = aspectMode;
    }
}
