/*
 * Dispatches taps on the profile edit rows by view id. Age, height and city open a
 * WheelPickerDialog seeded from the user bean, each with its own callback that reaches the
 * activity through this listener's activity field. Nickname, signature, tag and job rows launch
 * other screens for a result under request codes 200, 1000, 1001 and 202.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.JobSelectActivity;
import com.zenvidor.hongyan.android.function.mine.TalkTagSelectActivity;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

import java.util.ArrayList;
import java.util.List;

class EditinfoItemClickListener implements View.OnClickListener {
    final EditinfoActivity activity;

    EditinfoItemClickListener(EditinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every branch reads userBean, so taps made before the profile has loaded are dropped
        // instead of failing on null.
        if (activity.userBean == null) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_icon: {
                // The avatar tap sets the static flags for a cropped header instead of a
                // gallery-photo edit. It also clears isBusy so PhotoPickCallback later takes its
                // display path instead of sending the delete request.
                EditinfoActivity.isEditPic = false;
                EditinfoActivity.isCrop = true;
                activity.isBusy = false;
                activity.showPhotoPopup(activity.getString(R.string.str_handlepic_addheader), false, null);
                return;
            }
            case R.id.ly_nickname: {
                intent = new Intent(activity, NicknameActivity.class);
                intent.putExtra("nickname", activity.userBean.getNickname());
                activity.startActivityForResult(intent, 200);
                return;
            }
            case R.id.rlCity: {
                WheelPickerDialog wheelPickerDialog = new WheelPickerDialog(activity);
                List<Object> dataList = new ArrayList<>();
                // Province and city are seeded together, and only when a province exists;
                // otherwise the picker gets an empty list.
                if (activity.userBean.getProvince() != null) {
                    dataList.add(activity.userBean.getProvince());
                    dataList.add(activity.userBean.getCity());
                }
                wheelPickerDialog.setUpdateMode(1);
                // Picker type 4 is used for the city; the age row uses 3 and the height row 1,
                // each paired with its own callback on the same dialog instance.
                wheelPickerDialog.showPicker(4, dataList);
                wheelPickerDialog.setCallback(new CitySettingCallback(this, wheelPickerDialog));
                wheelPickerDialog.show();
                return;
            }
            // Both tag rows open the same tag selection screen, passing both current label sets
            // and request code 1001.
            case R.id.rlLikeType:
            case R.id.rlTalkTopic: {
                TalkTagSelectActivity.startForResult(activity, activity.userBean.getLike_label(),
                        activity.userBean.getTalk_label(), 1001);
                return;
            }
            case R.id.rlSignature: {
                intent = new Intent(activity, EditSignatureActivity.class);
                intent.putExtra("signature", activity.userBean.getSignature());
                activity.startActivityForResult(intent, 1000);
                return;
            }
            case R.id.rl_age: {
                WheelPickerDialog wheelPickerDialog = new WheelPickerDialog(activity);
                List<Object> dataList = new ArrayList<>();
                dataList.add(activity.userBean.getBirthday());
                // The stored birthday seeds the age picker, whose callback later reads age,
                // constellation and birthdayText back from this dialog.
                wheelPickerDialog.showPicker(3, dataList);
                wheelPickerDialog.setCallback(new AgeSettingCallback(this, wheelPickerDialog));
                wheelPickerDialog.show();
                return;
            }
            case R.id.rl_height: {
                WheelPickerDialog wheelPickerDialog = new WheelPickerDialog(activity);
                List<Object> dataList = new ArrayList<>();
                dataList.add(activity.userBean.getHeight());
                wheelPickerDialog.showPicker(1, dataList);
                wheelPickerDialog.setCallback(new HeightSettingCallback(this, wheelPickerDialog));
                wheelPickerDialog.show();
                return;
            }
            case R.id.rl_job: {
                intent = new Intent(activity, JobSelectActivity.class);
                // The current job is passed only when non-empty, so a missing or blank job sends
                // no user_job extra.
                if (activity.userBean.getJob() != null && !activity.userBean.getJob().equals("")) {
                    intent.putExtra("user_job", activity.userBean.getJob());
                }
                activity.startActivityForResult(intent, 202);
                return;
            }
        }
    }
}
