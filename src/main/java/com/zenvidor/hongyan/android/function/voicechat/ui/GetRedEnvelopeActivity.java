/*
 * Shows who gave a red envelope, how much the current user received and the list of all
 * recipients, loaded through a RedEnvelopeDetailRequest. start puts the room and red-packet ids
 * into the intent, and onCreate reads them, wires the views and adapter, then calls loadData.
 * loadData shows the loading frame and fires the request. The activity is itself the response
 * listener: onSuccess fills the header and list, and onError2 shows the error and the no-network
 * state. The retry button there goes through GetRedEnvelopeRetryListener back into loadData.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.common.LoadingFrame;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.voicechat.adapter.RedEnvelopeAdapter;
import com.zenvidor.hongyan.android.function.voicechat.bean.GetRedEnvelopeDetailBean;
import com.zenvidor.hongyan.android.function.voicechat.request.RedEnvelopeDetailRequest;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GetRedEnvelopeActivity extends SystemBarTintActivity
        implements BaseRequest.ResponseListener<GetRedEnvelopeDetailBean> {

    private SimpleActionBar actionBar;
    private int roomId;
    private int redPacketId;
    private RedEnvelopeDetailRequest presenter;
    private RecyclerView recyclerView;
    private RedEnvelopeAdapter adapter;
    private TextView moneyText;
    private TextView giverNameText;
    private CircleImageView giverAvatar;
    private LinearLayout getLayout;
    private TextView tipsText;
    private TextView peopleTipsText;
    private LoadingFrame loadingFrame;
    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_red_envelope);
        // Missing extras default to 0 and are passed to the request unchanged.
        roomId = getIntent().getIntExtra("room_id",0);
        redPacketId = getIntent().getIntExtra("red_packet_id",0);
        presenter = new RedEnvelopeDetailRequest(this);
        recyclerView = findViewById(R.id.rv_envelope);
        giverAvatar = findViewById(R.id.iv_giver_ic);
        giverNameText = findViewById(R.id.tv_giver);
        getLayout = findViewById(R.id.ll_get);
        moneyText = findViewById(R.id.tv_get);
        giverNameText = findViewById(R.id.tv_giver);
        tipsText = findViewById(R.id.tv_tips);
        peopleTipsText = findViewById(R.id.tv_people_tips);
        loadingFrame = findViewById(R.id.loading_frame);
        contentLayout = findViewById(R.id.ll_content);
        adapter = new RedEnvelopeAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A retry reruns loadData with the same ids read here.
        loadingFrame.setOnRetryListener(new GetRedEnvelopeRetryListener(this));
        initActionBar();
        loadData();
    }

    /**
     * Package-private so GetRedEnvelopeRetryListener can call it. setParams runs before get2 so
     * the request carries the current ids.
     */
    final void loadData() {
        loadingFrame.ensureVisible();
        presenter.setParams(roomId,redPacketId);
        presenter.get2();
    }

    private void initActionBar() {
        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(
                getString(R.string.red_envelop_title));
        actionBar.applyDefaultStyle();
        actionBar.setMenuItemPaddingLeft(0);
    }

    public static void start(Context context, int roomId, int redPacketId) {
        final Intent intent = new Intent(context, GetRedEnvelopeActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("red_packet_id", redPacketId);
        context.startActivity(intent);
    }

    @Override
    public void onSuccess(GetRedEnvelopeDetailBean getEnvelopeBean) {
        // A response can arrive after the user has left, so a finishing activity ignores it.
        if (isFinishing()) {
            return;
        }
        loadingFrame.hide();

        ImageLoaderHelper.getInstance().displayImage(getEnvelopeBean.getAvatar(),giverAvatar);
        giverNameText.setText(String.format(getString(R.string.red_envelop_giver),getEnvelopeBean.getNickname()));
        // Scans every recipient for the signed-in user's uid and shows the amount on a match; if
        // several entries match, the last one's amount is the one displayed.
        List<GetRedEnvelopeDetailBean.RedEnvelope> envelopes = getEnvelopeBean.getDetail();
        boolean isReceived = false;
        for (int i = 0; i < envelopes.size(); i++) {
            GetRedEnvelopeDetailBean.RedEnvelope envelope = envelopes.get(i);
            if (envelope.getUid() == Integer.valueOf(AccountManager.getInstance().getAccountInfo().getUid())) {
                moneyText.setText(""+ envelope.getMoney());
                isReceived= true;
            }
        }
        // The amount row and the tip appear only when the current user is among the recipients.
        if (isReceived) {
            getLayout.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.VISIBLE);
        } else {
            tipsText.setVisibility(View.GONE);
            getLayout.setVisibility(View.GONE);
        }
        // The recipient count is the size of the detail list; for example, 5 entries are formatted
        // into the string as 5.
        peopleTipsText.setText(String.format(getString(R.string.red_envelop_people_get),getEnvelopeBean.getDetail().size() ));
        // The adapter receives the full list, including the current user's entry.
        adapter.setEnvelopes(getEnvelopeBean.getDetail());
    }

    @Override
    public void onError2(RequestError error) {
        if (isFinishing()) {
            return;
        }
        // The server's message is shown as a toast, and the loading frame switches to its
        // no-network view with the retry option.
        ToastUtils.showToast(error.getErrorMsg());
        loadingFrame.showNoNetwork();
    }


}
