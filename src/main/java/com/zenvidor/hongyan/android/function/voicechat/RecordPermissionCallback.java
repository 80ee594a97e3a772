/*
 * Resumes a room entry after VoiceChatManager.enterRoom has had to request microphone permission.
 * When the granted list holds at least one permission, it calls enterRoom again with the saved
 * context and room id; any denial shows a toast.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.content.Context;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.permission.PermissionUtils;

import java.util.List;

final class RecordPermissionCallback implements PermissionUtils.PermissionCallback {

	final Context context;
	final int roomId;

	RecordPermissionCallback(Context context, int roomId) {
		this.context = context;
		this.roomId = roomId;
	}

	@Override public void onGranted(List<String> allGrantedPermissions) {
		if (allGrantedPermissions.size() >= 1){
			VoiceChatManager.enterRoom(context, roomId);
		}
	}

	@Override public void onDenied(List<String> deniedPermissions,
			List<String> deniedForeverPermissions) {
		ToastUtils.showToastRes(R.string.permission_denied_forever_tips);
	}

}
