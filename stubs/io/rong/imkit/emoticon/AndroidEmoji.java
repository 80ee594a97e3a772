// Stand-in for the IM SDK's AndroidEmoji (written from the app's calls; not the vendor's code).
// The kit has no emoji images of its own here: emoji stay the system's Unicode characters, so text passes unchanged.
package io.rong.imkit.emoticon;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class AndroidEmoji {

    public static Spannable ensure(String input) {
        return input == null ? null : new SpannableStringBuilder(input);
    }

    public static void ensure(Spannable spannable) {
    }
}
