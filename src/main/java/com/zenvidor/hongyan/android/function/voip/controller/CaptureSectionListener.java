package com.zenvidor.hongyan.android.function.voip.controller;

/**
 * Drives the capture schedule: fixed special seconds, then a list of sections each with its own
 * interval and shot count, then a default interval once all sections are used.
 */
class CaptureSectionListener implements BaseCallController.TimeListener {
    final VideoCallController controller;

    CaptureSectionListener(VideoCallController controller) {
        this.controller = controller;
    }

    @Override
    public void onTick(int secounds) {
        this.controller.chargeTimer.updateTime(secounds);
        for (int i = 0; i < this.controller.voipBean.getCapture_config().getSpecial_time()
                .size(); i++) {
            if (secounds == this.controller.voipBean.getCapture_config().getSpecial_time()
                    .get(i).intValue()) {
                this.controller.chargeTimer.setCaptureTime(secounds);
                this.controller.chargeTimer.startCapture();
            }
        }
        // Second 0 never triggers. With sectionStartTick 0 and interval 10, shots fall at 10, 20,
        // 30; sectionInterval of 0 would throw ArithmeticException here.
        if (secounds != 0 && (secounds - this.controller.sectionStartTick)
                % this.controller.sectionInterval == 0) {
            this.controller.chargeTimer.setCaptureTime(secounds);
            this.controller.chargeTimer.startCapture();
            this.controller.sectionTickCount++;
        }
        // When a section has taken its shot count, the next section starts counting its interval
        // from this second. After the last section, def_time is used until the call ends.
        if (!this.controller.sectionsFinished && this.controller.sectionTickCount ==
                this.controller.voipBean.getCapture_config().getSection_time().get(this
                        .controller.sectionIndex).getNum()) {
            if (this.controller.sectionIndex < this.controller.voipBean.getCapture_config()
                    .getSection_time().size() - 1) {
                this.controller.sectionStartTick = secounds;
                this.controller.sectionIndex++;
                this.controller.sectionInterval = this.controller.voipBean.getCapture_config()
                        .getSection_time().get(this.controller.sectionIndex).getInterval();
            } else {
                // This flag stops the section lookup, so sectionIndex never runs past the end of
                // the list.
                this.controller.sectionsFinished = true;
                this.controller.sectionStartTick = secounds;
                this.controller.sectionInterval = this.controller.voipBean.getCapture_config()
                        .getDef_time();
            }
        }
    }
}
