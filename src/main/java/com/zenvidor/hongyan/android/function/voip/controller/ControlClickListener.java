/*
 * Routes clicks on the video call screen's controls to VideoCallController. Hang-up is handled
 * before any check. Every other control is ignored until both rtcEngine and signal exist. The
 * preview swap moves the local and remote render views between the large and small containers, and
 * controller.localInSmall records which way round they are.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.R;

class ControlClickListener implements View.OnClickListener {
    final VideoCallController controller;

    ControlClickListener(VideoCallController videoCallController) {
        this.controller = videoCallController;
    }

    @Override
    public void onClick(View view) {


        // Checked before the null guard so the user can always leave the call, even without an
        // engine or signalling object.
        if (view.getId() == R.id.btn_hangup) {
            controller.hangUp();
            return;
        }

        if (controller.rtcEngine == null || controller.signal == null)
            return;

        switch (view.getId()) {
            case R.id.btn_hangup:
                controller.hangUp();
                break;
            case R.id.btn_muteAudio:
                controller.onMuteAudioClick(view);
                break;
            case R.id.btn_reject:
                controller.rejectCall();
                break;
            case R.id.btn_receipt:
                controller.startCallChannel();
                break;
            case R.id.btn_camera_return:
                // The camera is switched only while the face button is selected, which this
                // listener treats as local video being on.
                if (controller.rtcEngine != null && controller.faceButton.isSelected()) {
                    controller.rtcEngine.switchCamera();
                }
                break;
            // Flips the selection, then mutes local video when the button ends up unselected and
            // unmutes it when selected.
            case R.id.btn_face:
                if (controller.faceButton.isSelected()) {
                    controller.faceButton.setSelected(false);
                } else {
                    controller.faceButton.setSelected(true);
                }
                controller.onUserMuteVideo(!controller.faceButton.isSelected());
                break;
            case R.id.voip_call_small_preview:
                // Both render views are detached from any parent first, because Android throws
                // IllegalStateException when addView gets a view that already has a parent.
                if (controller.smallPreviewLayout.getChildCount() > 1) {
                    for (int i = 1; i < controller.smallPreviewLayout.getChildCount(); i++) {
                        controller.smallPreviewLayout.removeViewAt(i);
                    }
                }
                controller.largePreviewLayout.removeAllViews();

                if (controller.remoteRenderView.getParent() != null) {
                    ((ViewGroup) controller.remoteRenderView.getParent())
                            .removeView(controller.remoteRenderView);
                }
                if (controller.localRenderView.getParent() != null) {
                    ((ViewGroup) controller.localRenderView.getParent())
                            .removeView(controller.localRenderView);
                }
                // The view placed in the small container gets z-order on top and media overlay so
                // it draws above the large surface.
                if (controller.localInSmall) {//将小窗口显示在big Container上
                    controller.localInSmall = false;
                    controller.localRenderView.setZOrderMediaOverlay(false);
                    controller.largePreviewLayout.addView(controller.localRenderView);
                    controller.remoteRenderView.setZOrderOnTop(true);
                    controller.remoteRenderView.setZOrderMediaOverlay(true);
                    controller.smallPreviewLayout.addView(controller.remoteRenderView);
                } else {
                    controller.localInSmall = true;
                    controller.remoteRenderView.setZOrderOnTop(false);
                    controller.largePreviewLayout.addView(controller.remoteRenderView);
                    controller.localRenderView.setZOrderOnTop(true);
                    controller.localRenderView.setZOrderMediaOverlay(true);
                    controller.smallPreviewLayout.addView(controller.localRenderView);
                }
                // Reapplies the face-button mute state after the views have moved.
                controller.onUserMuteVideo(!controller.faceButton.isSelected());
                break;
            case R.id.btn_report:
                controller.onReportClick(view);
                break;
            case R.id.btn_sendGift:
                controller.onSendGiftClick(view);
                break;
        }
    }
}
