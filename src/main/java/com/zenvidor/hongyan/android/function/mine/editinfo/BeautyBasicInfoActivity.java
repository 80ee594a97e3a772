/*
 * Shows the basic profile fields of a GirlBean received as the "girlBean" extra and lets each row
 * open an editor. onCreate reads the bean, finds the views, binds one shared click listener to six
 * rows and fills the texts, in that order, because refreshInfo needs both the bean and the views.
 * Results come back through onActivityResult: request 200 carries measurements, 201 carries a
 * hobby list and 202 carries a job. Each result updates both the shown text and the bean, so the
 * bean in memory stays in step with the screen.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class BeautyBasicInfoActivity extends SystemBarTintActivity {
    Context context;

    private ScrollView contentScroll;
    private LinearLayout sanweiLayout;
    private TextView sanweiText;
    private LinearLayout interestLayout;
    private TextView interestText;
    private LinearLayout cityLayout;
    TextView cityText;
    private LinearLayout jobLayout;
    private TextView jobText;
    private RelativeLayout heightLayout;
    TextView heightText;
    private RelativeLayout ageLayout;
    TextView ageText;
    private SimpleActionBar actionBar;

    GirlBean girlBean;
    /**
     * A single listener instance serves all six rows bound in bindClickListeners.
     */
    private View.OnClickListener clickListener = new BeautyClickListener(this);

    private void initView() {
        context = this;
        contentScroll = (ScrollView) findViewById(R.id.scrollView_content);
        sanweiLayout = (LinearLayout) findViewById(R.id.rl_sanwei);
        sanweiText = (TextView) findViewById(R.id.tv_sanwei);
        interestLayout = (LinearLayout) findViewById(R.id.rl_interest);
        interestText = (TextView) findViewById(R.id.tv_interest);
        cityLayout = (LinearLayout) findViewById(R.id.rl_city);
        cityText = (TextView) findViewById(R.id.tv_city);
        jobLayout = (LinearLayout) findViewById(R.id.rl_job);
        jobText = (TextView) findViewById(R.id.tv_job);
        heightLayout = (RelativeLayout) findViewById(R.id.rl_height);
        heightText = (TextView) findViewById(R.id.tv_height);
        ageLayout = (RelativeLayout) findViewById(R.id.rl_age);
        ageText = (TextView) findViewById(R.id.tv_age);

        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(getString(R.string.title_basic_info));
        actionBar.setOnBackClickListener(new FinishClickListener(this));
    }

    private void bindClickListeners() {
        ageLayout.setOnClickListener(clickListener);
        heightLayout.setOnClickListener(clickListener);
        cityLayout.setOnClickListener(clickListener);
        jobLayout.setOnClickListener(clickListener);
        interestLayout.setOnClickListener(clickListener);
        sanweiLayout.setOnClickListener(clickListener);
    }

    private void refreshInfo() {
        // The age comes from the str_age format string, followed by a space and the zodiac sign.
        ageText.setText(getString(R.string.str_age, String.valueOf(girlBean.getAge())) + " " + girlBean.getZodiac_sign());
        heightText.setText(getString(R.string.str_height, String.valueOf(girlBean.getHeight())));
        jobText.setText(girlBean.getJob());
        cityText.setText(girlBean.getCity());
        String hobbyStr = "";
        // Hobbies are joined with a trailing space, so ["a","b"] becomes "a b ". An empty list
        // gives "".
        for (int i = 0; i < girlBean.getHobby().size(); i++) {
            hobbyStr += girlBean.getHobby().get(i).toString() + " ";
        }
        interestText.setText(hobbyStr);
        // The initial text comes from getWHB, while a later edit under request 200 shows the
        // values joined with dashes.
        sanweiText.setText(girlBean.getWHB());
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 200:
                if (resultCode == RESULT_OK) {
                    // The "whb" extra must hold at least three entries: index 0 waist, 1 hip, 2
                    // bust. For example {"60","90","85"} shows "60-90-85".
                    String[] whb = data.getStringArrayExtra("whb");
                    String wstr = whb[0] + "-" + whb[1] + "-" + whb[2];
                    sanweiText.setText(wstr);

                    girlBean.setWaist(whb[0]);
                    girlBean.setHip(whb[1]);
                    girlBean.setBust(whb[2]);
                }
                break;
            case 201:
                if (resultCode == RESULT_OK) {
                    String[] hobbySelectedList;
                    // The list extra is read once for the array and once for its size, so the
                    // array length matches the list.
                    hobbySelectedList = data.getStringArrayListExtra("selectlist").toArray(
                            new String[data.getStringArrayListExtra("selectlist").size()]);

                    String str = "";
                    for (int i = 0; i < hobbySelectedList.length; i++) {
                        str += hobbySelectedList[i] + " ";
                    }
                    // The bean keeps the list from the extra, not the joined display string.
                    girlBean.setHobby(data.getStringArrayListExtra("selectlist"));

                    interestText.setText(str);
                }
                break;
            case 202:
                if (resultCode == RESULT_OK) {
                    String jobStr = data.getStringExtra("job");
                    jobText.setText(jobStr);
                    girlBean.setJob(jobStr);

                }
                break;
            // Any other request code, and any result that is not RESULT_OK, leaves the bean and
            // texts unchanged.
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_basic_info);
        // The extra must be present and non-null, because refreshInfo dereferences the bean with
        // no check.
        girlBean = (GirlBean) getIntent().getSerializableExtra("girlBean");
        initView();
        bindClickListeners();
        refreshInfo();
    }
}
