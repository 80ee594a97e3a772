/*
 * Interest selection screen: it posts for the full hobby list, shows it in a TagFlowLayout limited
 * to five selections, and saves the chosen tags. setupTagAdapter binds a loaded list and
 * preselects the tags named in the intent's "hobbys" array by turning those names into list
 * indexes. submitHobbies turns selectedIndexes back into index strings and labels for the update
 * request. It reads allHobbies, which this class never assigns, and selectedIndexes, which stays
 * null unless preselection ran, so both must be set before saving.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.mine.api.KeyValuesRequest;
import com.zenvidor.hongyan.android.function.mine.api.StringListRequest;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InterestSelectActivity extends SystemBarTintActivity {
    List<String> allHobbies = null;
    Context context;
    ProgressBar loadingBar;
    TextView finishMenu;
    Set<Integer> selectedIndexes = null;
    TagFlowLayout tagLayout;
    private SimpleActionBar actionBar;
    private TagAdapter<String> tagAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_select);
        initViews();
        loadHobbies();
    }

    private void loadHobbies() {
        new StringListRequest(ApiUrls.apiUrl("user_hobby"), new InterestTagsLoadCallback(this)).post();
    }

    private void initViews() {
        this.context = this;
        this.actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        this.actionBar.setTitle(R.string.title_interestselect);
        this.actionBar.clearMenu();
        this.actionBar.addColoredMenuItem(getString(R.string.finish), R.id.menu_save, R.color.menu_item_unable_color);
        this.finishMenu = (TextView) findViewById(R.id.menu_save);
        this.finishMenu.setEnabled(false);
        this.actionBar.addMenuItem(getString(R.string.cancel), R.id.menu_cancel);
        this.actionBar.setOnMenuItemClickListener(new InterestMenuClickListener(this));
        this.tagLayout = (TagFlowLayout) findViewById(R.id.tag_flowlayout);
        this.tagLayout.setMaxSelectCount(5);
        this.tagLayout.setOnSelectListener(new InterestSelectListener(this));
        this.tagLayout.setOnTagClickListener(new InterestTagClickListener(this));
        this.loadingBar = (ProgressBar) findViewById(R.id.loading);
    }

    void setupTagAdapter(List<String> hobbies) {
        this.tagAdapter = new InterestTagAdapter(this, hobbies);
        this.tagLayout.setAdapter(this.tagAdapter);
        // Only a non-empty "hobbys" extra triggers preselection; otherwise selectedIndexes keeps
        // its current value.
        if (getIntent().getStringArrayExtra("hobbys") != null && getIntent().getStringArrayExtra("hobbys").length > 0) {
            this.selectedIndexes = findSelectedIndexes(hobbies, getIntent().getStringArrayExtra("hobbys"));
            this.tagAdapter.setSelectedList(this.selectedIndexes);
        }
    }

    /**
     * Collects every list index whose text equals one of the user's hobbies, comparing by equals.
     * Unknown names are ignored and repeats collapse in the set; for example, list [a, b, c] with
     * hobbies [c, x, c] gives {2}.
     */
    final Set<Integer> findSelectedIndexes(List<String> allHobbies, String[] userHobbies) {
        Set<Integer> selectedIndexes = new HashSet<>();
        for (int i = 0; i < userHobbies.length; i++) {
            for (int j = 0; j < allHobbies.size(); j++) {
                if (((String) allHobbies.get(j)).equals(userHobbies[i])) {
                    selectedIndexes.add(Integer.valueOf(j));
                }
            }
        }
        return selectedIndexes;
    }

    final void submitHobbies() {
        this.loadingBar.setVisibility(View.VISIBLE);
        List<String> selectedIndexStrings = new ArrayList<>();
        ArrayList<String> selectedLabels = new ArrayList<>();
        // Each index is sent as its decimal string, and its label is collected for the save
        // callback; order follows the HashSet, not the list.
        for (Object intString : this.selectedIndexes) {
            int i = Integer.valueOf(intString.toString()).intValue();
            selectedIndexStrings.add(String.valueOf(i));
            selectedLabels.add(this.allHobbies.get(i));
        }
        String[] keys = (String[]) selectedIndexStrings.toArray(new String[selectedIndexStrings.size()]);
        // Normal-role accounts use the updateuser API path; other accounts use buildUrl with
        // updateinfo.
        String url = AccountManager.getInstance().isNormalRole() ? ApiUrls.apiUrl("updateuser") : ApiUrls.buildUrl("updateinfo");
        new KeyValuesRequest(url, "hobby", keys, new InterestSaveCallback(this, selectedLabels)).fetch();
    }
}
