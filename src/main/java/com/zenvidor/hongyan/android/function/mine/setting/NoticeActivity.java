/*
 * Notification settings screen. The vibrate, sound and message-reply switches are read from and
 * saved to DeskPrefs, while the live switch follows a value held by the server. onCreate restores
 * the stored values and then, for normal-role accounts only, asks the server for the live status;
 * other accounts have that row hidden. NoticeCheckedListener saves local switches directly and
 * sends live changes to the server, and NoticeStatusCallback hides the spinner and applies the
 * reply.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.mine.view.switchbutton.SwitchButton;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class NoticeActivity extends SystemBarTintActivity {
    /**
     * Package-private so NoticeCheckedListener can save settings through it.
     */
    DeskPrefs preferences;
    private Context context;
    private SwitchButton vibrateSwitch;
    private SwitchButton voiceSwitch;
    /**
     * Package-private so NoticeStatusCallback can set it from the server reply.
     */
    SwitchButton hongyanLiveSwitch;
    private SwitchButton msgReplySwitch;
    /**
     * Shown for each live request and hidden by NoticeStatusCallback on success and on error.
     */
    ProgressBar progressBar;
    private RelativeLayout attentionLayout;

    private CompoundButton.OnCheckedChangeListener checkedListener= new NoticeCheckedListener(this);

    /**
     * Must run after setContentView, because every view is looked up by id in the inflated layout.
     */
    public void initViews() {
        context = this;
        SimpleActionBar title = (SimpleActionBar) findViewById(R.id.title_bar);
        title.setTitle(R.string.title_message_notice);
        title.setOnBackClickListener(new NoticeBackListener(this));
        vibrateSwitch= (SwitchButton) findViewById(R.id.switchbtn_vibrate);
        voiceSwitch= (SwitchButton) findViewById(R.id.switchbtn_voice);
        hongyanLiveSwitch= (SwitchButton) findViewById(R.id.switchbtn_hongyanlive);
        msgReplySwitch= (SwitchButton) findViewById(R.id.switchbtn_msgReply);

        progressBar = (ProgressBar)findViewById(R.id.loading);
        attentionLayout = (RelativeLayout)findViewById(R.id.ly_live_attention);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        preferences = DeskPrefs.open(this);
        initViews();

        // Missing keys default to true, so with nothing stored yet all three switches start on.
        boolean isVibrate = preferences.getBoolean("push2vibrate", true);
        boolean isVoice = preferences.getBoolean("push2sound", true);
        preferences.getBoolean("ishongyanlive", true);
        boolean isMsgReply = preferences.getBoolean("isMsgReply", true);
        vibrateSwitch.setOnCheckedChangeListener(checkedListener);
        voiceSwitch.setOnCheckedChangeListener(checkedListener);
        hongyanLiveSwitch.setOnCheckedChangeListener(checkedListener);
        msgReplySwitch.setOnCheckedChangeListener(checkedListener);
        vibrateSwitch.setChecked(isVibrate);
        voiceSwitch.setChecked(isVoice);
        msgReplySwitch.setChecked(isMsgReply);

        // Accounts that are not normal-role send no live request at all.
        if (!AccountManager.getInstance().isNormalRole()) {
            attentionLayout.setVisibility(View.GONE);
        } else {
            //设置开关状态
            loadLiveStatus("get");
        }
    }

    /**
     * Shows the spinner and sends the action: "get" reads the status, and the checked listener
     * sends "1" or "0".
     */
    void loadLiveStatus(String status){
        progressBar.setVisibility(View.VISIBLE);
        LiveStatusRequester.fetchLiveStatus(status, new NoticeStatusCallback(this));
    }
}
