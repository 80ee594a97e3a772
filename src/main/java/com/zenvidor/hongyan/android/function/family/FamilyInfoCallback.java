/*
 * Fills the family screen of FamilyActivity from the user's family info. On success it stores the
 * info on the activity, builds the two views placed in changeContainer, and then sets the header
 * in two independent steps: the badge title row by which badge is worn, and the family area by
 * whether the user is a member. A member sees the equip button and familyChangeDialog, and a
 * non-member sees the plain family name and avatarPicker. Errors only show a toast with the server
 * message.
 */
package com.zenvidor.hongyan.android.function.family;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;
import com.zenvidor.hongyan.android.function.family.view.DailyQuestView;
import com.zenvidor.hongyan.android.function.family.view.JoinFamilyView;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

// 我的家族信息回调
class FamilyInfoCallback implements BaseRequest.ResponseListener<FamilyMineInfo> {

    final FamilyActivity activity;

    FamilyInfoCallback(FamilyActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(FamilyMineInfo mineInfo) {
        // 显示数据
        activity.mineInfo = mineInfo;
        // Both views are rebuilt on every success and replace the previous ones; only one of them
        // is shown, chosen by membership below.
        activity.familyChangeDialog = new DailyQuestView(activity, mineInfo, activity.changeContainer);
        activity.avatarPicker = new JoinFamilyView(activity, mineInfo, activity.changeContainer);

        FamilyMineInfo.WearingBadge wearing = mineInfo.getWore_emblem();
        ImageLoaderHelper.getInstance().displayImage(mineInfo.getFamily_avatar(), activity.familyIcon);
        // Appending an empty string turns the count into text; setText with a bare int would look
        // it up as a string resource id.
        activity.memberCountText.setText(mineInfo.getFamily_member_count() + "");
        // A null badge and a badge with family id 0 both count as not wearing one.
        if (wearing != null && wearing.getFamily_id() != 0) {
            // 已佩戴家族徽章
            activity.badgeTitle.setVisibility(View.VISIBLE);
            activity.badgeTitle.setText(R.string.my_wearing_badge);
            activity.badgeTitle.setTextColor(activity.getResources().getColor(R.color.family_text_ori));
            activity.badgeLevelView.setVisibility(View.VISIBLE);
            activity.badgeLevelView.setBadge(wearing.getFamily_name(), wearing.getLevel());
            activity.manageBadgeText.setVisibility(View.VISIBLE);
        } else {
            // 没有佩戴勋章
            if (mineInfo.getWearable_emblem_count() > 0) {
                // 有可佩戴徽章
                activity.badgeTitle.setVisibility(View.VISIBLE);
                activity.badgeTitle.setTextColor(activity.getResources().getColor(R.color.no_family_tips));
                // The wearable count fills the badge_can_wear format, and the result is parsed as
                // HTML, so markup inside the string resource is rendered.
                activity.badgeTitle.setText(Html.fromHtml(String.format(activity.getString(R.string.badge_can_wear), mineInfo.getWearable_emblem_count())));
                activity.badgeLevelView.setVisibility(View.GONE);
                activity.manageBadgeText.setVisibility(View.VISIBLE);
            } else {
                // 无可佩戴徽章
                activity.badgeTitle.setVisibility(View.VISIBLE);
                activity.badgeTitle.setText(Html.fromHtml(activity.getString(R.string.family_current_no)));
                activity.badgeTitle.setTextColor(activity.getResources().getColor(R.color.family_text_ori));
                activity.badgeLevelView.setVisibility(View.GONE);
                // Only this third state, with nothing worn and nothing wearable, hides the manage
                // link.
                activity.manageBadgeText.setVisibility(View.GONE);
            }
        }

        // Membership is tested as exactly 1, so any other value, 0 included, takes the non-member
        // branch.
        if (mineInfo.getIs_member() == 1) {
            // 是家族成员
            activity.equipBadgeText.setVisibility(View.VISIBLE);
            // An is_wore value of 1 shows the button in its worn state and any other value in the
            // not-worn state; updateEquipButton does the rendering.
            if (mineInfo.getIs_wore() == 1) {
                // 已佩戴过该家族徽章
                activity.updateEquipButton(true, activity.equipBadgeText);
            } else {
                activity.updateEquipButton(false, activity.equipBadgeText);
            }
            activity.familyChangeDialog.show();
            // 家族信息区域的徽章设置
            activity.badgeView.setBadge(activity.mineInfo.getFamily_name(), activity.mineInfo.getFamily_level());
            activity.badgeView.setVisibility(View.VISIBLE);
            activity.familyLevelText.setVisibility(View.GONE);
        } else {
            // 不是家族成员
            activity.badgeView.setVisibility(View.GONE);
            activity.familyLevelText.setText(mineInfo.getFamily_name());
            activity.familyLevelText.setBackgroundResource(R.drawable.bg_family);
            activity.familyLevelText.setVisibility(View.VISIBLE);
            activity.equipBadgeText.setVisibility(View.GONE);
            activity.avatarPicker.show();
        }
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
    }
}
