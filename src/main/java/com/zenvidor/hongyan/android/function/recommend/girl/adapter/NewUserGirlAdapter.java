/*
 * Shows new-user recommended girls as square cards with a picture, an optional tag, a name and an
 * info line of age, height and job. The list is held by reference and replaced only through
 * setData, which redraws all rows; a null list shows nothing. Each inflated card gets a layout
 * listener that keeps its height equal to its width.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.NewUserRecommendGirlBean;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

import java.util.List;

/**
 * The adapter to display the recommended girls for new users.
 */
public class NewUserGirlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NewUserRecommendGirlBean> girls;

    public NewUserGirlAdapter(Context context, List<NewUserRecommendGirlBean> rmds){
        this.girls = rmds;
    }

    public void setData(List<NewUserRecommendGirlBean> rmds) {
        girls = rmds;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_girl_item, parent, false);
        // After each layout, a card whose height differs from its width has its height param set
        // to its width param and is laid out again.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v.getHeight() != v.getWidth()) {
                    // Keep the item square.
                    ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                    layoutParams.height = layoutParams.width;
                    v.requestLayout();
                }
            }
        });
        return new NewUserHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is not reached with a null list.
        return girls == null ? 0 : girls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NewUserHolder) holder).bind(girls.get(position));
    }

    private static class NewUserHolder extends RecyclerView.ViewHolder {

        ImageView pic;
        TextView name;
        TextView tag;
        TextView info;

        NewUserHolder(View view) {
            super(view);
            pic = (ImageView) view.findViewById(R.id.pic);
            tag = (TextView) view.findViewById(R.id.tag);
            name = (TextView) view.findViewById(R.id.name);
            info = (TextView) view.findViewById(R.id.info);
        }

        public void bind(NewUserRecommendGirlBean girl) {
            // Without a header URL the default image is shown centered instead of loading one.
            if (TextUtils.isEmpty(girl.getHeader())) {
                pic.setImageResource(R.drawable.default_img);
                pic.setScaleType(ImageView.ScaleType.CENTER);
            } else {
                ImageLoaderHelper.getInstance().displayImageWithScaleType(girl.getHeader(), pic);
            }
            // The tag view is shown only when the girl has a tag and hidden again on reuse when
            // she has none.
            if (TextUtils.isEmpty(girl.getTag())) {
                tag.setVisibility(View.GONE);
            } else {
                tag.setVisibility(View.VISIBLE);
                tag.setText(girl.getTag());
            }
            name.setText(girl.getNickname());

            Context context = itemView.getContext();
            // The girl_age and girl_height strings are formatted with her values, then the job
            // follows, each part separated by one space.
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.girl_age, girl.getAge()))
                    .append(" ").append(context.getString(R.string.girl_height, girl.getHeight()))
                    .append(" ").append(girl.getJob());

            info.setText(sb.toString());
        }
    }
}
