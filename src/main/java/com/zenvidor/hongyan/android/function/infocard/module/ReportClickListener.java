/*
 * Click handler for the report row: opens ReportActivity for the stored user id from the stored
 * context, then dismisses the owning module's card so it does not stay open behind the report
 * screen.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import android.content.Context;
import android.view.View;

import com.zenvidor.hongyan.android.function.detail.view.ReportActivity;

class ReportClickListener
        implements View.OnClickListener {
    final ReportModule module;
    final Context context;
    final String userId;

    ReportClickListener(ReportModule paramReportModule, Context paramContext, String paramString) {
        this.module = paramReportModule;
        this.context = paramContext;
        this.userId = paramString;
    }

    public void onClick(View paramView) {
        ReportActivity.start(this.context, this.userId);
        this.module.card.dismiss();
    }
}
