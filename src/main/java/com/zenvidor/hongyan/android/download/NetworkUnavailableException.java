/*
 * Thrown by HttpTask.connect without a network; run reports it as 100.
 */
package com.zenvidor.hongyan.android.download;

public class NetworkUnavailableException extends Exception  {
    private static final long serialVersionUID = 1L;
}
