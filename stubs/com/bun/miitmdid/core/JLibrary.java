// Stand-in for the MSA OAID SDK's JLibrary, written from the app's calls: its set-up is a no-op.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
