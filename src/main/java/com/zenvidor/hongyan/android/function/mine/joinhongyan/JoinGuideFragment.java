/*
 * First step of the join flow. It inflates the guide layout and, once the view exists, wires its
 * next button to NextStepClickListener with this fragment. stepListener is set only when the host
 * implements JoinStepListener and otherwise stays null.
 */
package com.zenvidor.hongyan.android.function.mine.joinhongyan;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;

public class JoinGuideFragment extends BaseFragment {

    JoinStepListener stepListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof JoinStepListener) {
            stepListener = (JoinStepListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_join_guide, container, false);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Wired here because the button only exists once onCreateView has returned the inflated
        // layout.
        view.findViewById(R.id.next_step_btn).setOnClickListener(new NextStepClickListener(this));
    }
}
