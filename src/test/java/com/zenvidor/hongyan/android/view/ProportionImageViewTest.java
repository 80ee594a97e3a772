package com.zenvidor.hongyan.android.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.zenvidor.hongyan.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProportionImageViewTest {

    @Test
    public void heightFollowsWidthTimesFactor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("Hongyan", activity.getString(R.string.app_name));

        ProportionImageView view = new ProportionImageView(activity, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.AT_MOST));
        // With no factor set, an exact width of 400 measures 300 high (0.75 of it), and the
        // AT_MOST 10 height does not cap it.
        assertEquals(300, view.getMeasuredHeight());

        view.setFactor(0.5f);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.AT_MOST));
        // After setFactor(0.5f) the height follows the new factor: 400 × 0.5 = 200.
        assertEquals(200, view.getMeasuredHeight());
    }
}
