package com.zenvidor.hongyan.android.function.withdrawals.event;

/**
 * Posted after a withdrawal has been submitted successfully.
 */
public class WithdrawSuccessEvent {
}
