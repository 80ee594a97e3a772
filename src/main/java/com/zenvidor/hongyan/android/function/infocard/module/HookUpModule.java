/*
 * Hook-up row on the info card. On construction it loads the gold balance through HookUpRequester
 * and UserGoldRequest. The reply reaches this module through HookUpCallbackBridge, which sets
 * state and asks the card to rebind, so the row text changes from loading to either reload or the
 * action label. A tap goes to HookUpClickListener, which may show HookUpDialog. Accepting there,
 * or having chosen to skip the dialog, sends the askmatch request, and a successful reply becomes
 * a chat room gift message before the card closes. The fields requester, dialog and state are
 * shared with the listeners in this package.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.function.gift.GiftManager;
import com.zenvidor.hongyan.android.function.infocard.InfoCard;
import com.zenvidor.hongyan.android.function.voicechat.controller.ChatRoomMessageManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.function.detail.request.UserGoldRequest;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HookUpModule extends InfoCardModule implements BaseRequest.ResponseListener<Integer>{
    
    /**
     * Built once in the constructor. Its views are looked up in onCreate, which runs on the first
     * show.
     */
    HookUpDialog dialog;
    /**
     * This module's own requester, used by its click and dialog listeners.
     */
    HookUpRequester requester;
    // -1 加载中，-2 加载失败，其余为金币数
    int state = -1;
    
    /**
     * Reads the flag that HookUpDialogListener stores. It defaults to false, so the dialog keeps
     * appearing until the user ticks the ignore box.
     */
    final boolean isIgnoreHookUp() {
        return DeskPrefs.open(card.getContext()).getBoolean("ignore_hook_up",false);
    }
    
    /**
     * Owns both requests. loader fetches the gold balance and reports through the bridge to
     * callback. request sends the hook-up and reports to this requester. The context is held
     * weakly and checked before any reply acts, so a reply that arrives after the context is gone
     * does nothing.
     */
    class HookUpRequester implements BaseRequest.ResponseListener<HookUpBean>{
        
        HookUpRequest request;
        UserGoldRequest loader;
        BaseRequest.ResponseListener<Integer> callback;
        WeakReference<Context> contextRef;

        public HookUpRequester(Context context, BaseRequest.ResponseListener<Integer> callback){
            contextRef = new WeakReference<>(context);
            // This requester is the hook-up request's listener, so its replies arrive at onSuccess
            // and onError2 below, not at the module.
            request = new HookUpRequest(this);
            this.callback = callback;
            // The bridge checks contextRef before passing gold replies on to callback.
            loader = new UserGoldRequest(new HookUpCallbackBridge(this,HookUpModule.this));
        }
        
        public void start(){
            // Each call issues a fresh gold request. It runs at construction and again as the
            // retry after a failure.
            loader.get2();
        }
        
        public void sendHookUp(int uid, int rid){
            // setParams overwrites the shared request's ids before every send. For example, uid
            // 1234 and room 88 are sent as beauty_uid=1234 and room_id=88.
            request.setParams(uid,rid).get2();
        }

        @Override
        public void onSuccess(HookUpBean response) {
            if (contextRef.get() != null){
                ToastUtils.showToastRes(R.string.send_gift_success);
                GiftBean giftBean = new GiftBean();
                giftBean.setId(response.getGift_id());
                giftBean.setName(contextRef.get().getString(R.string.hook_up));
                    giftBean.setRelateBeautyNickName((String) card.getExtra("user_name"));
                giftBean.setTargetAvatar((String) card.getExtra("user_icon"));
                // Concatenating with "" turns the extra into text. For example, Integer 1234
                // becomes "1234".
                giftBean.setTargetId(card.getExtra("user_id")+"");
                giftBean.setCount(1);
                // The image lookup needs GiftManager to know the returned gift id.
                giftBean.setImg(GiftManager.getInstance().getGiftById(response.getGift_id()).getImg());
                ChatRoomMessageManager.getInstance().sendGiftMessage(giftBean);
                card.dismiss();
            }
        }

        @Override
        public void onError2(RequestError error) {
            // Errors only show the server message. The card stays open and state is unchanged, so
            // the user can tap again.
            if (contextRef.get() != null) {
                ToastUtils.showToast(error.getErrorMsg());
            }
        }
    }
    
    /**
     * Request to the askmatch API path. setParams supplies its two ids before each send.
     */
    class HookUpRequest extends BaseRequest<HookUpBean>{

        private int beautyUid;
        private int roomId;

        public HookUpRequest(ResponseListener<HookUpBean> listener) {
            super(ApiUrls.apiUrl("askmatch"), listener);
        }
        
        public HookUpRequest setParams(int beautyUid, int roomId){
            this.beautyUid = beautyUid;
            this.roomId = roomId;
            return this;
        }
        
        @Override
        public HookUpBean parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
            // honey, is_burst and gift_id are required, because getInt throws JSONException when a
            // key is missing or not numeric.
            HookUpBean bean = new HookUpBean();
            bean.setHoney(jsonObject.getInt("honey"));
            bean.setIs_burst(jsonObject.getInt("is_burst"));
            bean.setGift_id(jsonObject.getInt("gift_id"));
            // optString yields null when the key is missing, so an absent field is skipped here.
            String upgradeJson = jsonObject.optString("qinmi_upgrade_gift", null);
            if (upgradeJson != null){
                // optString returns a nested object value as its JSON text, which Gson then
                // parses. The TypeToken subclass supplies the QinmiUpgradeGift target type.
                Gson gson = new Gson();
                HookUpBean.QinmiUpgradeGift upGift = gson.fromJson(upgradeJson, new QinmiGiftTypeToken(this).getType());
                bean.setQinmiUpgradeGift(upGift);
            }
            return bean;
        }

        @Override
        public Map<String, String> buildParams() {
            Map<String, String> params = new HashMap<>();
            // Both ids are sent as decimal strings.
            params.put("beauty_uid", beautyUid+"");
            params.put("room_id", roomId+"");
            return params;
        }
    }
    
    /**
     * Reply of the hook-up request, filled field by field in parseResponse. In this file only
     * gift_id is read, on the requester's success path.
     */
    public class HookUpBean implements IBean{
        /**
         * 蜜豆数
         */
        private int honey;
        private int is_burst;
        private int gift_id;
        /**
         * 亲密度升级礼物
         */
        private QinmiUpgradeGift qinmiUpgradeGift;

        /**
         * Gson fills this from the upgrade JSON by matching field names, such as
         * current_qinmi_level, to the JSON keys.
         */
        public class QinmiUpgradeGift implements IBean {
            private int current_qinmi_level;//当前亲密度等级
            private String current_qinmi_level_name;//当前亲密度等级名字
            private String key;//新等级礼物key值
            private int gift_num;//获赠次数

            public int getCurrent_qinmi_level() {
                return current_qinmi_level;
            }
            public String getCurrent_qinmi_level_name() {
                return current_qinmi_level_name;
            }
            public int getGift_num() {
                return gift_num;
            }
            public String getKey() {
                return key;
            }
            public void setCurrent_qinmi_level(int current_qinmi_level) {
                this.current_qinmi_level = current_qinmi_level;
            }
            public void setCurrent_qinmi_level_name(String current_qinmi_level_name) {
                this.current_qinmi_level_name = current_qinmi_level_name;
            }
            public void setGift_num(int gift_num) {
                this.gift_num = gift_num;
            }
            public void setKey(String key) {
                this.key = key;
            }
        }

        public int getGift_id() {
            return gift_id;
        }

        public int getHoney() {
            return honey;
        }

        public int getIs_burst() {
            return is_burst;
        }

        public QinmiUpgradeGift getQinmiUpgradeGift() {
            return qinmiUpgradeGift;
        }

        public void setGift_id(int gift_id) {
            this.gift_id = gift_id;
        }

        public void setHoney(int honey) {
            this.honey = honey;
        }

        public void setIs_burst(int is_burst) {
            this.is_burst = is_burst;
        }

        public void setQinmiUpgradeGift(QinmiUpgradeGift qinmiUpgradeGift) {
            this.qinmiUpgradeGift = qinmiUpgradeGift;
        }
    }
    
    public HookUpModule(InfoCard card) {
        super(card);
        // The module passes itself as the callback, so gold results land in onSuccess and onError2
        // at the bottom of this class.
        requester = new HookUpRequester(card.getContext(),this);
        // state stays -1, and the row shows the loading text, until a gold reply arrives.
        requester.start();
        // The dialog's listener sends the request on accept and saves the ignore choice.
        dialog = new HookUpDialog(card.getContext(), new HookUpDialogListener(this,card));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Context context, int position) {

        HookUpViewHolder holder = (HookUpViewHolder) viewHolder;
        // The row text follows state: -1 shows the loading text, -2 the reload prompt, and any
        // other value, which is a gold count, the action label.
        switch (state){
            case -1:
                holder.text.setText(context.getString(R.string.hook_up_loading));
                break;
            case -2:
                holder.text.setText(context.getString(R.string.hook_up_reload));
                break;
            default:
                holder.text.setText(context.getString(R.string.hook_up));
        }
        
        // The listener reads state when clicked, not when bound, so it sees updates made after
        // this bind.
        holder.container.setOnClickListener(new HookUpClickListener(this));
    }

    @Override
    public int getType2() {
        // Row type id, distinct from the other shown modules (3, 4 and 5).
        return 14;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new HookUpViewHolder(view);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_hoop_up, null);
    }

    private class HookUpViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
        
        LinearLayout container;
        TextView text;

        public HookUpViewHolder(View itemView) {
            super(itemView);
            
            container = (LinearLayout) itemView.findViewById(R.id.ll_hook_up);
            text = (TextView) itemView.findViewById(R.id.tv_hook_up);
        }
    }
    
    class HookUpDialog extends Dialog implements View.OnClickListener {
        
        private TextView tipText;
        private CheckBox ignoreCheckBox;
        private Button acceptButton;
        private Button rejectButton;
        private HookUpChoiceListener listener;

        public HookUpDialog(Context context, HookUpChoiceListener listener) {
            // Uses the platform dialog theme. onCreate then removes the title and clears the
            // window background, so only the custom layout shows.
            super(context, android.R.style.Theme_Dialog);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {

            // The checkbox is read once for either button, so the ignore choice goes with both
            // accept and reject.
            boolean isIgnore = ignoreCheckBox.isChecked();
            // Only the two buttons register this listener. Any other id falls through and does
            // nothing.
            switch (v.getId()){
                case R.id.btn_accept:
                    if (listener != null){
                        listener.onChoice(false,isIgnore);
                    }
                    dismiss();
                    break;
                case R.id.btn_reject:
                    if (listener != null){
                        listener.onChoice(true,isIgnore);
                    }
                    dismiss();
                    break;
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A ColorDrawable with color 0 is fully transparent.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            setContentView(R.layout.dialog_hook_up);

            tipText = (TextView) findViewById(R.id.tv_hook);
            ignoreCheckBox = (CheckBox) findViewById(R.id.cb_ignore);
            acceptButton = (Button) findViewById(R.id.btn_accept);
            rejectButton = (Button) findViewById(R.id.btn_reject);
            
            acceptButton.setOnClickListener(this);
            rejectButton.setOnClickListener(this);
            
            // The tip is formatted with 50, the same threshold HookUpClickListener checks.
            tipText.setText(String.format(getContext().getString(R.string.hook_up_text),50));
        }
    }
    
    /**
     * Dialog result. isReject is true only for the reject button, and isIgnore mirrors the
     * checkbox.
     */
    public interface HookUpChoiceListener{
        void onChoice(boolean isReject, boolean isIgnore);
    }

    @Override
    public void onSuccess(Integer response) {
        // The gold balance becomes state. For example, 120 makes the row show the action label,
        // and a tap then goes on to the dialog. notifyCardsChanged rebinds the rows.
        state = response;
        card.notifyCardsChanged();
    }

    @Override
    public void onError2(RequestError error) {
        // A failure sets state to -2, so the row shows the reload text and a tap calls start
        // again.
        state = -2;
        ToastUtils.showToast(error.getErrorMsg());
        card.notifyCardsChanged();
    }
}
