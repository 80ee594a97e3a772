/*
 * A WearHeaderView variant that adds a mic-status icon, an MVP badge and a voice animation over
 * the avatar. initViews inflates its own layout and fills both the inherited header and crown
 * fields and its own icons, so the setters below depend on it having run. showWearDialog posts a
 * MicWearAnimationStarter to start the voice animation. The package-private fields let that
 * runnable reach the overlay and store the drawable.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.view.HeaderView;
import com.zenvidor.hongyan.android.view.WearHeaderView;

public class MicWearHeaderView extends WearHeaderView {
    private ImageView micStatusIcon;
    /**
     * Package-private so MicWearAnimationStarter can read its background.
     */
    ImageView avatarVoiceAnim;
    private ImageView mvpIcon;
    /**
     * Set by MicWearAnimationStarter when the animation starts; null before that.
     */
    AnimationDrawable voiceAnimDrawable;

    public MicWearHeaderView(Context context) {
        super(context);
    }

    public MicWearHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MicWearHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // The layout is attached directly to this view, so the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.wear_header_mic_view, this, true);
        // 初始化view
        headerView = (HeaderView) findViewById(R.id.header_view);
        micStatusIcon = (ImageView) findViewById(R.id.iv_microphone_status);
        crownLayout = (RelativeLayout) findViewById(R.id.rl_crown_layout);
        crownNumText = (TextView) findViewById(R.id.tv_crown_num);
        crownImage = (ImageView) findViewById(R.id.crown_img);
        avatarVoiceAnim = (ImageView) findViewById(R.id.avatar_voice_anim);
        mvpIcon = (ImageView) findViewById(R.id.iv_mvp);
    }

    /**
     * Left empty, so the crown keeps the position the layout gives it.
     */
    @Override
    public void alignCrownToBottom() {

    }

    @Override
    public void hideCrownCenterHeader() {
        crownLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing if the overlay was not found; otherwise the animation starts later, when the
     * posted runnable runs.
     */
    public void showWearDialog() {
        if (avatarVoiceAnim != null) {
            avatarVoiceAnim.post(new MicWearAnimationStarter(this));
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon takes no layout space; setMvpVisible does the
     * same.
     */
    public void setMicStatusVisible(boolean visible) {
        if (visible) {
            micStatusIcon.setVisibility(VISIBLE);
        } else {
            micStatusIcon.setVisibility(GONE);
        }
    }

    public void setMvpVisible(boolean visible) {
        if (visible) {
            mvpIcon.setVisibility(VISIBLE);
        } else {
            mvpIcon.setVisibility(GONE);
        }
    }

    /**
     * Returns the inherited header view, not the animation overlay or badges.
     */
    public View getAvatarPicView() {
        return headerView;
    }
}
