/*
 * Job picker screen: it posts for the job list of type "user", shows it in a grid with the job
 * from the "user_job" extra marked as selected, and saves the choice. Grid clicks and menu actions
 * go to listeners in the same package. selectedIndex holds the zero-based grid position, and
 * submitJob sends it one-based to the account-specific update URL.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.audioplay.CommentDraftCache;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.mine.adapter.JobTagAdapter;
import com.zenvidor.hongyan.android.function.mine.api.KeyValuesRequest;
import com.zenvidor.hongyan.android.function.mine.api.TypeListRequest;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.util.List;

public class JobSelectActivity extends SystemBarTintActivity {
    private final String TAG = JobSelectActivity.class.getSimpleName();
    JobTagAdapter jobAdapter;
    GridView gridView;
    List<String> jobs;
    TextView finishMenu;
    /**
     * -1 means nothing has been chosen yet; submitJob would then send "0".
     */
    int selectedIndex = -1;
    private SimpleActionBar actionBar;
    private String initialJob = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobselect);
        // Read before initViews, because the adapter preselection there uses it.
        this.initialJob = getIntent().getStringExtra("user_job");
        initViews();
        loadJobs();
    }

    private void loadJobs() {
        new TypeListRequest(ApiUrls.apiUrl("cfg/jobs"), "user", new JobSelectCallback(this)).post();
    }

    private void initViews() {
        this.actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        this.actionBar.setTitle(R.string.title_jobselect);
        this.actionBar.addColoredMenuItem(getString(R.string.finish), R.id.menu_save, R.color.menu_item_black_unable_color);
        this.finishMenu = (TextView) findViewById(R.id.menu_save);
        this.finishMenu.setEnabled(false);
        this.actionBar.addMenuItem(getString(R.string.cancel), R.id.menu_cancel);
        this.actionBar.setOnMenuItemClickListener(new JobMenuClickListener(this));
        this.jobAdapter = new JobTagAdapter(this);
        if (this.initialJob != null) {
            this.jobAdapter.setSelectedItem(this.initialJob);
        }
        this.gridView = (GridView) findViewById(R.id.job_gridview);
        this.gridView.setOnItemClickListener(new JobSelectItemClickListener(this));
    }

    final void submitJob() {
        String url = AccountManager.getInstance().isNormalRole() ? ApiUrls.apiUrl("updateuser") : ApiUrls.buildUrl("updateinfo");
        // The saved value is the position plus one; for example, grid position 2 is sent as "3".
        new KeyValuesRequest(url, "job", String.valueOf(this.selectedIndex + 1), new JobSaveCallback(this)).fetch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this screen sets the comment draft cache's maximum count to -1.
        CommentDraftCache.getInstance(this).setMaxCount(-1);
    }
}
