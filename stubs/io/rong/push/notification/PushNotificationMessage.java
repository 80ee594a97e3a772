// Stand-in for the IM SDK's PushNotificationMessage (written from the app's calls; not the vendor's code):
// what a push notification says about the message behind it.
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.Conversation;

/**
 * Only six fields are kept here; the SDK's class also carries others, such as the push title and
 * sender name.
 */
public class PushNotificationMessage implements Parcelable {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderId;
    private String objectName;
    private String pushContent;
    private String pushData;

    public PushNotificationMessage(Conversation.ConversationType conversationType, String targetId, String senderId,
                                   String objectName, String pushContent, String pushData) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderId = senderId;
        this.objectName = objectName;
        this.pushContent = pushContent;
        this.pushData = pushData;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conversationType.getValue());
        dest.writeString(targetId);
        dest.writeString(senderId);
        dest.writeString(objectName);
        dest.writeString(pushContent);
        dest.writeString(pushData);
    }

    public static final Parcelable.Creator<PushNotificationMessage> CREATOR = new Parcelable.Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            return new PushNotificationMessage(Conversation.ConversationType.setValue(in.readInt()), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
