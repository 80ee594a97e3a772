/*
 * Custom chat message content, under the "HY:multnews" tag, that holds one lead item and a list of
 * further items; each bean class supplies its own JSON for these. encode builds an object with
 * optional "first" and "list" keys. The byte[] constructor reads each key only when it is present,
 * so either part can come back null. writeToParcel and the Parcel constructor, used through
 * CREATOR, carry the same two parts in a fixed order. No sender user info is included in either
 * form.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.zenvidor.hongyan.android.function.message.bean.MultRicheFirstMessage;
import com.zenvidor.hongyan.android.function.message.bean.MultiRichContentMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "HY:multnews", flag = 3)
public class TwoSystemMessage extends MessageContent{

    private MultRicheFirstMessage firstMessage;
    private ArrayList<MultiRichContentMessage> messages;

    public TwoSystemMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
            System.out.println("-------ImMultiRichContentMessage-------->"
                    + jsonStr);
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // parseFirst receives the whole payload text, not the value stored under "first".
            if (jsonObject.has("first")) {
                setFirstMessage(MultRicheFirstMessage.parseFirst(jsonStr));
            }
            if (jsonObject.has("list")) {
                // The "list" value is passed to parseJsonArray as raw JSON text taken with
                // getString.
                setMessages(MultiRichContentMessage.parseJsonArray(jsonObject.getString("list")));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // The lead item is written only when it exists and its toJson result is non-null;
            // otherwise the "first" key is left out.
            if (firstMessage != null && firstMessage.toJson() != null) {
                jsonObj.putOpt("first", firstMessage.toJson());
            }
            // A null or empty list writes no "list" key, so decoding these bytes leaves messages
            // null, not an empty list. Two items produce a two-element array in list order.
            if (messages != null && messages.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < messages.size(); i++) {
                    array.put(messages.get(i).toJson());
                }
                jsonObj.put("list", array);
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        try {
            // The bytes use UTF-8, the charset the byte[] constructor decodes with.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public MultRicheFirstMessage getFirstMessage() {
        return firstMessage;
    }

    public ArrayList<MultiRichContentMessage> getMessages() {
        return messages;
    }

    public void setFirstMessage(MultRicheFirstMessage firstMessage) {
        this.firstMessage = firstMessage;
    }

    public void setMessages(ArrayList<MultiRichContentMessage> messages) {
        this.messages = messages;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The lead item is written before the list, and the Parcel constructor reads them back in
        // that same order.
        io.rong.common.ParcelUtils.writeToParcel(parcel, firstMessage);
        io.rong.common.ParcelUtils.writeToParcel(parcel, messages);
    }


    public static final Parcelable.Creator<TwoSystemMessage> CREATOR = new TwoSystemMessageCreator();

    public TwoSystemMessage(Parcel parcel) {
        // The lead item is read first and the list second, matching writeToParcel.
        setFirstMessage(io.rong.common.ParcelUtils.readFromParcel(parcel, MultRicheFirstMessage.class));
        setMessages(io.rong.common.ParcelUtils.readListFromParcel(parcel, MultiRichContentMessage.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
