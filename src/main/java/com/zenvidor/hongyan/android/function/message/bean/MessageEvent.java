package com.zenvidor.hongyan.android.function.message.bean;

/**
 * Account change event: changed means the tab setup has to be rebuilt, youpiaoPurchased that a
 * ticket purchase just went through.
 */
public class MessageEvent {
    /**
     * Both flags default to false, so a new event asks for nothing.
     */
    public boolean changed;
    public boolean youpiaoPurchased;
}
