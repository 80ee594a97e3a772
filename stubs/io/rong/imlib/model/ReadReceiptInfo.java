// Stand-in for the IM SDK's ReadReceiptInfo (written from the app's calls; not the vendor's code):
// whether the read receipt a message asked for has been answered.
package io.rong.imlib.model;

public class ReadReceiptInfo {
    private boolean hasRespond;

    public void setHasRespond(boolean hasRespond) {
        this.hasRespond = hasRespond;
    }
}
