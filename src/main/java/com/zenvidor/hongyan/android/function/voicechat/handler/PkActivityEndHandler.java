/*
 * Ends a PK activity. If the message carries winner JSON with a user, that user's id is stored as
 * the room detail's mvp user. The advert controller is then told the PK ended, the input is hidden
 * and the header's info card is dismissed.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.bean.PKActivityWinnerBean;
import com.zenvidor.hongyan.android.function.voicechat.message.PKActivityEndMessage;
import com.google.gson.Gson;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class PkActivityEndHandler extends BaseMessageHandler {
    public PkActivityEndHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        PKActivityEndMessage endMessage = (PKActivityEndMessage) message.getContent();
        // A null or empty winner string skips parsing, and the end handling below still runs.
        if (!TextUtils.isEmpty(endMessage.getWinner())) {
            // Gson parses the winner JSON into PKActivityWinnerBean. Malformed JSON throws
            // JsonSyntaxException, which stops the rest of this method.
            PKActivityWinnerBean winnerBean = new Gson().fromJson(endMessage.getWinner(), PKActivityWinnerBean.class);
            if (winnerBean.getUser() != null) {
                fragment.getRoomDetail().setmvp_user(winnerBean.getUser().getUserID());
            }
        }
        // These three steps run whether or not a winner was found.
        fragment.getAdvertController().onPkEndMessage(endMessage);
        fragment.hideInput();
        fragment.getHeaderController().dismissInfoCard();
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        List list = new ArrayList();
        list.add(PKActivityEndMessage.class);

        return list;
    }
}
