package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

/**
 * Result of a bind request on the account safety screens; type tells which binding it was.
 */
public class AccountSafeEvent {
    public int type;
    /**
     * error and success are separate flags, and both start false.
     */
    public boolean error;
    public boolean success;
    public String message;
}
