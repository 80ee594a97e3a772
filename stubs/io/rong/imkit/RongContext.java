// Stand-in for the IM SDK's RongContext (written from the app's calls; not the vendor's code):
// the kit's context, holding the providers registered for message contents and conversation types,
// the behaviour listener and the event bus (the app's default greenrobot bus).
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class RongContext extends ContextWrapper {
    private static RongContext instance;
    private final Map<Class<?>, IContainerItemProvider.MessageProvider> messageTemplates = new HashMap<>();
    private final Map<String, IContainerItemProvider.ConversationProvider> conversationTemplates = new HashMap<>();
    private RongIM.ConversationBehaviorListener conversationBehaviorListener;

    private RongContext(Context base) {
        super(base);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new RongContext(context.getApplicationContext());
        }
    }

    public static RongContext getInstance() {
        return instance;
    }

    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        messageTemplates.put(tag.messageContent(), provider);
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return messageTemplates.get(type);
    }

    public ProviderTag getMessageProviderTag(Class<? extends MessageContent> type) {
        IContainerItemProvider.MessageProvider provider = messageTemplates.get(type);
        return provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
    }

    /** Robot answers that ask for an evaluation render as plain text here. */
    public IContainerItemProvider.MessageProvider getEvaluateProvider() {
        return messageTemplates.get(TextMessage.class);
    }

    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ConversationProviderTag");
        }
        conversationTemplates.put(tag.conversationType(), provider);
    }

    public IContainerItemProvider.ConversationProvider getConversationTemplate(String conversationType) {
        return conversationTemplates.get(conversationType);
    }

    public UserInfo getUserInfoFromCache(String userId) {
        return RongUserInfoManager.getInstance().getUserInfo(userId);
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    void setConversationBehaviorListener(RongIM.ConversationBehaviorListener listener) {
        this.conversationBehaviorListener = listener;
    }
}
