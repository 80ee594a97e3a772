/*
 * Lets the user pick up to three tags in each of two groups, like tags and topic tags, with tags
 * named in the intent selected in advance. Like tags load first, and their arrival in onTagsLoaded
 * starts the topic load, so the two loads run one after the other. Listener classes on each layout
 * save through access$7600 to saveSelectedTags, which turns the chosen indexes into a comma-joined
 * id list and sends it with TalkTagSetRequest. Requests still loading are cancelled in onDestroy.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.function.account.bean.TalkTagBean;
import com.zenvidor.hongyan.android.function.account.request.TalkTagPeekRequest;
import com.zenvidor.hongyan.android.function.account.request.TalkTagSetRequest;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class TalkTagSelectActivity extends SystemBarTintActivity {

    /**
     * Holds this activity, set in onCreate.
     */
    Context context;
    /**
     * Type codes sent to the requests and callbacks and used to pick which group a result fills.
     */
    public static int TYPE_LIKE_TAG = 1;
    public static int TYPE_TALK_TAG = 2;
    private SimpleActionBar actionBar;

    TagFlowLayout likeTagLayout;
    TagFlowLayout topicTagLayout;
    TextView likeTitleView;
    TextView topicTitleView;

    Set<Integer> likeSelectedIndexes = null;
    Set<Integer> topicSelectedIndexes = null;

    /**
     * Loaded tag lists per group, set in onTagsLoaded.
     */
    List<TalkTagBean> likeTags = null;
    List<TalkTagBean> topicTags = null;

    /**
     * Each call to loadTags replaces this with a new request.
     */
    private TalkTagPeekRequest likeRequest;
    /**
     * Each save replaces this with a new request.
     */
    private TalkTagSetRequest topicRequest;

    /**
     * Labels from the intent, used for selecting tags in advance; saveSelectedTags replaces them
     * with the newly saved contents.
     */
    String[] likeLabels;
    String[] talkLabels;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_talk_tag_select);
        context = this;
        // Either extra may be absent; a null array skips the advance selection for that group.
        likeLabels = getIntent().getStringArrayExtra("INTENT_LIKE_LABEL");
        talkLabels = getIntent().getStringArrayExtra("INTENT_TALK_LABEL");
        initView();
        // Only like tags are requested here; topic tags are requested from onTagsLoaded.
        loadTags(TYPE_LIKE_TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests that are still loading are cancelled.
        if (likeRequest != null && likeRequest.isLoading()) {
            likeRequest.cancel();
        }
        if (topicRequest != null && topicRequest.isLoading()) {
            topicRequest.cancel();
        }
    }

    // Accessor used by the listener classes to save the selected tags
    static void access$7600(TalkTagSelectActivity activity, int type, List indexList, List tagList) {
        // Forwards the arguments unchanged; the raw lists go in unchecked as List<Integer> and
        // List<TalkTagBean>.
        activity.saveSelectedTags(type, indexList, tagList);
    }

    private void initView() {
        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(R.string.title_jobselect);
        // This second call replaces the title set just above, so the talk-tag title is the one
        // shown.
        actionBar.setTitle(R.string.title_talk_tag);
        // Finish starts greyed; updateMenuEnabled(false) below rebuilds it and also disables its
        // view.
        actionBar.addTextMenuItem(getString(R.string.finish), R.id.menu_complete, R.color.menu_item_black_unable_color);

        likeTagLayout = (TagFlowLayout) findViewById(R.id.fly_tag_oppsex_like);
        topicTagLayout = (TagFlowLayout) findViewById(R.id.fly_tag_topic);
        likeTitleView = (TextView) findViewById(R.id.tv_title_oppsex_like);
        topicTitleView = (TextView) findViewById(R.id.tv_title_topic_goodat);

        updateMenuEnabled(false);
        actionBar.setOnMenuItemClickListener(new TalkTagSelectConfirmListener(this));
        likeTagLayout.setOnTagClickListener(new TalkTagClickListener(this));
        likeTagLayout.setOnSelectListener(new TalkTagSelectionListener(this));
        topicTagLayout.setOnTagClickListener(new TalkTagClickListener2(this));
        topicTagLayout.setOnSelectListener(new TalkTagSelectListener(this));
    }

    /**
     * The finish item is rebuilt, not recoloured: the item at index 0 is removed, a new one is
     * added in the matching colour, and the view found by menu_complete is enabled or disabled.
     * This depends on finish being the menu item at index 0.
     */
    final void updateMenuEnabled(boolean enabled) {
        if (enabled) {
            actionBar.removeMenuItem(0);
            actionBar.addTextMenuItem(getString(R.string.finish), R.id.menu_complete, R.color.primary_text_color);
            findViewById(R.id.menu_complete).setEnabled(true);
        } else {
            actionBar.removeMenuItem(0);
            actionBar.addTextMenuItem(getString(R.string.finish), R.id.menu_complete, R.color.menu_item_black_unable_color);
            findViewById(R.id.menu_complete).setEnabled(false);
        }
    }

    /**
     * The type goes to both the request and its callback, so onTagsLoaded knows which group the
     * result fills.
     */
    private void loadTags(int type) {
        likeRequest = new TalkTagPeekRequest(type, new TalkTagLoadCallback(this, type));
        if (!likeRequest.isLoading()) {
            likeRequest.get2();
        }
    }

    /**
     * Plain launch; the caller gets no result back.
     */
    public static void start(Context context, String[] likeLabel, String[] talkLabel) {
        Intent intent = new Intent(context, TalkTagSelectActivity.class);
        intent.putExtra("INTENT_LIKE_LABEL", likeLabel);
        intent.putExtra("INTENT_TALK_LABEL", talkLabel);
        context.startActivity(intent);
    }

    /**
     * Same extras, but the caller's onActivityResult is called with requestCode when this screen
     * ends.
     */
    public static void startForResult(Activity activity, String[] likeLabel, String[] talkLabel, int requestCode) {
        Intent intent = new Intent(activity, TalkTagSelectActivity.class);
        intent.putExtra("INTENT_LIKE_LABEL", likeLabel);
        intent.putExtra("INTENT_TALK_LABEL", talkLabel);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Called once for each loaded group. A like result first starts the topic load, then fills the
     * like layout with a limit of three, selects tags whose content equals a passed label and puts
     * the selected count in the title. A topic result does the same for the topic layout and
     * starts nothing more.
     */
    final void onTagsLoaded(int type, List<TalkTagBean> result) {
        if (type == TYPE_LIKE_TAG) {
            // This is the only place the topic load is started.
            loadTags(TalkTagSelectActivity.TYPE_TALK_TAG);
            likeTags = result;
            TagAdapter<TalkTagBean> adapter = new TagSelectAdapter(this, result);
            likeTagLayout.setMaxSelectCount(3);
            likeTagLayout.setAdapter(adapter);

            //如果上次有选取的标签，进行回显
            String[] labels = likeLabels;
            // Every label is compared with every bean, and setSelectedList is called with the
            // index of each bean whose content matches; labels with no match are skipped. Example:
            // labels ["A","C"] over beans [A,B,C] make the calls setSelectedList(0) and then
            // setSelectedList(2).
            if (labels != null && labels.length > 0) {
                for (String label : labels) {
                    int index = 0;
                    for (TalkTagBean bean : result) {
                        if (bean.getContent().equals(label)) {
                            adapter.setSelectedList(index);
                        }
                        index++;
                    }
                }
            }

            // The count is read back from the layout after the advance selection and formatted
            // into the title string.
            likeTitleView.setText(getString(R.string.title_oppsex_like_num, likeTagLayout.getSelectedList().size()));
        } else if (type == TYPE_TALK_TAG) {
            topicTags = result;
            TagAdapter<TalkTagBean> adapter = new TagSelectAltAdapter(this, result);
            topicTagLayout.setMaxSelectCount(3);
            topicTagLayout.setAdapter(adapter);

            //如果上次有选取的标签，进行回显
            String[] labels = talkLabels;
            if (labels != null && labels.length > 0) {
                for (String label : labels) {
                    int index = 0;
                    for (TalkTagBean bean : result) {
                        if (bean.getContent().equals(label)) {
                            adapter.setSelectedList(index);
                        }
                        index++;
                    }
                }
            }

            topicTitleView.setText(getString(R.string.title_topic_good_at_num, topicTagLayout.getSelectedList().size()));
        }
    }

    /**
     * Does nothing unless both lists are non-empty, so a selection cleared to empty sends no
     * request. Every value in indexList must be a valid index into mTagList. The group's labels
     * are rebuilt from the chosen tags, and their ids are joined with commas in selection order.
     * Example: indexes [2,0] over tags with ids 7, 5 and 9 send "9,7".
     */
    void saveSelectedTags(int type, List<Integer> indexList, List<TalkTagBean> mTagList) {
        if (indexList != null && indexList.size() > 0 && mTagList != null && mTagList.size() > 0) {
            if (type == TYPE_LIKE_TAG) {
                // The array is replaced before the request is sent, so the kept labels change even
                // if the save later fails.
                likeLabels = new String[indexList.size()];
            } else {
                talkLabels = new String[indexList.size()];
            }

            StringBuilder tags = new StringBuilder();
            for (int i = 0; i < indexList.size(); i++) {
                String content = mTagList.get(indexList.get(i)).getContent();
                if (type == TYPE_LIKE_TAG) {
                    likeLabels[i] = content;
                } else {
                    talkLabels[i] = content;
                }
                // Each id is followed by a comma, so the string always ends with one trailing
                // comma.
                tags.append(mTagList.get(indexList.get(i)).getId() + ",");
            }

            String all = tags.toString();
            // The guard above makes sure at least one comma was appended, so the end index never
            // drops below zero.
            all = all.substring(0, all.length() - 1);

            // The callback is given the type so that it knows which group was saved.
            topicRequest = new TalkTagSetRequest(type, all, new TalkTagSelectCallback(this, type));
            if (!topicRequest.isLoading()) {
                topicRequest.get2();
            }
        }
    }

}
