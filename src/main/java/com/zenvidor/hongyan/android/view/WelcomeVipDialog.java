/*
 * Decides on each show call whether a welcome dialog appears and in which form, using values
 * stored in DeskPrefs. With no stored last login, it shows a sign-in variant only when the saved
 * sign-in belongs to the current account and is dated today. With a stored last login, it shows a
 * welcome-back variant only for non-VIP accounts whose last login fell on another day. Both
 * variants carry tappable spans that open PurchaseActivity and close the dialog. After either
 * branch, today is recorded as the last login.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.function.mine.view.BaseWidthDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WelcomeVipDialog extends BaseWidthDialog implements View.OnClickListener {


    private TextView congratulationText;
    private TextView threeText;
    private ImageView titleImage;
    private TextView subText;
    private Button closeButton;
    private TextView fourText;
    /**
     * Colour for the clickable spans, read from resources once in the constructor.
     */
    private int hintColor;


    /**
     * @param context 上下文
     */
    public WelcomeVipDialog(Context context) {
        super(context);
        // Not cancelable, so the back key does not close it; only the close button or a span tap
        // dismisses it.
        setCancelable(false);
        setContentView(R.layout.dialog_welcome_vip);

        hintColor = this.context.getResources().getColor(R.color.welcome_dialog_hint);
        congratulationText = (TextView) findViewById(R.id.tv_congratulation);
        threeText = (TextView) findViewById(R.id.tv_three);
        fourText = (TextView) findViewById(R.id.tv_four);
        titleImage = (ImageView) findViewById(R.id.iv_title);
        subText = (TextView) findViewById(R.id.tv_sub);
        closeButton = (Button) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            dismiss();
        }
    }

    @Override
    public void show() {
        String origin_login_time_firm = "yyyy-MM-dd";
        // SimpleDateFormat uses the default locale and time zone. The same pattern parses the
        // stored dates and writes the new last login, so both stay in one format.
        DateFormat df = new SimpleDateFormat(origin_login_time_firm);
        DeskPrefs deskPrefs = DeskPrefs.open(context);
        String lastLoginTime = deskPrefs.getString("last_login_time", "");
        String signId = deskPrefs.getString("sign_id", "");
        //保存的签到日期
        String signTime = deskPrefs.getString("sign_time", "");
        Date currentDate = new Date();
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(currentDate);

        // This branch can only run while last_login_time is empty, because the write at the end of
        // show fills that key.
        if (TextUtils.isEmpty(lastLoginTime)) {
            // Requires a stored sign-in whose id matches the current account's uid; if either key
            // is missing, no dialog is shown.
            if (!TextUtils.isEmpty(signId) && !TextUtils.isEmpty(signTime)
                    && signId.equals(AccountManager.getInstance().getAccountInfo().getUid())) {
                //如果签到日期为当天，则 congratulationText，titleImage进行签到弹窗显示
                try {
                    Date signDate = df.parse(signTime);
                    Calendar signCalendar = Calendar.getInstance();
                    signCalendar.setTime(signDate);
                    // Comparing the year, month and day fields ignores the time of day. Both sides
                    // use Calendar's zero-based month, so they compare correctly.
                    if (isSameDate(signCalendar.get(Calendar.YEAR), signCalendar.get(Calendar.MONTH), signCalendar.get(Calendar.DAY_OF_MONTH),
                            currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH))){
                        congratulationText.setVisibility(View.VISIBLE);
                        titleImage.setImageResource(R.drawable.bg_welcome_sign);
                        SpannableStringBuilder threeBuilder = new SpannableStringBuilder(context.getResources().getString(R.string.str_daily_welcome_two));
                        // The span covers characters 1 to 5 of the resource text, so the string
                        // must be at least six characters long or setSpan throws
                        // IndexOutOfBoundsException.
                        threeBuilder.setSpan(new ClickableVipSpan(hintColor), 1, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        threeText.setText(threeBuilder);
                        // LinkMovementMethod passes taps on the TextView to the ClickableSpan;
                        // without it the span is drawn but cannot be clicked.
                        threeText.setMovementMethod(LinkMovementMethod.getInstance());
                        
                        SpannableStringBuilder fourBuilder = new SpannableStringBuilder(context.getResources().getString(R.string.str_welcome_tips_five));
                        fourBuilder.setSpan(new ClickableVipSpan(hintColor), 1, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        fourText.setText(fourBuilder);
                        fourText.setMovementMethod(LinkMovementMethod.getInstance());
                        super.show();
                    }
                }catch (ParseException e1) {
                    // An unparseable sign-in date prints the trace and shows nothing, and
                    // last_login_time is still written below.
                    e1.printStackTrace();
                }
            }
        } else if (!AccountManager.getInstance().getAccountInfo().isVip()) {
            // Reached only when a last login is stored and the account is not VIP, so VIP accounts
            // never see the welcome-back variant.
            try {
                Date lastDate = df.parse(lastLoginTime);
                Calendar lastCalendar = Calendar.getInstance();
                lastCalendar.setTime(lastDate);
                // Shows the dialog only when the last login was on a different calendar day, so a
                // second call on the same day shows nothing.
                if (!isSameDate(lastCalendar.get(Calendar.YEAR), lastCalendar.get(Calendar.MONTH), lastCalendar.get(Calendar.DAY_OF_MONTH),
                        currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH))) {
                    //表示跨天
                    congratulationText.setVisibility(View.GONE);
                    titleImage.setImageResource(R.drawable.ic_welcome_back);
                    SpannableStringBuilder threeBuilder = new SpannableStringBuilder(context.getResources().getString(R.string.str_daily_welcome_two));
                    threeBuilder.setSpan(new ClickableVipSpan(hintColor), 1, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    threeText.setText(threeBuilder);
                    threeText.setMovementMethod(LinkMovementMethod.getInstance());
                    
                    SpannableStringBuilder fourBuilder = new SpannableStringBuilder(context.getResources().getString(R.string.str_daily_welcome_three));
                    fourBuilder.setSpan(new ClickableVipSpan(hintColor), 1, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    fourText.setText(fourBuilder);
                    fourText.setMovementMethod(LinkMovementMethod.getInstance());
                    // subText is set only in this variant; the sign-in variant keeps whatever text
                    // the layout provides.
                    subText.setText(context.getResources().getString(R.string.str_daily_welcome_one));
                    super.show();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // Runs after both branches and after parse failures, so the next call compares against
        // today.
        deskPrefs.getEditor().putString("last_login_time", df.format(new Date())).commit();

    }

    private boolean isSameDate(int oldyear, int oldmonth, int oldday, int currentyear, int currentmonth, int currentday ) {
        if (oldyear == currentyear && oldmonth == currentmonth && oldday == currentday) {
            return true;
        }
        return false;
    }
    
    /**
     * Span used in both variants. It draws in hintColor with an underline, and on a tap it starts
     * PurchaseActivity from the widget's context, then dismisses this dialog.
     */
    private class ClickableVipSpan extends ClickableSpan{
        
        private int color;
        
        public ClickableVipSpan(int color) {
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            PurchaseActivity.start(widget.getContext(),0,1);
            dismiss();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(true);
            
        }
        
    }
    


}
