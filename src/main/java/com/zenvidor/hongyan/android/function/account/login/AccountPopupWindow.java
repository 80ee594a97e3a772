/*
 * Drop-down popup that lists the saved logins from DeskPrefs.getUserLogins, each stored as a map
 * from account to password. A row tap goes through AccountItemClickListener, which hands the pair
 * to the AccountSelectListener and closes the popup. A clear-icon tap goes through
 * AccountItemRemoveListener, which deletes the entry, saves the list back and informs the
 * listener. Both helpers read the listener, context and items fields directly, so those fields
 * must stay visible within the package.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.message.view.BasePopupWindow;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccountPopupWindow extends BasePopupWindow {

    private RecyclerView recyclerView;

    /**
     * Null until setListener is called; while it is null, row taps do nothing, though removals are
     * still saved.
     */
    AccountSelectListener listener;

    public AccountPopupWindow(Context context){
        super(context, R.layout.user_login_popupwindow_layout);
        this.setWidth(RecyclerView.LayoutParams.MATCH_PARENT);
        this.setHeight(RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView)contentView.findViewById(R.id.user_login_rv);
    }

    @Override
    protected void initListeners() {
        // initViews must already have found recyclerView, because this hook dereferences it.
        recyclerView.setAdapter(new AccountHistoryAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setListener(AccountSelectListener listener){
        this.listener = listener;
    }

    public interface AccountSelectListener{
        public void onAccountSelected(String account, String password);
        public void onAccountsChanged(List<Map<String, String>> items);
    }

    class AccountHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * Loaded once when the adapter is built; AccountItemRemoveListener edits this same list in
         * place before saving it.
         */
        List<Map<String, String>> items;

        public AccountHistoryAdapter(){
            items = DeskPrefs.open(context).getUserLogins();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(context).inflate(R.layout.user_login_item_layout, null);
            return new AccountViewHolder(root);
        }

        @Override
        public int getItemCount() {
            // At most 5 rows are shown: with 8 saved logins only the first 5 appear, while all 8
            // stay stored.
            return (items.size() > 5) ? 5 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Map<String, String> item = items.get(position);
            Iterator<String> ite = item.keySet().iterator();
            String key = null;
            String value = null;
            // The loop visits every key and keeps the last one, so a one-entry map yields its only
            // account and password; with more entries, only the last pair iterated is used.
            while(ite.hasNext()){
                key = ite.next();
                value = item.get(key);
            }
            AccountViewHolder theHolder = (AccountViewHolder)holder;
            // New listeners are built on every bind, so after notifyDataSetChanged each row holds
            // its current position again.
            theHolder.contentLayout.setOnClickListener(new AccountItemClickListener(AccountPopupWindow.this, this, key, value));
            theHolder.titleText.setText(key);
            theHolder.clearIcon.setOnClickListener(new AccountItemRemoveListener(AccountPopupWindow.this, this, position));
        }

        class AccountViewHolder extends RecyclerView.ViewHolder{

            private TextView titleText;
            private ImageView clearIcon;
            private LinearLayout contentLayout;


            public AccountViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView)itemView.findViewById(R.id.user_tv);
                clearIcon = (ImageView)itemView.findViewById(R.id.iv_clear_account);
                contentLayout = (LinearLayout)itemView.findViewById(R.id.content_ll);
            }
        }
    }
}
