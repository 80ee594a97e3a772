// Stand-in for Agora's beauty pre-processor, written from the app's calls. With no camera there is
// nothing to process: the settings are accepted and ignored.
package io.agora.videoprp;

import android.content.Context;

public class AgoraYuvEnhancer {

    public AgoraYuvEnhancer(Context context) {
    }

    public void StartPreProcess() {
    }

    public void StopPreProcess() {
    }

    public void SetSmoothnessFactor(float factor) {
    }

    public void SetLighteningFactor(float factor) {
    }

    public void SetColorTemperature(float factor) {
    }
}
