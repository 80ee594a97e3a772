// Stand-in for the Weibo SDK's TextObject, written from the app's calls.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String title;
    public String text;
}
