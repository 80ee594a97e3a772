/*
 * Turns a FamilyBadgeUpgradeMessage into a family badge display on the message controller. The
 * room id, family id, badge level and upgrade tip text are passed straight through from the
 * message.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.FamilyBadgeUpgradeMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class FamilyBadgeUpgradeHandler extends BaseMessageHandler {
    public FamilyBadgeUpgradeHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        // The cast requires that this handler receives only the FamilyBadgeUpgradeMessage type
        // declared below; any other content throws ClassCastException.
        FamilyBadgeUpgradeMessage badgeUpgradeMessage = (FamilyBadgeUpgradeMessage) message.getContent();
        fragment.getMessageController().showFamilyBadge(
                badgeUpgradeMessage.getRoomID(),
                badgeUpgradeMessage.getFamilyID(),
                badgeUpgradeMessage.getBadgeLevel(),
                badgeUpgradeMessage.getUpgradeTipsTxt());
    }


    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        List list = new ArrayList();
        list.add(FamilyBadgeUpgradeMessage.class);
        return list;
    }

}
