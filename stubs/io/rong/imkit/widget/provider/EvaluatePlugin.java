// Stand-in for the IM SDK's EvaluatePlugin (written from the app's calls; not the vendor's code):
// the plugin-panel entry that opens the customer-service evaluation.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.CSEvaluateDialog;

public class EvaluatePlugin implements IPluginModule {
    private final boolean resolveStatus;

    public EvaluatePlugin(boolean resolveStatus) {
        this.resolveStatus = resolveStatus;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(android.R.drawable.btn_star);
    }

    @Override
    public String obtainTitle(Context context) {
        return "Evaluate";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        new CSEvaluateDialog(currentFragment.getActivity(), resolveStatus).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
