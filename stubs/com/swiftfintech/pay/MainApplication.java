// Stand-in for the SwiftPass pay plugin's MainApplication constants, written from the app's calls.
package com.swiftfintech.pay;

public class MainApplication {
    public static final String PAY_WX_WAP = "pay.weixin.wappay";
}
