/*
 * Routes clicks on the basic-info rows of BeautyBasicInfoActivity. Height, age and city each open
 * a WheelPickerDialog seeded with the current girlBean value, and attach a callback that gets this
 * listener and the dialog. Job, measurements and interests start selection screens for a result
 * instead, under request codes 202, 200 and 201. The activity's girlBean is the state shared here:
 * this class reads it to seed each picker or screen, and the picker callbacks write the saved
 * values back through parent.activity.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.InterestSelectActivity;
import com.zenvidor.hongyan.android.function.mine.JobSelectActivity;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

import java.util.ArrayList;
import java.util.List;

class BeautyClickListener implements View.OnClickListener {
    /**
     * The picker callbacks reach the activity's labels and girlBean through this field.
     */
    final BeautyBasicInfoActivity activity;

    BeautyClickListener(BeautyBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_height:
                final WheelPickerDialog heightPick = new WheelPickerDialog(activity.context);
                List<Object> heightList = new ArrayList<>();
                heightList.add(String.valueOf(activity.girlBean.getHeight()));
                // The current height goes in as a one-element string list. The callback is set
                // before show() so the dialog has it from the moment it appears.
                heightPick.showPicker(1,heightList);
                // The callback gets the dialog so it can read the picked value and dismiss it once
                // the save request answers.
                heightPick.setCallback(new HeightCallback(BeautyClickListener.this, heightPick));
                heightPick.show();
                break;

            case R.id.rl_age:
                WheelPickerDialog ageWheel = new WheelPickerDialog(activity.context);
                List<Object> ageList = new ArrayList<>();
                // The stored birthday passes through ToastUtils2.formatBirthday before seeding the
                // age picker.
                ageList.add(ToastUtils2.formatBirthday(activity.girlBean.getBirthday()));
                ageWheel.showPicker(3,ageList);
                ageWheel.setCallback(new AgeCallback(BeautyClickListener.this, ageWheel));
                ageWheel.show();
                break;

            case R.id.rl_city:
                final WheelPickerDialog regionPick = new WheelPickerDialog(activity.context);
                List<Object> regionList = new ArrayList<>();
                // Province is added before city, making a two-element list for the region picker.
                regionList.add(activity.girlBean.getProvince());
                regionList.add(activity.girlBean.getCity());
                regionPick.showPicker(4,regionList);
                regionPick.setCallback(new RegionCallback(BeautyClickListener.this, regionPick));
                regionPick.show();
                break;

            case R.id.rl_job:
                Intent jobintent = new Intent(activity.context, JobSelectActivity.class);
                // A null or empty job sends no "user_job" extra at all, rather than an empty one.
                if (activity.girlBean.getJob() != null && !activity.girlBean.getJob().equals("")){
                    jobintent.putExtra("user_job",activity.girlBean.getJob());
                }
                // The chosen job comes back to the activity's onActivityResult under code 202.
                activity.startActivityForResult(jobintent,202);
                break;

            case R.id.rl_sanwei:
                Intent whbintent = new Intent(activity.context, SanWeiInfoActivity.class);
                // The whole girlBean travels as the "girlBean" extra, which SanWeiInfoActivity
                // reads with getSerializableExtra.
                whbintent.putExtra("girlBean",activity.girlBean);
                activity.startActivityForResult(whbintent,200);
                break;

            case R.id.rl_interest:
                Intent interestIntent = new Intent(activity.context, InterestSelectActivity.class);
                // The hobby list is copied into a String array of the same size, so getHobby() is
                // expected to be non-null here.
                interestIntent.putExtra("hobbys", activity.girlBean.getHobby().toArray(new String[activity.girlBean.getHobby().size()]));
                activity.startActivityForResult(interestIntent,201);
                break;
        }
    }
}
