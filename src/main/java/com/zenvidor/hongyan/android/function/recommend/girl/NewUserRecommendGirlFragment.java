/*
 * Shows up to six recommended users in a two-column grid for a new user. NewUserGirlRequest is
 * loaded once the view exists, and its callback hands the list to showUsers. That method wires the
 * buttons to a shared throttled listener and fills the title count. users keeps the full list,
 * while visibleUsers and lastIndex track the slice on screen for the package's click listener.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.component.GirlItemDecoration;
import com.zenvidor.hongyan.android.function.recommend.girl.adapter.NewUserGirlAdapter;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.NewUserRecommendGirlBean;
import com.zenvidor.hongyan.android.function.recommend.girl.request.NewUserGirlRequest;

import java.util.List;

public class NewUserRecommendGirlFragment extends BaseFragment {

    private TextView titleView;
    private TextView changeButton;
    private TextView sayHelloButton;
    RecyclerView recyclerView;

    private ThrottledClickListener clickListener = new NewUserRecommendClickListener(this);

    List<NewUserRecommendGirlBean> users;
    List<NewUserRecommendGirlBean> visibleUsers;

    NewUserGirlAdapter adapter;

    /**
     * Index within users of the last visible entry; showUsers sets it to the visible size minus
     * one.
     */
    int lastIndex = 0;
    private NewUserGirlRequest dataLoader;

    private void loadUsers() {
        dataLoader = new NewUserGirlRequest(new NewUserRecommendLoadCallback(this));
        dataLoader.get2();
    }

    /**
     * Does nothing once the fragment has no activity; otherwise it opens MainActivity and finishes
     * the host.
     */
    final void goToMain() {
        if (getActivity() != null) {
            MainActivity.start(getActivity());
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_newuser_recommend_girl, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.title);
        changeButton = view.findViewById(R.id.change_a_lot);
        sayHelloButton = view.findViewById(R.id.say_hello);
        recyclerView = view.findViewById(R.id.recylerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new GirlItemDecoration(getActivity()));
        recyclerView.addOnLayoutChangeListener(new NewUserItemSizeListener(this));
        loadUsers();
    }

    private void setTitleCount(int count) {
        titleView.setText(Html.fromHtml(getString(R.string.recommend_girl_for_you, count)));
    }

    /**
     * Click listeners are attached only here, so the buttons stay inert until data arrives.
     */
    void showUsers(List<NewUserRecommendGirlBean> dataList) {
        changeButton.setOnClickListener(clickListener);
        sayHelloButton.setOnClickListener(clickListener);
        this.users = dataList;
        // More than six users gives a six-item subList view backed by users, lastIndex 5 and a
        // visible change button. Exactly six shows all six with the button hidden, three gives
        // lastIndex 2, and an empty list gives lastIndex -1 and a title count of 0.
        if (this.users.size() >= 6) {
            visibleUsers = this.users.subList(0, 6);
        }else{
            visibleUsers = users;
        }
        lastIndex = visibleUsers.size() - 1;
        adapter = new NewUserGirlAdapter(getActivity(), visibleUsers);
        recyclerView.setAdapter(adapter);
        setTitleCount(visibleUsers.size());
        // INVISIBLE keeps the button's space in the layout, so the screen does not shift when
        // there is nothing to swap in.
        changeButton.setVisibility(this.users.size() > 6 ? View.VISIBLE : View.INVISIBLE);
    }
}
