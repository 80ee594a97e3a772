package com.zenvidor.hongyan.android.function.slash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.R;

/**
 * One intro page showing a full-screen picture.
 */
public class SlashFragment extends Fragment {
    private static final String KEY_BACKGROUND = "background_res";

    /**
     * Kept in the arguments so the page keeps its picture when the fragment is recreated.
     */
    public void setBackgroundRes(int resId) {
        // A new Bundle replaces any earlier arguments. Set it before the fragment is added, since
        // support fragments reject setArguments once active.
        Bundle args = new Bundle();
        args.putInt(KEY_BACKGROUND, resId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slash, container, false);
        // Without arguments the layout's own background stays. A missing key reads as 0, which
        // clears the background.
        if (getArguments() != null) {
            view.setBackgroundResource(getArguments().getInt(KEY_BACKGROUND));
        }
        return view;
    }
}
