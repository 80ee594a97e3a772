package com.zenvidor.hongyan.android.function.mine.joinhongyan;

/**
 * Implemented by the join host activity; each step fragment reports through it.
 */
public interface JoinStepListener {

    void showFillInfoStep();

    /**
     * RegisterCallback calls this only after the server accepted the request.
     */
    void onBasicInfoSubmitted(String name, String certNumber, String region, String idKey, String videoIntroKey);

    void onVideoSelected(String path);
}
