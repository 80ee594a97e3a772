package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * Groups talk data into three nested records alongside two evaluation strings. TalkPrice holds
 * normal and svip gold amounts for video and voice, TalkStatus holds int flags for video and
 * voice, and TalkConnectPercent holds two values kept as Strings. All three nested classes are
 * non-static, so they can be created only through an enclosing instance. TalkStatus turns its
 * flags into booleans by comparing them with ImBeautyStatusBean.STATUS_YES, which ties their
 * meaning to that other class's constant.
 */
public class ImBeautyTalkStatusBean implements IBean {

    /**
     * Both values are kept as Strings, so they are neither parsed nor range-checked here.
     */
    public class TalkConnectPercent implements IBean {
        private String video;
        private String voice;

        public String getVideo() {
            return video;
        }

        public String getVoice() {
            return voice;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }
    }

    /**
     * Each medium has a normal and an svip gold amount; nothing in this class picks between them,
     * so the caller decides which one applies.
     */
    public class TalkPrice implements IBean {
        private int video_gold;
        private int video_gold_svip;
        private int voice_gold;
        private int voice_gold_svip;

        public int getVideo_gold() {
            return video_gold;
        }

        public int getVideo_gold_svip() {
            return video_gold_svip;
        }

        public int getVoice_gold() {
            return voice_gold;
        }

        public int getVoice_gold_svip() {
            return voice_gold_svip;
        }

        public void setVideo_gold(int video_gold) {
            this.video_gold = video_gold;
        }

        public void setVideo_gold_svip(int video_gold_svip) {
            this.video_gold_svip = video_gold_svip;
        }

        public void setVoice_gold(int voice_gold) {
            this.voice_gold = voice_gold;
        }

        public void setVoice_gold_svip(int voice_gold_svip) {
            this.voice_gold_svip = voice_gold_svip;
        }
    }

    public class TalkStatus implements IBean {
        private int video;
        private int voice;

        public int getVideo() {
            return video;
        }

        public int getVoice() {
            return voice;
        }

        /**
         * True only when video equals STATUS_YES, which is 1; 0, 2 or any other value counts as
         * not open.
         */
        public boolean isOpenVideo() {
            return getVideo() == ImBeautyStatusBean.STATUS_YES;
        }

        /**
         * Same rule as isOpenVideo, applied to the voice flag.
         */
        public boolean isOpenVoice() {
            return getVoice() == ImBeautyStatusBean.STATUS_YES;
        }

        public void setVideo(int video) {
            this.video = video;
        }

        public void setVoice(int voice) {
            this.voice = voice;
        }
    }

    private TalkPrice talk_price;
    /**
     * Stays null until set, so callers reaching isOpenVideo or isOpenVoice through getTalk_status
     * must check for null first.
     */
    private TalkStatus talk_status;
    private String talk_voice_evaluate;
    private String talk_video_evaluate;
    private TalkConnectPercent talk_connect_percent;

    public TalkConnectPercent getTalk_connect_percent() {
        return talk_connect_percent;
    }

    public TalkPrice getTalk_price() {
        return talk_price;
    }

    public TalkStatus getTalk_status() {
        return talk_status;
    }

    public String getTalk_video_evaluate() {
        return talk_video_evaluate;
    }

    public String getTalk_voice_evaluate() {
        return talk_voice_evaluate;
    }

    public void setTalk_connect_percent(TalkConnectPercent talk_connect_percent) {
        this.talk_connect_percent = talk_connect_percent;
    }

    public void setTalk_price(TalkPrice talk_price) {
        this.talk_price = talk_price;
    }

    public void setTalk_status(TalkStatus talk_status) {
        this.talk_status = talk_status;
    }

    public void setTalk_video_evaluate(String talk_video_evaluate) {
        this.talk_video_evaluate = talk_video_evaluate;
    }

    public void setTalk_voice_evaluate(String talk_voice_evaluate) {
        this.talk_voice_evaluate = talk_voice_evaluate;
    }
}
