package com.zenvidor.hongyan.android.function.onlineuser;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.infocard.InfoCard;
import com.zenvidor.hongyan.android.function.infocard.cards.FullInfoCard;
import com.zenvidor.hongyan.android.function.infocard.cards.QuickInfoCard;
import com.zenvidor.hongyan.android.function.voicechat.RoomDetailListener;
import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Second page of a voice chat room: the people in the room, pulled down to reload.
 */
public class OnlineUserFragment extends BaseFragment implements RoomDetailListener, BaseRequest.ResponseListener<OnlineUserBean> {

    PtrFrameLayout ptrLayout;
    OnlineUserRequest request;
    private OnlineUserAdapter2 adapter;
    private InfoCard infoCard;
    private int roomId;

    /**
     * The room id travels in the arguments, so it is still there when the system recreates the
     * fragment.
     */
    public static OnlineUserFragment newInstance(int roomId) {
        OnlineUserFragment fragment = new OnlineUserFragment();
        Bundle args = new Bundle();
        args.putInt("room_id", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_user_disc, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the room id falls back to 0.
        roomId = getArguments() != null ? getArguments().getInt("room_id") : 0;
        ptrLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_online_user);
        ptrLayout.setPtrHandler(new OnlineUserRefreshHandler(this));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_online_user);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OnlineUserAdapter2(getActivity());
        adapter.setOnUserClickListener(new UserItemClickListener(this));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.iv_online_user_back).setOnClickListener(new ChatRoomCloseListener(this));
        // The room id is sent as text.
        request = new OnlineUserRequest(this, String.valueOf(roomId));
        request.get2();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps a late answer from reaching a torn-down view. The info card is
        // dismissed together with the view it hangs under.
        if (request != null) {
            request.cancel();
        }
        if (infoCard != null) {
            infoCard.dismiss();
        }
    }

    @Override
    public void onRoomDetail(ChatRoomDetailBean roomDetailBean) {
        // Another room reloads the list.
        if (roomDetailBean != null && roomDetailBean.getRoom_id() != roomId && request != null) {
            // A null detail, the same room, or no request yet (before onViewCreated) leaves the
            // list as it is. The old request is cancelled so its answer cannot overwrite the new
            // room's list.
            roomId = roomDetailBean.getRoom_id();
            request.cancel();
            request = new OnlineUserRequest(this, String.valueOf(roomId));
            request.get2();
        }
    }

    @Override
    public void onSuccess(OnlineUserBean bean) {
        if (adapter != null) {
            adapter.setUsers(bean.getData());
        }
        if (ptrLayout != null) {
            // The same runnable is posted on error too, so success and failure end the refresh
            // alike.
            ptrLayout.post(new RefreshRunnable(this));
        }
    }

    @Override
    public void onError2(RequestError requestError) {
        // The server's error message is shown as it comes.
        ToastUtils.showToast(requestError.getMessage());
        if (ptrLayout != null) {
            ptrLayout.post(new RefreshRunnable(this));
        }
    }

    /**
     * Shows the card of a person under the clicked view: a short card for users, a full one for
     * the others.
     */
    final void showUserDetail(View view, OnlineUserBean.UserBean bean) {
        // Only one card is open at a time, so the old one is dismissed before the field is
        // replaced.
        if (infoCard != null) {
            infoCard.dismiss();
        }
        // Role 0 gets the short card. Every other role, including values not listed in UserBean,
        // gets the full one.
        infoCard = bean.getRole() == 0 ? new QuickInfoCard(getActivity()) : new FullInfoCard(getActivity());
        infoCard.putExtra("user_icon", bean.getAvatar());
        infoCard.putExtra("user_name", bean.getNickname());
        infoCard.putExtra("user_id", bean.getUid());
        // This is the current room id, which onRoomDetail may have changed since the list loaded.
        infoCard.putExtra("room_id", roomId);
        infoCard.build();
        infoCard.showAsDropDown(view);
    }
}
