// Stand-in for the IM SDK's ILinkClickListener (written from the app's calls; not the vendor's code).
package io.rong.imkit.widget;

public interface ILinkClickListener {
    /** True when the click was handled; false lets the link open as usual. */
    boolean onLinkClick(String link);
}
