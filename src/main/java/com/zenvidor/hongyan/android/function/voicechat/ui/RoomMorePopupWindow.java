/*
 * A bottom-anchored "more" menu for a voice-chat room. The constructor inflates the menu and wires
 * three listeners: the cancel button goes to PopupDismissListener, the other buttons to one shared
 * PopupMenuClickListener, and touches on the content to PopupOutsideTouchListener. setupMenu
 * reveals optional rows from a list of integer codes and stores the target id used when reporting.
 * showAtBottom dims the activity window to alpha 0.4, and dismiss restores it to 1.0, so every way
 * of closing the menu undoes the dimming.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.detail.view.ReportActivity;

import java.util.List;

public class RoomMorePopupWindow
        extends PopupWindow {
    /**
     * Package-private so PopupOutsideTouchListener can find pop_layout inside it.
     */
    View contentView;
    private Activity activity;

    public TextView reportButton;
    public TextView editRoomNameButton;
    public TextView closePublicScreenButton;
    public TextView settingAdminButton;
    public TextView quitRoomButton;
    public TextView clearButton;
    public TextView cancelLogoButton;

    private LinearLayout clearLayout;
    private LinearLayout switchPublicScreenLayout;

    private String targetId;
    private int targetType;
    /**
     * Read by PopupMenuClickListener; while null, a quit click only dismisses the popup.
     */
    OnQuitRoomListener quitRoomListener;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * buttons are wired below.
     */
    View.OnClickListener menuClickListener = new PopupMenuClickListener(this);

    public RoomMorePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.room_more_popupwindow_layout, null);
        reportButton = (TextView) contentView.findViewById(R.id.btn_report);
        editRoomNameButton = (TextView) contentView.findViewById(R.id.btn_edit_roomname);
        closePublicScreenButton = (TextView) contentView.findViewById(R.id.btn_close_public_screen);
        settingAdminButton = (TextView) contentView.findViewById(R.id.btn_setting_admin);
        quitRoomButton = (TextView) contentView.findViewById(R.id.btn_quit_room);
        clearButton = contentView.findViewById(R.id.tv_clear);
        clearLayout = contentView.findViewById(R.id.ll_clear);
        switchPublicScreenLayout = contentView.findViewById(R.id.ll_switch_public_screen);
        cancelLogoButton = (TextView) contentView.findViewById(R.id.tv_mine_info_cancel_logo);
        cancelLogoButton.setOnClickListener(new PopupDismissListener(this));

        reportButton.setOnClickListener(this.menuClickListener);
        quitRoomButton.setOnClickListener(this.menuClickListener);
        settingAdminButton.setOnClickListener(this.menuClickListener);
        closePublicScreenButton.setOnClickListener(this.menuClickListener);
        editRoomNameButton.setOnClickListener(this.menuClickListener);
        // The listener goes on the clear row's layout, not on clearButton itself.
        clearLayout.setOnClickListener(this.menuClickListener);

        this.setContentView(contentView);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input focus while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        // A transparent background colour, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent_no_color)));
        contentView.setOnTouchListener(new PopupOutsideTouchListener(this));
    }

    @Override
    public void dismiss() {
        // Restoring full opacity here means every close path, including all three listeners,
        // undoes the dimming applied by showAtBottom.
        setWindowAlpha(1.0f);
        super.dismiss();
    }

    public void showAtBottom(View parent) {
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity behind the popup once the popup is showing.
        setWindowAlpha(0.4f);
    }

    /**
     * Codes only make rows visible and never hide them again, so rows shown by an earlier call
     * stay visible. When the list contains 11, the public-screen switch is shown and the report
     * row is hidden; publicScreenStatus 0 labels the button to close the screen, and any other
     * value labels it to open.
     */
    public void setupMenu(List<Integer> menuList, int publicScreenStatus, String targetId, int targetType) {
        this.targetId = targetId;
        this.targetType = targetType;
        if (menuList.contains(11)) {
            switchPublicScreenLayout.setVisibility(View.VISIBLE);
            closePublicScreenButton.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ll_report).setVisibility(View.GONE);
            if (publicScreenStatus == 0) {
                // 公屏打开状态
                closePublicScreenButton.setText(R.string.title_close_public_screen);
            } else {
                // 公屏关闭状态
                closePublicScreenButton.setText(R.string.title_open_public_screen);
            }
        }
        if (menuList.contains(1)) {
            contentView.findViewById(R.id.ll_setting_admin).setVisibility(View.VISIBLE);
        }
        if (menuList.contains(2)) {
            contentView.findViewById(R.id.ll_edit_roomname).setVisibility(View.VISIBLE);
        }
        if (menuList.contains(18)) {
            clearLayout.setVisibility(View.VISIBLE);
        }
    }

    final void reportRoom() {
        // Uses the targetId stored by setupMenu, which is null until setupMenu has run.
        ReportActivity.start(activity, String.valueOf(targetId));
    }

    /**
     * Sets the alpha of the whole activity window through its LayoutParams, where 0 is transparent
     * and 1 is opaque.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        this.activity.getWindow().setAttributes(layoutParams);
    }

    public void setOnQuitRoomListener(OnQuitRoomListener quitRoomListener) {
        this.quitRoomListener = quitRoomListener;
    }

    public interface OnQuitRoomListener {
        void onQuitRoom();
    }
}
