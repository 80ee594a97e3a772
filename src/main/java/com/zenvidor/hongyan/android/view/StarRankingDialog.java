/*
 * Dialog that shows the name and header image from a rank bean's Beauty entry above a list of
 * gifts, each with its rank and count. onCreate sets the layout, finds the views and attaches the
 * adapter and close listeners. setData must therefore come after the dialog is created, because it
 * uses the adapter and views, which are null before then. setData swaps in the bean's gift list,
 * refreshes the adapter, then sizes the list and fills the header. Each row takes its image from
 * GiftManager and shows either a not-on-list label or the formatted rank, plus the gift count.
 */
package com.zenvidor.hongyan.android.view;

import com.zenvidor.hongyan.android.function.mine.view.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.function.gift.GiftManager;
import com.zenvidor.hongyan.android.function.message.bean.BeautyStarGiftRankBean;
import com.zenvidor.hongyan.android.function.mine.view.BaseDialog;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ImageUtils;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class StarRankingDialog extends BaseDialog {
    private HeaderView headerView;
    private ImageView levelIcon;
    private TextView nameText;
    private RecyclerView rankRecycler;
    private ImageView closeButton;
    private LinearLayout closeLayout;
    private Context context;
    /**
     * Starts as an empty list and is replaced by reference in setData. The adapter reads this
     * field on every call, so it sees the new list.
     */
    private List<BeautyStarGiftRankBean.StarGiftInfo> giftList;
    private GiftAdapter adapter;
    private BeautyStarGiftRankBean rankBean;

    public StarRankingDialog(Context context) {
        super(context);
        this.context = context;
        giftList = new ArrayList<>();
    }

    private void findViews() {
        closeLayout = (LinearLayout) findViewById(R.id.close_ll);
        headerView = (HeaderView) findViewById(R.id.header_civ);
        levelIcon = (ImageView) findViewById(R.id.beauty_levl_iv);
        nameText = (TextView) findViewById(R.id.beauty_name_tv);
        rankRecycler = (RecyclerView) findViewById(R.id.star_ranking_rv);
        closeButton = (ImageView) findViewById(R.id.close_ib);
    }

    private void bindData() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rankRecycler.getLayoutParams();
        // Five or fewer gifts let the list wrap its rows. Six or more fix it at 250 dp, so the
        // remaining rows scroll inside the dialog.
        if (rankBean.getStar_gift_info().size() <= 5) {
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = DensityUtils.dp2px(250.0f);
        }
        rankRecycler.setLayoutParams(params);

        BeautyStarGiftRankBean.Beauty beauty = rankBean.getBeauty();
        nameText.setText(beauty.getNickname());
        headerView.setHeaderUrl(beauty.getHeader());
        // Reads through several nested getters of the bean, so each level must be present.
        headerView.setRanking(1, rankBean.getBeauty().getU_ext().getBiankuang().getBeauty_star_beauty_biankuang());
        headerView.setIsVip(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_star_ranking_dialog);
        findViews();
        setupListeners();
    }

    private void setupListeners() {
        // Runs from onCreate, so the adapter exists only once the dialog has been created.
        rankRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GiftAdapter();
        rankRecycler.setAdapter(adapter);
        // The close layout and the close button each get their own listener built with this
        // dialog.
        closeLayout.setOnClickListener(new DismissOnClickListenerA(this));
        closeButton.setOnClickListener(new DismissOnClickListenerB(this));
    }

    public void setData(BeautyStarGiftRankBean rankBean) {
        this.rankBean = rankBean;
        // The bean's list is used directly, not copied, so later changes to it show up at the next
        // refresh.
        giftList = rankBean.getStar_gift_info();
        // The refresh comes before the header is bound, so the list size is already current when
        // bindData sizes the recycler.
        adapter.notifyDataSetChanged();
        bindData();
    }

    private class GiftAdapter extends RecyclerView.Adapter<GiftViewHolder> {

        @Override
        public int getItemCount() {
            // A null list from the bean shows no rows instead of failing.
            return giftList == null ? 0 : giftList.size();
        }

        @Override
        public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GiftViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.layout_star_ranking_item, parent, false));
        }

        @Override
        public void onBindViewHolder(GiftViewHolder holder, int position) {
            BeautyStarGiftRankBean.StarGiftInfo giftInfo = giftList.get(position);
            // A null entry binds nothing, so a recycled row keeps whatever it showed before.
            if (giftInfo != null) {
                GiftBean giftBean = GiftManager.getInstance().getGiftById(giftInfo.getGift_id());
                // A gift id unknown to GiftManager leaves the image view unchanged.
                if (giftBean != null) {
                    ImageUtils.displayImage(giftBean.getLargeGiftImage(), holder.giftImage, giftBean.getId());
                }
                // Rank -1 shows the not-on-list text on a grey background. Any other rank is
                // formatted into the on-list string, for example rank 3 goes through
                // str_on_the_list with 3.
                if (giftInfo.getRank() == -1){

                    holder.notOnListText.setText(R.string.str_not_on_the_list);
                    holder.notOnListText.setBackgroundResource(R.drawable.live_starrank_bg_gray);
                } else{
                    holder.notOnListText.setText(String.format(ResourceUtils.getString(R.string.str_on_the_list), giftInfo.getRank()));
                    holder.notOnListText.setBackgroundResource(R.drawable.live_starrank_bg);
                }

                // Prefixes the count with "x", so a sum of 12 shows as "x12".
                holder.giftNumText.setText("x" + giftInfo.getGift_sum());
            }
        }
    }

    /**
     * Caches the three row views, looked up once per inflated row.
     */
    private class GiftViewHolder extends RecyclerView.ViewHolder {
        private ImageView giftImage;
        private TextView giftNumText;
        private TextView notOnListText;

        public GiftViewHolder(View itemView) {
            super(itemView);

            giftImage = (ImageView) itemView.findViewById(R.id.gift_iv);
            giftNumText = (TextView) itemView.findViewById(R.id.gift_num_tv);
            notOnListText = (TextView) itemView.findViewById(R.id.not_on_the_list_tv);
        }
    }
}
