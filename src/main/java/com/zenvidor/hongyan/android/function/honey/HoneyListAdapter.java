/*
 * Binds the intimacy ranking into a RecyclerView, with an optional header row on top. The header
 * row shows the girl from girlBean, and each following row shows one HoneyUserBean with its rank,
 * avatar frame, level, VIP, car and ID badges, honey level and count. When a header view is set,
 * adapter position 0 is the header and the data index is the adapter position − 1.
 * getItemViewType, getItemCount and getDataPosition all apply this same shift. Data arrives whole
 * through onItems, which HoneyListActivity.showData calls with each result list.
 */
package com.zenvidor.hongyan.android.function.honey;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.detail.bean.HoneyUserBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.star.LevelImageBinder;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class HoneyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListCallback<HoneyUserBean> {
    /**
     * Holder for the single header row; it wraps the header view itself rather than an inflated
     * layout.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderView avatar;
        ImageView levelIcon;
        TextView nicknameText;
        TextView meilizhiText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            avatar = (HeaderView) itemView.findViewById(R.id.civ_header);
            levelIcon = (ImageView) itemView.findViewById(R.id.iv_level);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
            meilizhiText = (TextView) itemView.findViewById(R.id.tv_meilizhi);
        }
    }

    /**
     * Holder for one ranked user row, caching its child views so each bind skips the lookups.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout honeyItemLayout;
        TextView rankText;
        HeaderView avatar;
        ImageView levelIcon;
        TextView nicknameText;
        TextView honeyNumText;
        ImageView honeyIcon;
        ImageView idAuthIcon;
        ImageView carIcon;
        RelativeLayout nicknameTagLayout;
        LinearLayout nicknameLayout;
        LinearLayout userTagLayout;

        public UserViewHolder(View itemView) {
            super(itemView);
            honeyItemLayout = (RelativeLayout) itemView.findViewById(R.id.honey_list_item);
            rankText = (TextView) itemView.findViewById(R.id.tv_honey_item_rank);
            avatar = (HeaderView) itemView.findViewById(R.id.iv_honey_item_ico);
            levelIcon = (ImageView) itemView.findViewById(R.id.iv_honey_item_level);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_honey_item_nickname);
            honeyNumText = (TextView) itemView.findViewById(R.id.tv_haoqizhi);
            honeyIcon = (ImageView) itemView.findViewById(R.id.iv_honey);
            idAuthIcon = (ImageView) itemView.findViewById(R.id.iv_idAuth);
            carIcon = (ImageView) itemView.findViewById(R.id.iv_car);
            nicknameTagLayout = (RelativeLayout) itemView.findViewById(R.id.rl_user_tag_nickname);
            nicknameLayout = (LinearLayout) itemView.findViewById(R.id.ll_nickname);
            userTagLayout = (LinearLayout) itemView.findViewById(R.id.ll_user_tag);
        }
    }

    /**
     * Replaced as a whole by onItems and may become null, which getItemCount reports as zero rows.
     */
    private List<HoneyUserBean> users = new ArrayList<>();
    private View headerView;
    /**
     * halfScreenWidth, nameWidth and tagWidth are scratch values for the nickname width cap,
     * recomputed on every bind rather than kept per row.
     */
    private float halfScreenWidth = 0;
    private float nameWidth = 0;
    private float tagWidth = 0;
    /**
     * Screen width in pixels, given through setUid; it is 0 until then, which also makes
     * halfScreenWidth 0.
     */
    private int screenWidth = 0;
    private Context context;

    private GirlBean girlBean;
    public HoneyListAdapter() {
        // Uses the application context to inflate rows and read resources.
        this.context = sfApplication.getAppContext();
    }


    /**
     * Only position 0 is redrawn here; the header only counts as a row while there is at least one
     * user.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the header and gets the one shared headerView; every other row inflates a
        // new item layout with no parent.
        if (headerView != null && viewType == 0) {
            return new HeaderViewHolder(headerView);
        } else {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_honey_list_item, null);
            return new UserViewHolder(layout);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a user row; with a header present, only position 0 is type 0.
        if (headerView == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Maps a holder back to its index in users by removing the header's slot: layout position 3
     * with a header is user index 2.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (headerView != null) {
            position -= 1;
        }
        return position;
    }

    /**
     * Stores the screen width that is later used to size nicknames, despite the parameter name.
     */
    public void setUid(int uid) {
        screenWidth = uid;
    }

    @Override
    public int getItemCount() {
        // No users means no rows at all, so the header stays hidden until data arrives; e.g. 5
        // users with a header give 6 rows.
        if (users == null || users.size() <= 0) {
            return 0;
        }
        if (headerView != null) {
            return users.size() + 1;
        } else {
            return users.size();
        }
    }

    public void setGirlBean(GirlBean bean) {
        girlBean = bean;
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    @Override
    public void onItems(List<HoneyUserBean> items) {
        users = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        // Converts the adapter position to a data index; for the header row this gives -1, which
        // the header branch never reads.
        if (headerView != null) {
            position = getDataPosition(holder);
        }

        if(holder instanceof HeaderViewHolder){
            HeaderViewHolder headerViewHolder= (HeaderViewHolder) holder;
            headerViewHolder.avatar.setIsVip(false);
            String header ="";
            // Normal-role accounts see the girl's beauty header, all others her plain header.
            if(AccountManager.getInstance().isNormalRole()){
                header = girlBean.getBeauty_header();
            }else{
                header = girlBean.getHeader();
            }
            headerViewHolder.avatar.setHeaderUrl(header);
            // Uses frame type 1 with the beauty-star value when a frame exists; otherwise (-1, -1)
            // is passed, the value this code uses for no frame.
            if(girlBean.getU_ext() != null) {
                if (girlBean.getU_ext().getBiankuang() != null) {
                    headerViewHolder.avatar.setRanking(1, girlBean.getU_ext().getBiankuang().getBeauty_star_beauty_biankuang());
                } else {
                    headerViewHolder.avatar.setRanking(-1, -1);
                }
            }else {
                headerViewHolder.avatar.setRanking(-1, -1);
            }
            headerViewHolder.nicknameText.setText(girlBean.getNickname());
            headerViewHolder.meilizhiText.setText(girlBean.getGold());

        }else if(holder instanceof UserViewHolder){
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            int rankPosition = position;
            int rankNum = 0;
            // Indexes 0 to 2 get a rank drawable above the number and a rank color. E.g. index 0
            // shows "1" with its drawable, while index 5 shows "6" in black with no drawable. Both
            // branches set all three properties, so a recycled row never keeps another rank's
            // look.
            if(position<3&&position>=0){
                Drawable drawable = context.getResources().getDrawable(LevelUtils.getRankDrawable(rankPosition));
                // setCompoundDrawables uses the bounds set here; the width is the intrinsic width
                // and the height is the drawable's minimum height.
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getMinimumHeight());
                userViewHolder.rankText.setCompoundDrawables(null,drawable,null,null);
                rankNum = rankPosition+1;
                userViewHolder.rankText.setText(""+rankNum);
                userViewHolder.rankText.setTextColor(context.getResources().getColor(LevelUtils.getRankColor(rankPosition)));
            }else{
                rankNum = position+1;
                userViewHolder.rankText.setCompoundDrawables(null,null,null,null);
                userViewHolder.rankText.setText(""+rankNum);
                userViewHolder.rankText.setTextColor(context.getResources().getColor(R.color.black));
            }

            userViewHolder.avatar.setHeaderUrl(users.get(position).getHeader());
            // User rows use frame type 0 with the user-star value; a missing U_ext or frame gives
            // (-1, -1).
            if(users.get(position).getU_ext() != null) {
                if (users.get(position).getU_ext().getBiankuang() != null) {
                    userViewHolder.avatar.setRanking(0,users.get(position).getU_ext().getBiankuang().getUser_star_beauty_biankuang());
                } else {
                    userViewHolder.avatar.setRanking(-1, -1);
                }
            }else {
                userViewHolder.avatar.setRanking(-1, -1);
            }

            int default_level_icon;
            // Role 0 looks up a user level icon and any other role a beauty level icon; an icon id
            // of 0 hides the view.
            if (users.get(position).getRole() == 0) {
                default_level_icon = LevelUtils.getUserLevelIcon(users.get(position).getLevel());
            } else {
                default_level_icon = LevelUtils.getBeautyLevelIcon(users.get(position).getLevel());
            }
            if (default_level_icon == 0) {
                userViewHolder.levelIcon.setVisibility(View.GONE);
            } else {
                userViewHolder.levelIcon.setVisibility(View.VISIBLE);
                userViewHolder.levelIcon.setImageResource(default_level_icon);
            }

            if (users.get(position).getSvip() == 1) {
                userViewHolder.avatar.setIsVip(true);
            } else {
                userViewHolder.avatar.setIsVip(false);
            }
            // The car and ID badges show only for status 3; any other status, or a null object,
            // hides them.
            if (users.get(position).getCar_id() != null && users.get(position).getCar_id().getStatus() == 3) {
                userViewHolder.carIcon.setVisibility(View.VISIBLE);
            } else {
                userViewHolder.carIcon.setVisibility(View.GONE);
            }
            if(users.get(position).getId_card() != null && users.get(position).getId_card().getStatus() == 3){
                userViewHolder.idAuthIcon.setVisibility(View.VISIBLE);
            }else{
                userViewHolder.idAuthIcon.setVisibility(View.GONE);
            }
            LevelImageBinder.bindQinmiLevel(userViewHolder.honeyIcon, users.get(position).getQinmi_data());
            userViewHolder.honeyNumText.setText(Integer.toString(users.get(position).getHoney_num()));
            userViewHolder.nicknameText.setText(""+users.get(position).getNickname());
            // Limit the nickname width so that nickname plus tags fit in half the screen
            int  w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Both layouts are measured with an unspecified width spec, which gives the width
            // their content wants; a height spec of 0 is also unspecified mode.
            userViewHolder.userTagLayout.measure(w,0);
            tagWidth = userViewHolder.userTagLayout.getMeasuredWidth();
            userViewHolder.nicknameLayout.measure(w,0);
            nameWidth = userViewHolder.nicknameLayout.getMeasuredWidth();
            // screenWidth is an int, so it is halved with integer division before widening to
            // float; e.g. 1081 gives 540.
            halfScreenWidth = screenWidth/2;
            ViewGroup.LayoutParams params= userViewHolder.nicknameLayout.getLayoutParams();
            // If the name plus the tags are wider than half the screen, the name is narrowed to
            // fit with a 10-pixel margin. With width 1080, name 400 and tags 200, the sum 600
            // exceeds 540, so the name gets 540 − 200 − 10 = 330. Otherwise the name keeps its
            // measured width.
            if(nameWidth+tagWidth > halfScreenWidth){
                nameWidth = halfScreenWidth -tagWidth -10;
                params.width = (int) nameWidth;
            }else{
                params.width = userViewHolder.nicknameLayout.getMeasuredWidth();
            }
        }
    }
}
