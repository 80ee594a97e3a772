/*
 * Abstract request whose parsed result maps string keys to BeautyProperty objects. Each
 * BeautyProperty holds a live status, a TalkStatus with video and voice flags, a talk text and a
 * voice talk price.
 */
package com.zenvidor.hongyan.android.function.common;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.io.Serializable;
import java.util.Map;

public abstract class CommonBeautyPropertyRequest extends BaseRequest<Map<String, CommonBeautyPropertyRequest.BeautyProperty>> {


    protected CommonBeautyPropertyRequest() {
        // The casts select BaseRequest's (String, ResponseListener) constructor; both arguments
        // are passed as null here.
        super((String) null, (ResponseListener) null);
    }

    /**
     * Non-static inner class, so creating an instance needs an enclosing
     * CommonBeautyPropertyRequest; the same holds for BeautyProperty.
     */
    public class TalkStatus implements IBean, Serializable {
        private int can_video;
        private int can_voice;

        public int getCan_video() {
            return can_video;
        }

        public int getCan_voice() {
            return can_voice;
        }

        public void setCan_video(int can_video) {
            this.can_video = can_video;
        }

        public void setCan_voice(int can_voice) {
            this.can_voice = can_voice;
        }
    }

    public class BeautyProperty implements IBean {
        /**
         * live_status and talk_status are package-visible, unlike the two private fields below.
         */
        int live_status;
        /**
         * Null until set; nothing here creates a TalkStatus.
         */
        TalkStatus talk_status;
        private String talk_text;
        private int voice_talk_price;

        public int getLive_status() {
            return live_status;
        }

        public TalkStatus getTalk_status() {
            return talk_status;
        }

        public String getTalk_text() {
            return talk_text;
        }

        public int getVoice_talk_price() {
            return voice_talk_price;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        public void setTalk_status(TalkStatus talk_status) {
            this.talk_status = talk_status;
        }

        public void setTalk_text(String talk_text) {
            this.talk_text = talk_text;
        }

        public void setVoice_talk_price(int voice_talk_price) {
            this.voice_talk_price = voice_talk_price;
        }
    }

}
