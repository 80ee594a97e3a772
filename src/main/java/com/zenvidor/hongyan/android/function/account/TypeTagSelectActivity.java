/*
 * Lets the user pick up to three talk tags in a flow layout, then submits the chosen tag ids.
 * onCreate clears the first-login preference, wires the views and listeners, and loads the
 * TYPE_SELECT tag list. TalkTagLoadCallback hands the loaded tags to bindTags. bindTags adopts
 * pendingType as the active type, keeps the list in firstTags or registerTags, and preselects the
 * middle tag. The click, select and save callbacks all hold this activity and use its
 * package-visible fields and submitTags.
 */
package com.zenvidor.hongyan.android.function.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.account.bean.TalkTagBean;
import com.zenvidor.hongyan.android.function.account.request.TalkTagPeekRequest;
import com.zenvidor.hongyan.android.function.account.request.TalkTagSetRequest;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TypeTagSelectActivity extends SystemBarTintActivity {
    /**
     * Public, static and non-final, so any code can reassign these two values. They are compared
     * against pendingType and type.
     */
    public static int TYPE_SELECT = 1;
    public static int TYPE_REGISTER = 2;
    private TextView skipButton;
    Button nextButton;
    TagFlowLayout tagLayout;
    private TextView titleText;
    private ImageView typeIcon;
    View loadingView;
    Context context;
    int type;
    private TalkTagPeekRequest tagLoader;
    private TalkTagSetRequest tagSubmitter;
    List<TalkTagBean> firstTags;
    List<TalkTagBean> registerTags;
    private TagAdapter<TalkTagBean> tagAdapter = null;
    /**
     * Tag positions chosen by the user, filled by the listener classes and passed to submitTags.
     */
    Set<Integer> selectedPositions = new HashSet<>();
    private View.OnClickListener clickListener = new TagSubmitClickListener(this);
    /**
     * Type of the most recent loadTags call. type only takes this value once bindTags runs, so
     * type lags behind until tags arrive.
     */
    private int pendingType;

    /**
     * Records the requested type; bindTags adopts it once tags arrive and uses it to decide which
     * list to keep and which texts to show.
     */
    final void loadTags(int type) {
        this.pendingType = type;
        loadingView.setVisibility(View.VISIBLE);
        this.tagLoader = new TalkTagPeekRequest(type, new TalkTagLoadCallback(this));
        // A fresh request object is built on each call, so this check looks only at the new
        // instance.
        if (!this.tagLoader.isLoading()) {
            this.tagLoader.get2();
        }
    }

    private void initView() {
        skipButton = (TextView) findViewById(R.id.btn_jump);
        nextButton = (Button) findViewById(R.id.btn_next);
        tagLayout = (TagFlowLayout) findViewById(R.id.fly_tag);
        titleText = (TextView) findViewById(R.id.tv_title);
        typeIcon = (ImageView) findViewById(R.id.iv_type_tag);
        // The next button starts grey and disabled, and bindTags enables it once tags are shown.
        nextButton.setBackgroundColor(getResources().getColor(R.color.gray_text_color));
        nextButton.setEnabled(false);
        loadingView = findViewById(R.id.loading);
    }

    private void bindListeners() {
        skipButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        tagLayout.setOnSelectListener(new TagSelectChangeListener(this));
        tagLayout.setOnTagClickListener(new TagClickListener(this));
    }

    private void setRegisterTexts() {
        typeIcon.setImageResource(R.drawable.type_tag_message);
        titleText.setText(R.string.title_topic_interest);
        nextButton.setText(R.string.title_finish_goto_talk);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Clears the first-login flag as soon as this screen is created, before any tags load or
        // any choice is made.
        DeskPrefs.open(this).setFirstLogin(false);
        this.setContentView(R.layout.activity_type_tag_select);
        this.context = this;
        this.initView();
        this.bindListeners();
        this.loadTags(TYPE_SELECT);
    }


    void bindTags(List<TalkTagBean> tags) {
        this.type = pendingType;
        if (type == TYPE_SELECT) {
            this.firstTags = tags;
        } else {
            this.registerTags = tags;
        }
        tagLayout.setMaxSelectCount(3);
        tagAdapter = new TalkTagAdapter(this, tags);
        tagLayout.setAdapter(tagAdapter);
        // Preselects the middle position by integer division. With 7 tags, 7/2 = 3, so the fourth
        // tag starts selected. With 1 tag, index 0 is selected.
        tagAdapter.setSelectedList(new int[]{tags.size() / 2});
        // Swaps the grey disabled look for the selector drawable and enables the button now that a
        // tag is selected.
        nextButton.setBackgroundResource(R.drawable.app_btn_selector_new);
        nextButton.setEnabled(true);
        // Texts change only for the register type. The select type keeps the layout's default
        // title and button text.
        if (type == TYPE_REGISTER) {
            setRegisterTexts();
        }
    }

    final void submitTags(Set<Integer> selectedPositions, int type, List<TalkTagBean> tags) {
        // A null or empty selection does nothing, leaving the button state unchanged.
        if (selectedPositions == null || selectedPositions.size() <= 0) {
            return;
        }
        // Disabled before the request is sent so a second tap cannot submit again. TagSaveCallback
        // receives the type for the follow-up step.
        nextButton.setEnabled(false);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        Iterator<Integer> itor = selectedPositions.iterator();
        while (itor.hasNext()) {
            // Unboxes the position and looks up that tag's id. A HashSet gives no defined order,
            // so the ids may be joined in any order.
            i = Integer.valueOf(itor.next().toString());
            sb.append(tags.get(i).getId() + ",");
        }
        String tagSequence = sb.toString();
        // Removes the trailing comma. For positions {0, 2} with ids 5 and 9, the builder holds
        // "5,9," and this step yields "5,9". The early return above guarantees at least one
        // character.
        tagSequence = tagSequence.substring(0, tagSequence.length() - 1);
        this.tagSubmitter = new TalkTagSetRequest(type, tagSequence, new TagSaveCallback(this, type));
        if (!this.tagSubmitter.isLoading()) {
            this.tagSubmitter.get2();
        }
    }
}
