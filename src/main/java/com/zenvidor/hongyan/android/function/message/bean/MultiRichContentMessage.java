/*
 * Wraps four string values, title, img, action and ext, which move between JSON and Android
 * Parcels. parseJsonArray builds a list of these messages from a JSON array string, and toString
 * renders a single message back as JSON text through toJson. The Parcel constructor must read
 * fields in the same order that writeToParcel writes them.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiRichContentMessage implements Parcelable {

    /**
     * Reads title, img, action and ext in exactly the writeToParcel order; changing one side
     * without the other would mix up the fields.
     */
    protected MultiRichContentMessage(Parcel in) {
        title = in.readString();
        img = in.readString();
        action = in.readString();
        ext = in.readString();
    }

    /**
     * Parcelable requires a static CREATOR field; here it is an instance of
     * MultiRichContentMessageCreator.
     */
    public static final Creator<MultiRichContentMessage> CREATOR = new MultiRichContentMessageCreator();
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
     * JSONObject.put with a null value stores no mapping, so a field left null after a Parcel read
     * is missing from the result rather than written as null.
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
    public String toString() {
        // Delegates to toJson, so the text is a JSON object with the keys title, img, action and
        // ext, e.g. {"title":"a","img":"","action":"","ext":""} for a message built from
        // {"title":"a"}.
        return toJson().toString();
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
     * Returns null, not an empty list, when the array is empty or the string is not a valid JSON
     * array. A single element that is not an object makes getJSONObject throw, which drops the
     * whole list and also returns null. Example: [{"title":"a"},{"title":"b"}] gives two messages.
     */
    public static ArrayList<MultiRichContentMessage> parseJsonArray(String json) {
        try {
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                // Sized to the array length, since exactly one message is added per element.
                ArrayList<MultiRichContentMessage> list = new ArrayList<MultiRichContentMessage>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    list.add(new MultiRichContentMessage(array.getJSONObject(i)));
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * optString turns a missing key into an empty string, so fields built here are never null.
     */
    public MultiRichContentMessage(JSONObject json) {
        title = json.optString("title");
        img = json.optString("img");
        action = json.optString("action");
        ext = json.optString("ext");
    }
}
