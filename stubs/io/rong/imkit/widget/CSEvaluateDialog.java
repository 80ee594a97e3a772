// Stand-in for the IM SDK's CSEvaluateDialog (written from the app's calls; not the vendor's code):
// asks for a star rating of the customer service (and whether the problem was solved); the listener
// hears submit or cancel.
package io.rong.imkit.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class CSEvaluateDialog extends AlertDialog {
    private EvaluateClickListener listener;

    public CSEvaluateDialog(Context context, boolean askResolved) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        RatingBar rating = new RatingBar(context);
        rating.setNumStars(5);
        content.addView(rating);
        if (askResolved) {
            CheckBox resolved = new CheckBox(context);
            resolved.setText("Solved");
            content.addView(resolved);
        }
        setView(content);
        setButton(BUTTON_POSITIVE, "Submit", new ButtonListener(true));
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new ButtonListener(false));
    }

    public void setClickListener(EvaluateClickListener listener) {
        this.listener = listener;
    }

    private class ButtonListener implements DialogInterface.OnClickListener {
        private final boolean submit;

        ButtonListener(boolean submit) {
            this.submit = submit;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (listener == null) {
                return;
            }
            if (submit) {
                listener.onEvaluateSubmit();
            } else {
                listener.onEvaluateCanceled();
            }
        }
    }

    public interface EvaluateClickListener {
        void onEvaluateSubmit();

        void onEvaluateCanceled();
    }
}
