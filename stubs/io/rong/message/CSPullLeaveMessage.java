// Stand-in for the IM SDK's CSPullLeaveMessage (written from the app's calls; not the vendor's code):
// the customer service's request to leave a message; it carries no fields.
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:CsPLM", flag = MessageTag.ISPERSISTED)
public class CSPullLeaveMessage extends MessageContent {

    public CSPullLeaveMessage(byte[] data) {
    }

    @Override
    public byte[] encode() {
        return "{}".getBytes();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<CSPullLeaveMessage> CREATOR = new Parcelable.Creator<CSPullLeaveMessage>() {
        @Override
        public CSPullLeaveMessage createFromParcel(Parcel in) {
            return new CSPullLeaveMessage(new byte[0]);
        }

        @Override
        public CSPullLeaveMessage[] newArray(int size) {
            return new CSPullLeaveMessage[size];
        }
    };
}
