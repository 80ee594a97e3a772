// Stand-in for the payment kit's PayBean (the order handed to its pay screens), written from the
// app's calls.
package com.cyvitro.core.bean;

import java.io.Serializable;
import java.util.HashMap;

public class PayBean implements Serializable {
    private final HashMap<String, String> params = new HashMap<>();

    public HashMap<String, String> getParams() {
        return params;
    }
}
