package com.zenvidor.hongyan.android.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.MineServer;
import com.zenvidor.hongyan.android.function.mine.editinfo.EditinfoActivity;

import java.util.HashSet;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineRegionPickerTest {

    @Rule
    public final MineServer server = new MineServer();

    /** The region picker lists the provinces and cities of the shipped data, starts on the user's own, and saves a new pick. */
    @Test
    public void pickerListsShippedRegionsAndSavesChoice() throws Exception {
        MineServer.signIn();
        // The user's empty city is replaced with a province and city so the picker has a starting
        // point.
        server.reply("usercenterbaseV3", MineServer.USER.replace("\"city\":\"\"", "\"province\":\"广东省\",\"city\":\"深圳市\""));
        server.reply("cfg/incomes", "{\"status\":1,\"data\":{\"list\":[\"any\"]}}");
        EditinfoActivity editinfo = Robolectric.buildActivity(EditinfoActivity.class).setup().get();
        server.await("usercenterbaseV3");
        TextView city = (TextView) editinfo.findViewById(R.id.tvCity);
        assertEquals("深圳市", city.getText().toString());

        editinfo.findViewById(R.id.rlCity).performClick();
        WheelPickerDialog picker = (WheelPickerDialog) ShadowDialog.getLatestDialog();
        // The shipped data holds exactly four provinces.
        assertEquals(new HashSet<>(Arrays.asList("北京市", "上海市", "广东省", "浙江省")), picker.cityMap.keySet());
        assertArrayEquals(new String[]{"广州市", "深圳市"}, picker.cityMap.get("广东省"));
        // Index 2 is the third province in the shipped order, and index 1 is its second city, the
        // user's own.
        assertEquals(2, picker.provinceWheel.getCurrentItem());
        assertEquals(1, picker.cityWheel.getCurrentItem());

        // Changing the province alone picks a city of the new province, without moving the city
        // wheel.
        picker.provinceWheel.setCurrentItem(3);
        assertEquals("杭州市", picker.cityName);
        picker.findViewById(R.id.tv_ok).performClick();
        // The choice is saved as province and city joined by a hyphen, while the label shows only
        // the city.
        assertEquals("浙江省-杭州市", server.await("updateuser").get("city"));
        assertEquals("杭州市", city.getText().toString());
        assertFalse(picker.isShowing());
    }
}
