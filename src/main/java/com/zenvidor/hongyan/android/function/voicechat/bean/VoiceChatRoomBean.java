package com.zenvidor.hongyan.android.function.voicechat.bean;

import com.renrerel.devkit.recyclerview.Item;
import com.zenvidor.hongyan.android.common.IBean;

/**
 * A room in the room lists. A placeholder item (no rooms for the tag) is made by the app and
 * carries only the tag id.
 */
public class VoiceChatRoomBean implements IBean, Item {
    private int id;
    private String name;
    private String picture;
    private String subtitle;
    private String tag;
    private int tag_id;
    private int online_users;
    /**
     * This is an int flag as the bean holds it, not a boolean.
     */
    private int under_pk;
    /**
     * Transient fields are skipped by Java serialisation and by Gson, so the flag is only ever set
     * in the app.
     */
    private transient boolean placeholder;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
    }

    public int getTag_id() {
        return tag_id;
    }

    /**
     * Used when building a placeholder, which carries only the tag id.
     */
    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public int getOnline_users() {
        return online_users;
    }

    public int getUnder_pk() {
        return under_pk;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }
}
