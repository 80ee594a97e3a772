/*
 * Confirmation dialog for leaving a family. Cancel closes it. Leave calls BadgeManager.loadFamily
 * with the stored family id, then passes the tapped view to the caller's listener. A leaving flag
 * blocks repeat requests until setFamilyId runs again and resets it, so call setFamilyId before
 * each showing.
 */
package com.zenvidor.hongyan.android.function.family.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.family.BadgeManager;

public class QuitFamilyDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener leaveListener;
    private TextView cancelView;
    private TextView leaveView;
    private int familyId;
    // Set once the leave request was sent, so a second tap does nothing.
    private boolean leaving;

    public QuitFamilyDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.transparent_dialog_shadow);
        setContentView(R.layout.dialog_quit_family);

        this.leaveListener = listener;

        cancelView = ((TextView) findViewById(R.id.tv_cancel));
        cancelView.setOnClickListener(this);

        leaveView = (TextView) findViewById(R.id.tv_leave);
        leaveView.setOnClickListener(this);
    }

    public void setFamilyId(int identifier) {
        // This is the only place the flag clears; dismissing the dialog leaves it set.
        this.leaving = false;
        this.familyId = identifier;
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_leave:
                if (!leaving) {
                    BadgeManager.getInstance().loadFamily(familyId);
                    // Leave does not dismiss the dialog here; the listener receives the leave
                    // view.
                    leaveListener.onClick(view);
                    leaving = true;
                }
                break;
        }
    }
}
