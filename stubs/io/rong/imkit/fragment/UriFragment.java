// Stand-in for the IM SDK's UriFragment (written from the app's calls; not the vendor's code):
// a fragment opened for a conversation Uri (rong://package/conversation/type?targetId=...&title=...).
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class UriFragment extends Fragment {
    private static final String URI = "RongUri";

    public void setUri(Uri uri) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putParcelable(URI, uri);
        setArguments(args);
    }

    public Uri getUri() {
        return getArguments() == null ? null : (Uri) getArguments().getParcelable(URI);
    }
}
