// Stand-in for the IM SDK's AutoRefreshListView (written from the app's calls; not the vendor's code):
// a list that loads more when pulled at its start or end; the app's own list uses its modes, states and listener.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoRefreshListView extends ListView {

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum Mode {
        START, END, BOTH
    }

    public enum State {
        DISABLED, REFRESHING, RESET
    }

    public interface OnRefreshListener {
        void onRefreshFromStart();

        void onRefreshFromEnd();
    }
}
