package com.zenvidor.hongyan.android.function.voip.event;

/**
 * Posted to open the call invitation flow on the main screen.
 */
public class InviteCallEvent {
}
