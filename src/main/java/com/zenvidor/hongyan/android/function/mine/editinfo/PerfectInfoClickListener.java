/*
 * Routes clicks on PerfectInfoActivity's rows by view id. The avatar row opens the activity's
 * photo helper. The height and income rows build a WheelPickerDialog in mode 1 or 2, with a list
 * of current values and a callback that applies the choice. The job, interest, car, id and ach
 * rows start sub-activities with request codes 100 to 104, whose results return to the activity's
 * onActivityResult; unknown ids do nothing.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.AchEditActivity;
import com.zenvidor.hongyan.android.function.mine.CarAuthActivity;
import com.zenvidor.hongyan.android.function.mine.IdAuthActivity;
import com.zenvidor.hongyan.android.function.mine.InterestSelectActivity;
import com.zenvidor.hongyan.android.function.mine.JobSelectActivity;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

import java.util.ArrayList;
import java.util.List;

class PerfectInfoClickListener implements View.OnClickListener {
    final PerfectInfoActivity activity;

    PerfectInfoClickListener(PerfectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_avatar://用户头像
                // Anchored on ly_perfect_info, with crop off and no listener.
                activity.photoHelper.show(activity.findViewById(R.id.ly_perfect_info), activity.getString(R.string.str_handlepic_addheader), false, null);
                break;
            case R.id.ll_height:
                //弹出身高选择
                WheelPickerDialog dialog = new WheelPickerDialog(activity);
                // Mode 1 is given a single value, the bean's current height.
                List values = new ArrayList();
                values.add(activity.userBean.getHeight());
                dialog.showPicker(1, values);
                // The callback is set before show, so it is in place once the dialog is visible.
                dialog.setCallback(new HeightPickCallback(this, dialog));
                dialog.show();

                break;
            case R.id.ll_income:
                // 收入弹窗
                if (activity.interestList == null) {
                    return;
                }
                WheelPickerDialog dialog2 = new WheelPickerDialog(activity);
                List values2 = new ArrayList();
                // Mode 2 takes the current income first and the whole option list second.
                values2.add(activity.userBean.getIncome());
                values2.add(activity.interestList);

                dialog2.showPicker(2, values2);
                dialog2.setCallback(new IncomePickCallback(this, dialog2));
                dialog2.show();
                break;

            case R.id.ll_job:
                // 跳转到职业选择界面
                intent = new Intent(activity, JobSelectActivity.class);
                // Codes 100 to 104 tell the returning sub-screens apart in onActivityResult.
                activity.startActivityForResult(intent, 100);
                break;
            case R.id.ll_interest:
                // 跳转到兴趣选择界面
                intent = new Intent(activity, InterestSelectActivity.class);
                // Earlier interests go out under "hobbys" only when some were selected.
                if (activity.selectedInterests != null) {
                    intent.putExtra("hobbys", activity.selectedInterests);
                }
                activity.startActivityForResult(intent, 101);
                break;
            case R.id.rl_mine_car://跳转到车辆认证界面
                intent = new Intent(activity, CarAuthActivity.class);
                activity.startActivityForResult(intent, 102);
                break;
            case R.id.rl_mine_id://跳转到身份认证界面
                intent = new Intent(activity, IdAuthActivity.class);
                activity.startActivityForResult(intent, 103);
                break;
            case R.id.rl_mine_ach:
                intent = new Intent(activity, AchEditActivity.class);
                activity.startActivityForResult(intent, 104);
                break;
            default:
                break;
        }
    }
}
