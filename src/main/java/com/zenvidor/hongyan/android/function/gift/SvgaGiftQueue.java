/*
 * Plays SVGA gift animations one after another in a single SVGAImageView. URLs, given directly or
 * taken from gift messages, are appended to queue, and playback starts only when playing is false.
 * playNext takes the head URL and parses it. When the animation ends, or parsing fails, the
 * callbacks play the next URL or clear playing; queue and playing are the state they share.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.content.Context;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.function.message.provide.GiftMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.ChatRoomGiftMessage;
import com.zenvidor.hongyan.android.function.voip.message.VoipGiftMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SvgaGiftQueue {
    private Context context;
    SVGAImageView svgaView;
    private SVGAParser svgaLoader;
    List<String> queue;
    boolean playing;

    public SvgaGiftQueue(Context context, SVGAImageView svgaImageView) {
        this.queue = new ArrayList<>();
        this.context = context;
        this.svgaView = svgaImageView;
    }

    public void enqueueUrl(String svgaUrl) {
        if (!TextUtils.isEmpty(svgaUrl)) {
            this.queue.add(svgaUrl);
            if (!this.playing) {
                playNext();
            }
        }
    }

    /**
     * Takes the URL from ChatRoomGiftMessage, GiftMessage or VoipGiftMessage content; other
     * content and null or empty URLs are ignored.
     */
    public void enqueueMessage(Message message) {
        String str = null;
        if (message == null || message.getContent() == null) {
            return;
        }
        MessageContent content = message.getContent();
        if ((message instanceof Message) && (content instanceof ChatRoomGiftMessage)) {
            str = ((ChatRoomGiftMessage) content).getSvgaGiftUrl();
        } else if ((content instanceof GiftMessage)) {
            str = ((GiftMessage) content).getSvgaGiftUrl();
        } else if ((content instanceof VoipGiftMessage)) {
            str = ((VoipGiftMessage) content).getSvgaGiftUrl();
        }
        if (!TextUtils.isEmpty(str)) {
            this.queue.add(str);
            if (!this.playing) {
                playNext();
            }
        }
    }

    /**
     * Expects a nonempty queue, since remove(0) throws otherwise: the enqueue methods add first
     * and the callbacks check size first. The play callback is set before parsing so that the end
     * of this animation advances the queue.
     */
    final void playNext() {
        this.playing = true;
        // Created on the first play and reused for later items.
        if (this.svgaLoader == null) {
            this.svgaLoader = new SVGAParser(this.context);
        }
        URL url = null;
        try {
            url = new URL(this.queue.remove(0));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        this.svgaView.setCallback(new SvgaPlayCallback(this));
        this.svgaLoader.parse(url, new SvgaParseCallback(this));
    }
}
