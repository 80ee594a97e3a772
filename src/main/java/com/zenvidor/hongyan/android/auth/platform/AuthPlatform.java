/*
 * Base for a login platform: init stores the Application and then calls onAttached, so subclasses
 * can already use application there.
 */
package com.zenvidor.hongyan.android.auth.platform;

import android.app.Application;

public abstract class AuthPlatform<T> {

    protected Application application;

    public void init(Application application) {
        this.application = application;
        onAttached();
    }

    public abstract void onAttached();

    public abstract String getPlatformName();

    public interface AuthCallback<T> {
        void onSuccess(T authResult);

        void onFailure(String message);
    }
}
