// Stand-in for the IM SDK's PromptPopupDialog (written from the app's calls; not the vendor's code):
// a title, a message, and OK / Cancel; the listener hears OK.
package io.rong.imkit.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class PromptPopupDialog extends AlertDialog {
    private OnPromptButtonClickedListener listener;

    private PromptPopupDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new PositiveClickListener());
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    public static PromptPopupDialog newInstance(Context context, String title, String message) {
        return new PromptPopupDialog(context, title, message);
    }

    public PromptPopupDialog setPromptButtonClickedListener(OnPromptButtonClickedListener listener) {
        this.listener = listener;
        return this;
    }

    private class PositiveClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
                listener.onPositiveButtonClicked();
            }
        }
    }

    public interface OnPromptButtonClickedListener {
        void onPositiveButtonClicked();
    }
}
