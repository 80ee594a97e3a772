// Stand-in for the payment kit's PayConfig, written from the app's calls. payStatus is the state
// the kit's polling reads: 0 not known yet, 1 paid, 2 failed. Nothing in the stand-ins sets it to
// paid; only a test may.
package com.cyvitro.core.config;

public class PayConfig {
    public static String baseUrl = "https://pay.example";
    public static volatile int payStatus = 0;
}
