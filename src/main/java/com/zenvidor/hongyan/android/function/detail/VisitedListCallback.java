/*
 * Applies the visitor list response to BeautyVisitedListActivity: it hides the no-network view,
 * stores viewer_count in pageNumber and the adapter, then either replaces visitors with the parsed
 * list or clears them and shows the no-data layout. On failure it shows the error and the
 * no-network view, with a retry that reloads the list.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.detail.bean.BeautyVisitedBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class VisitedListCallback implements BaseRequest.ResponseListener<JSONObject> {
    final BeautyVisitedListActivity activity;

    VisitedListCallback(BeautyVisitedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        activity.noNetworkView.setVisibility(View.GONE);
        // A null response leaves the list and count untouched after hiding the no-network view.
        if (object != null) {
            activity.pageNumber = object.optInt("viewer_count");
            activity.adapter.setVisitorCount(activity.pageNumber);
            if (activity.pageNumber > 0) {
                Gson gson = new Gson();
                // Gson needs the TypeToken subclass to keep the element type; visitors is cleared
                // only after parsing, so the list is replaced as a whole rather than appended to.
                List<BeautyVisitedBean> currentUsers = gson.fromJson(object.optJSONArray("list").toString(),
                        new VisitedListTypeToken(this).getType());
                activity.visitors.clear();
                activity.visitors.addAll(currentUsers);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.visitors.clear();
                activity.adapter.notifyDataSetChanged();
                View nodataView = activity.findViewById(R.id.layout_nodata);
                nodataView.setVisibility(View.VISIBLE);
                TextView nodataTips = (TextView) nodataView.findViewById(R.id.tv_nodata_tag);
                nodataTips.setText(activity.getString(R.string.title_no_beauty_visited));
                ImageView nodataIcon = (ImageView) nodataView.findViewById(R.id.iv_nodata_icon);
                nodataIcon.setImageResource(R.drawable.icon_nodata_new);
            }
        }
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getMessage());
        activity.noNetworkView.setVisibility(View.VISIBLE);
        // Each failure sets a new RetryClickListener, replacing the previous one on the same view.
        activity.noNetworkView.findViewById(R.id.rl_no_network_refresh).setOnClickListener(new RetryClickListener(this));
    }
}
