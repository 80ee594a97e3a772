package com.zenvidor.hongyan.android.utils.image2;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The blur of the image loader's blurred pictures. */
@RunWith(RobolectricTestRunner.class)
public class CoreBlurTest {

    @Test
    public void radiusZeroGivesTheImageBackUnblurredAtItsSize() {
        Bitmap image = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        Bitmap out = Blur.create(RuntimeEnvironment.getApplication()).setRadius(0).setDownSampling(3).load(image).execute();
        assertEquals(60, out.getWidth());
        assertEquals(30, out.getHeight());
    }
}
