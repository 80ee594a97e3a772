/*
 * Renders one girl in the recommend list: bind fills the name, info tags, counts, signature,
 * weideng badge, online text, hot tag, voice row and avatar. The voice row depends on shared audio
 * state. While attached, the cell observes AudioCache, and each notification reruns updateVoice,
 * so the row appears once the file is cached. The one AudioPlayer's playback listener goes to
 * whichever cell shows the playing file. CellClickListener starts playback, and VoicePlayCallback
 * animates the cell through the package-visible girl, voiceIconView and voiceTimeView fields.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.AudioPlayer;
import com.zenvidor.hongyan.android.audioplay.PlaybackListener;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.AudioCache;
import com.zenvidor.hongyan.android.function.common.CommonBeautyPropertyRequest;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.star.StarImageBinder;
import com.zenvidor.hongyan.android.utils.ImageLoader;

import java.io.File;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class GirlCellView extends LinearLayout implements Observer {
    /**
     * Voice row width bounds in pixels from dimension resources; voiceWidthStep is the pixels
     * added per second of audio.
     */
    private int maxVoiceWidth;
    private int minVoiceWidth;
    private float voiceWidthStep;
    private ImageView avatarView;
    private ImageView weidengView;
    private TextView nameView;
    private TextView signatureView;
    private TextView videoCountView;
    private TextView picCountView;
    private GirlInfoTagLayout tagLayout;
    private TextView onlineInfoView;
    private View voiceInfoView;
    ImageView voiceIconView;
    TextView voiceTimeView;
    private ImageView playIconView;
    private ImageView hotTagView;
    private PlaybackListener audioListener;
    private boolean bound = true;
    private ThrottledClickListener voiceClickListener = new CellClickListener(this);
    /**
     * Set by bind and read by the listeners; null until the first bind, and while null, update and
     * the click handler do nothing.
     */
    GirlBean girl;

    public GirlCellView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Created once and kept, so the player always gets the same instance from this cell;
     * updateVoice relies on that identity to tell whether the player's listener belongs to this
     * cell.
     */
    final PlaybackListener getmAudioPlayListener() {
        if (audioListener == null) {
            this.audioListener = new VoicePlayCallback(this);
        }
        return audioListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so detached cells get no cache notifications.
        AudioCache.getInstance(getContext()).addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AudioCache.getInstance(getContext()).removeObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Reruns the voice logic for the bound girl; the notification's arguments are not used.
        updateVoice(girl);
    }

    private void init(Context context) {
        maxVoiceWidth = context.getResources().getDimensionPixelSize(R.dimen.recommend_girl_item_voice_max_width);
        minVoiceWidth = context.getResources().getDimensionPixelOffset(R.dimen.recommend_girl_item_voice_min_width);
        // Spreads the width range over 59 one-second steps, so 1 second gives the minimum and 60
        // seconds the maximum; e.g. 100 to 218 px gives 2 px per second.
        voiceWidthStep = (maxVoiceWidth - minVoiceWidth) / 59.0f;

        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.girl_item, this, true);
        setBackgroundResource(R.drawable.list_item_white_selector);
        nameView = (TextView) findViewById(R.id.name);
        tagLayout = (GirlInfoTagLayout) findViewById(R.id.girl_info_tag_layout);
        signatureView = (TextView) findViewById(R.id.signature);
        picCountView = (TextView) findViewById(R.id.pic_count);
        videoCountView = (TextView) findViewById(R.id.video_count);
        avatarView = (ImageView) findViewById(R.id.avatar);
        weidengView = (ImageView) findViewById(R.id.tag_weideng);
        onlineInfoView = (TextView) findViewById(R.id.online_info);
        voiceInfoView = findViewById(R.id.voice_info);
        voiceIconView = (ImageView) findViewById(R.id.iv_voice);
        voiceTimeView = (TextView) findViewById(R.id.tv_voice);
        playIconView = (ImageView) findViewById(R.id.iv_play);
        hotTagView = (ImageView) findViewById(R.id.tag_hot);

        // Only the voice row gets the click listener here, and the play icon starts hidden.
        voiceInfoView.setOnClickListener(voiceClickListener);
        playIconView.setVisibility(GONE);
    }

    public GirlCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GirlCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void bind(GirlBean data, Map<String, CommonBeautyPropertyRequest.BeautyProperty> properties) {
        this.girl = data;
        bound = true;
        nameView.setText(data.getNickname());
        tagLayout.bind(data);
        // A count above 1 shows the number, exactly 1 shows the view with no text, and 0 or less
        // hides it; the picture count follows the same rule.
        if (data.getVideo_count() > 0) {
            videoCountView.setVisibility(VISIBLE);
            if (data.getVideo_count() > 1) {
                videoCountView.setText(Integer.toString(data.getVideo_count()));
            } else {
                videoCountView.setText(null);
            }
        } else {
            videoCountView.setVisibility(GONE);
        }
        if (data.getPic_count() > 0) {
            picCountView.setVisibility(VISIBLE);
            if (data.getPic_count() > 1) {
                picCountView.setText(Integer.toString(data.getPic_count()));
            } else {
                picCountView.setText(null);
            }
        } else {
            picCountView.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(data.getSignature())){
            signatureView.setVisibility(VISIBLE);
            signatureView.setText(data.getSignature());
        }else{
            signatureView.setVisibility(GONE);
        }
        // Without u_ext or its weideng data the badge is hidden; otherwise StarImageBinder decides
        // what it shows.
        if (data.getU_ext() != null && data.getU_ext().getWeideng() != null) {
            StarImageBinder.bindBeautyStar(data.getU_ext().getWeideng().getBeauty_star_beauty_weideng(), weidengView);
        } else {
            weidengView.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(data.getOnline_text())){
            onlineInfoView.setVisibility(VISIBLE);
            onlineInfoView.setText(data.getOnline_text());
        }else {
            onlineInfoView.setVisibility(GONE);
        }
        // The hot tag shows only when AccountManager reports no purchase.
        hotTagView.setVisibility(AccountManager.getInstance().isPurchased() ? GONE : VISIBLE);
        updateVoice(data);
        ImageLoader.displayImage(data.getHeader(), avatarView);
    }

    private void updateVoice(GirlBean data) {
        // Guards the observer path, which can fire before any bind.
        if (data == null) {
            return;
        }
        // The row appears only for a non-empty intro URL whose file AudioCache already holds;
        // uncached audio stays hidden until the cache notifies this cell.
        if (data.getBeauty_voice_introduce() != null && !TextUtils.isEmpty(data.getBeauty_voice_introduce().getUrl())) {
            File file = AudioCache.getInstance(getContext()).getFile(data.getBeauty_voice_introduce().getUrl());
            if (file != null) {
                voiceInfoView.setVisibility(VISIBLE);
                setVoiceWidth(data.getBeauty_voice_introduce().getSeconds());
                // For the file now playing, the cell shows the running animation and the player's
                // current duration, then takes over the player's listener so progress and stop
                // events reach this cell after it is rebound.
                if (AudioPlayer.getInstance().isPlaying(file)) {
                    AnimationDrawable anim = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.recommend_voice_play_anim);
                    anim.start();
                    voiceIconView.setImageDrawable(anim);
                    voiceTimeView.setText(AudioPlayer.getInstance().getDuration() + "\"");

                    AudioPlayer.getInstance().setPlaybackListener(getmAudioPlayListener());
                } else {
                    // If this file is not playing but the player still reports to this cell's
                    // listener, the listener is cleared so events for another file do not change
                    // this cell's icon or time.
                    if (null != audioListener && audioListener == AudioPlayer.getInstance().getPlaybackListener()) {
                        AudioPlayer.getInstance().setPlaybackListener((PlaybackListener) null);
                    }
                    voiceIconView.setImageResource(R.drawable.recommend_ic_voice_1);
                    voiceTimeView.setText(data.getBeauty_voice_introduce().getSeconds() + "\"");
                }
            } else {
                voiceInfoView.setVisibility(GONE);
            }
        } else {
            voiceInfoView.setVisibility(GONE);
        }
    }

    private void setVoiceWidth(int seconds) {
        // Width grows by voiceWidthStep per second past the first and is clamped to the range;
        // e.g. with 100 to 218 px and a 2 px step, 10 seconds gives 118, 0 gives 100 and 80 gives
        // 218.
        int width = Math.max(minVoiceWidth, minVoiceWidth + (int) ((seconds - 1) * voiceWidthStep));
        width = Math.min(maxVoiceWidth, width);
        ViewGroup.LayoutParams params = voiceInfoView.getLayoutParams();
        params.width = width;
        voiceInfoView.setLayoutParams(params);
    }


}
