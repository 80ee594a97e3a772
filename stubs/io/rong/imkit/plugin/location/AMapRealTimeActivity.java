// Stand-in for the IM SDK's AMapRealTimeActivity (written from the app's calls; not the vendor's code):
// the real-time location screen. No map library is served, so it lists the users sharing (the
// "participants" extra) in a text view built in code.
package io.rong.imkit.plugin.location;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;

public class AMapRealTimeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> participants = getIntent().getStringArrayListExtra("participants");
        TextView view = new TextView(this);
        view.setText(participants == null ? "" : TextUtils.join("\n", participants));
        setContentView(view);
    }
}
