// Stand-in for the IM SDK's Event (written from the app's calls; not the vendor's code): events the kit posts on its bus.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class Event {

    /** Posted for each message the signed-in user receives. */
    public static class OnReceiveMessageEvent {
        private final Message message;

        public OnReceiveMessageEvent(Message message) {
            this.message = message;
        }

        public Message getMessage() {
            return message;
        }
    }

    /** A conversation's messages were all marked read. */
    public static class ConversationUnreadEvent {
    }

    /** A conversation was pinned or unpinned. */
    public static class ConversationTopEvent {
    }

    /** A conversation was dropped from the list. */
    public static class ConversationRemoveEvent {
    }

    /** A conversation's draft changed. */
    public static class DraftEvent {
        private final String content;

        public DraftEvent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    /** A voice message should start playing. */
    public static class PlayAudioEvent {
        private final Message message;

        public PlayAudioEvent(Message message) {
            this.message = message;
        }

        public Message getMessage() {
            return message;
        }
    }

    /** A discussion was created. */
    public static class CreateDiscussionEvent {
        private final String discussionName;

        public CreateDiscussionEvent(String discussionName) {
            this.discussionName = discussionName;
        }

        public String getDiscussionName() {
            return discussionName;
        }
    }
}
