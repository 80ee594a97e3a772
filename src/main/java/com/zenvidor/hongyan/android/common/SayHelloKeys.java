/*
 * Builds per-account key strings by appending the current account's uid to a fixed prefix; for
 * example, uid 42 gives "has_sayhello_42". The keys change whenever a different account is active.
 */
package com.zenvidor.hongyan.android.common;

import com.zenvidor.hongyan.android.function.account.AccountManager;

public class SayHelloKeys {

    public static String sayHelloKey() {
        return "has_sayhello_" + AccountManager.getInstance().getAccountInfo().getUid();
    }

    public static String sayHelloCountKey() {
        return "key_say_hello_count_" + AccountManager.getInstance().getAccountInfo().getUid();
    }
}
