package com.zenvidor.hongyan.android.function.voip;

/**
 * Leaves the foreground state, removing the notification, and stops the companion service.
 */
class StopForegroundTask implements Runnable {
    final AgoraService.CancelService service;

    StopForegroundTask(AgoraService.CancelService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // true removes the notification. stopSelf must follow, or the companion service keeps
        // running.
        service.stopForeground(true);
        service.stopSelf();
    }
}
