/*
 * Wraps four string values, title, img, action and ext, which can be built from a JSON object,
 * turned back into one with toJson, and passed between Android components as a Parcelable.
 * parseFirst reads the object stored under the key first in a JSON string and hands it to the
 * JSONObject constructor. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them, so the two must stay in step.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class MultRicheFirstMessage implements Parcelable {

    /**
     * Reads title, img, action and ext in exactly the writeToParcel order; swapping either side
     * would put values into the wrong fields.
     */
    protected MultRicheFirstMessage(Parcel in) {
        title = in.readString();
        img = in.readString();
        action = in.readString();
        ext = in.readString();
    }

    /**
     * Parcelable requires a static CREATOR field; here it is an instance of
     * MultRicheFirstMessageCreator.
     */
    public static final Creator<MultRicheFirstMessage> CREATOR = new MultRicheFirstMessageCreator();
    private String title;
    private String img;
    private String action;
    private String ext;

    public String getAction() {
        return action;
    }

    public String getExt() {
        return ext;
    }

    public String getImg() {
        return img;
    }

    /**
     * JSONObject.put with a null value stores no mapping, so a field left null, for example after
     * a Parcel read, is missing from the result rather than written as null.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("title", title);
            obj.put("img", img);
            obj.put("action", action);
            obj.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(img);
        parcel.writeString(action);
        parcel.writeString(ext);
    }

    /**
     * Expects a top-level object with an object under the key first; {"first":{"title":"t"}} gives
     * title "t" and the other three fields empty. Malformed JSON, or a first entry that is missing
     * or not an object, makes it return null.
     */
    public static MultRicheFirstMessage parseFirst(String json) {
        try {
            JSONObject dataJson = new JSONObject(json);
            JSONObject firstJson = dataJson.getJSONObject("first");
            return new MultRicheFirstMessage(firstJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * optString turns a missing key into an empty string, so fields built here are never null; a
     * non-string value is stored as its string form.
     */
    public MultRicheFirstMessage(JSONObject json) {
        title = json.optString("title");
        img = json.optString("img");
        action = json.optString("action");
        ext = json.optString("ext");
    }
}
