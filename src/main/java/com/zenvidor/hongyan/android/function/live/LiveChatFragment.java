/*
 * Tab fragment for live video chat that shows three LiveContentView panels and a small
 * self-preview from the front camera. onInvisible and onPause pause and hide the panels, and
 * onVisible and onResume show and reload them; the keep-screen-on window flag follows the same
 * visibility. The preview needs three things together: an existing surface (surfaceReady, set by
 * the SurfaceHolder callbacks), the CAMERA permission, and the persisted videoChatOpenCamera
 * setting in the app config. updateCameraState reconciles these, and either opens the camera or
 * shows the account avatar instead. Clicks on the panels and the exchange button go through a
 * throttled LiveClickListener; clicks on the other controls go through onClick.
 */
package com.zenvidor.hongyan.android.function.live;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.function.live.state.LiveRoomCache;
import com.zenvidor.hongyan.android.function.live.view.LiveContentView;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

import java.io.IOException;
import java.util.List;

public class LiveChatFragment extends BaseFragment
        implements View.OnClickListener, SurfaceHolder.Callback {
    private static final String TAG = "LiveChatFragment";
    private View rootView;
    /**
     * Tracks whether the tab is showing; onResume reloads the panels only while it is true, and
     * onCreateView starts it as true.
     */
    private boolean visible = false;
    /**
     * True only between surfaceCreated and surfaceDestroyed; openCamera and releaseCamera return
     * at once outside that window.
     */
    private boolean surfaceReady = false;
    private LiveRoomCache liveManager;
    /**
     * Package-visible so LiveClickListener can compare a clicked view with the three panels and
     * reset them when exchange is tapped.
     */
    LiveContentView firstContentView;
    LiveContentView secondContentView;
    LiveContentView thirdContentView;
    private ImageView avatarView;
    private SurfaceView avatarSurface;
    private ImageView closeButton;
    private TextView openCameraText;
    private SurfaceHolder surfaceHolder;
    /**
     * Non-null only after a camera has been opened; openCamera checks it so the camera is not
     * opened twice.
     */
    private Camera camera;
    private TextView vipTipText;
    private VipTipsDialog vipDialog;
    private CheckBox betterBeautyBox;
    private ImageView yueLiaoIcon;
    /**
     * Set in onAttach and used as the context for permission checks, dialogs and camera
     * orientation; package-visible so VipDialogListener can start the purchase screen.
     */
    Activity activity;
    private Button exchangeButton;
    /**
     * Built at field initialisation, before any view exists, and shared by the three panels and
     * the exchange button.
     */
    private ThrottledClickListener clickListener = new LiveClickListener(this);

    /**
     * Stops the preview and frees the camera so a later open can succeed. It returns early when
     * the surface is not ready, so surfaceDestroyed must call it before clearing surfaceReady.
     */
    private void releaseCamera() {
        if (!this.surfaceReady) {
            return;
        }
        if (this.camera == null) {
            return;
        }
        this.camera.stopPreview();
        if (this.camera != null) {
            this.camera.release();
        }
        this.camera = null;
    }

    /**
     * Checks against the attached activity, so it only works after onAttach.
     */
    private boolean hasCameraPermission() {
        return (ContextCompat.checkSelfPermission(this.activity, "android.permission.CAMERA") ==
                PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Registers this fragment as the surface callback; the preview can start only after the
     * resulting surfaceCreated call.
     */
    private void initSurface() {
        this.avatarSurface = ((SurfaceView) this.rootView.findViewById(R.id.svAvatar));
        this.surfaceHolder = this.avatarSurface.getHolder();
        this.surfaceHolder.addCallback(this);
    }

    /**
     * Looks up every view in rootView, gives the panels positions 0, 1 and 2, and wires the
     * listeners. The beauty checkbox is restored from the config before its listener is set.
     */
    private void initViews() {
        this.thirdContentView =
                ((LiveContentView) this.rootView.findViewById(R.id.livecontent_3));
        this.secondContentView =
                ((LiveContentView) this.rootView.findViewById(R.id.livecontent_2));
        this.firstContentView =
                ((LiveContentView) this.rootView.findViewById(R.id.livecontent_1));
        this.firstContentView.setViewPos(0);
        this.secondContentView.setViewPos(1);
        this.thirdContentView.setViewPos(2);
        this.firstContentView.setOnClickListener(clickListener);
        this.secondContentView.setOnClickListener(clickListener);
        this.thirdContentView.setOnClickListener(clickListener);
        this.avatarView = ((ImageView) this.rootView.findViewById(R.id.ivAvatar));
        this.avatarSurface = ((SurfaceView) this.rootView.findViewById(R.id.svAvatar));
        this.closeButton = ((ImageView) this.rootView.findViewById(R.id.ivClose));
        this.openCameraText = ((TextView) this.rootView.findViewById(R.id.tvClickOpenCamera));
        this.vipTipText = ((TextView) this.rootView.findViewById(R.id.tvVipTip));
        applyGradientText(this.vipTipText, "#FF8FC2", "#FF9085");
        this.vipTipText.setOnClickListener(this);
        this.openCameraText.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.betterBeautyBox =
                ((CheckBox) this.rootView.findViewById(R.id.cbBetterBeauty));
        restoreBeautyState();
        this.betterBeautyBox.setOnClickListener(this);
        initSurface();
        this.yueLiaoIcon = (ImageView) this.rootView.findViewById(R.id.ivVideoYueLiao);
        this.yueLiaoIcon.setOnClickListener(this);
        this.exchangeButton = (Button) this.rootView.findViewById(R.id.btnExchange);
        this.exchangeButton.setOnClickListener(clickListener);
    }

    /**
     * Starts the self-preview only when the surface exists, no camera is held, the permission is
     * granted and the API level is at least 9 (the first with Camera.getNumberOfCameras and
     * CameraInfo); any failed check returns silently.
     */
    private void openCamera() {
        if (!this.surfaceReady) {
            return;
        }
        if (this.camera != null) {
            return;
        }
        if (!hasCameraPermission()) {
            return;
        }
        if (Build.VERSION.SDK_INT < 9) {
            return;
        }
        // Preview the first front-facing camera
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            // Back cameras are skipped.
            if (info.facing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                continue;
            }
            // Orientation and preview size are configured before the preview display is attached
            // and started. A device without a front camera never reaches this line and leaves
            // camera null.
            this.camera = Camera.open(id);
            setCameraDisplayOrientation(this.activity, id, this.camera);
            configurePreviewSize(this.camera);
            try {
                this.camera.setPreviewDisplay(this.surfaceHolder);
                this.camera.startPreview();
                return;
            } catch (IOException e) {
                AppLogger.error(TAG, e.getMessage());
                return;
            }
        }
    }

    /**
     * onRequestPermissionsResult matches on request code 10000, so the two values must change
     * together.
     */
    private void requestCameraPermission() {
        requestPermissions(new String[]{"android.permission.CAMERA"}, 10000);
    }

    /**
     * A cancelable dialog telling the user to enable the camera permission; its button is handled
     * by PermissionDialogClickListener.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.PermissionDialog);
        builder.setMessage(getString(R.string.please_open_camera_permission));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.str_ikown), new PermissionDialogClickListener(this));
        builder.show();
    }

    /**
     * Flips the persisted open-camera setting. Turning it on with the permission already granted
     * sets it at once; without the permission it only requests it, and onRequestPermissionsResult
     * switches the setting on later. updateCameraState then applies the current setting, so the
     * avatar stays visible while a request is pending.
     */
    private void toggleCamera() {
        if (!sfApplication.getInstance().appConfig.isVideoChatOpenCamera()) {
            if (hasCameraPermission()) {
                sfApplication.getInstance().appConfig.setVideoChatOpenCamera(true);
            } else {
                requestCameraPermission();
            }
        } else {
            sfApplication.getInstance().appConfig.setVideoChatOpenCamera(false);
        }
        updateCameraState();
    }

    /**
     * Makes the UI match the config. A missing permission first forces the setting off; the
     * setting then chooses between showing the surface and close button with openCamera, or
     * showing the account avatar and open-camera text with releaseCamera. Example: setting on but
     * permission revoked in system settings, so the setting is cleared and the avatar is shown.
     */
    private void updateCameraState() {
        if (!hasCameraPermission()) {
            sfApplication.getInstance().appConfig.setVideoChatOpenCamera(false);
        }
        if (sfApplication.getInstance().appConfig.isVideoChatOpenCamera()) {
            this.avatarView.setVisibility(View.GONE);
            this.avatarSurface.setVisibility(View.VISIBLE);
            this.closeButton.setVisibility(View.VISIBLE);
            this.openCameraText.setVisibility(View.GONE);
            openCamera();
        } else {
            this.avatarView.setVisibility(View.VISIBLE);
            this.avatarSurface.setVisibility(View.GONE);
            this.closeButton.setVisibility(View.GONE);
            this.openCameraText.setVisibility(View.VISIBLE);
            String avatar = AccountManager.getInstance().getAccountInfo().getHeader();
            ImageLoaderHelper.getInstance().displayImage(avatar, this.avatarView);
            releaseCamera();
        }
    }

    private void restoreBeautyState() {
        boolean beautyEnabled = sfApplication.getInstance().appConfig.isVideoChatBetterBeauty();
        this.betterBeautyBox.setChecked(beautyEnabled);
    }

    @Override
    protected String getTitle() {
        return ResourceUtils.getString(R.string.tab_live_chat);
    }

    /**
     * Runs when the tab is hidden. Each panel is paused with pausePlay (the false branch of
     * setContentActive), its timeout is cancelled and it is hidden, and the camera is freed. The
     * host must be a MainActivity or the cast throws.
     */
    @Override
    public void onInvisible() {
        AppLogger.info(TAG, "onInvisible");
        ((MainActivity) getActivity()).hideLoading();
        setContentActive(this.firstContentView, false);
        setContentActive(this.secondContentView, false);
        setContentActive(this.thirdContentView, false);
        // FLAG_KEEP_SCREEN_ON is cleared when hidden and set again in onVisible and onResume.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.visible = false;
        releaseCamera();
    }

    /**
     * Mirror of onInvisible: every panel is reloaded with a loading indicator, the screen is kept
     * on, and the camera is retried, which opens only if the surface, the permission and the
     * null-camera check allow it.
     */
    @Override
    public void onVisible() {
        AppLogger.info(TAG, "onVisible");
        showContentView(this.firstContentView);
        showContentView(this.secondContentView);
        showContentView(this.thirdContentView);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.visible = true;
        openCamera();
    }

    /**
     * Keeps the context as an Activity; the cast throws if the fragment is attached to a context
     * that is not an Activity.
     */
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.activity = ((Activity) activity);
    }

    /**
     * Handles the controls that are not throttled. The open-camera text and the close icon both
     * call toggleCamera, and updateCameraState shows only one of them at a time.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClickOpenCamera:
            case R.id.ivClose:
                toggleCamera();
                break;
            case R.id.cbBetterBeauty:
                // The CheckBox has already flipped when onClick runs, so isChecked is the state
                // the user asked for. A non-VIP who turns it on sees it unchecked again and gets
                // the VIP dialog instead; turning it off needs no check.
                boolean clicked = this.betterBeautyBox.isChecked();
                if (clicked) {
                    if (AccountManager.getInstance().getAccountInfo().isVip()) {
                        this.betterBeautyBox.setChecked(true);
                        sfApplication.getInstance().getAppConfig().setVideoChatBetterBeauty(true);
                    } else {
                        this.betterBeautyBox.setChecked(false);
                        showVipDialog(getString(R.string.video_chat_better_beauty_vip_tip_title), getString
                                (R.string.video_chat_better_beauty_vip_tip_content), 36);
                    }
                } else {
                    this.betterBeautyBox.setChecked(false);
                    sfApplication.getInstance().getAppConfig().setVideoChatBetterBeauty(false);
                }
                break;
            case R.id.tvVipTip:
                // Uses the same source value that the better-beauty VIP dialog passes to its
                // listener.
                PurchaseActivity.start(this.activity, 0, 36);
                break;
            case R.id.ivVideoYueLiao:
                // Switching tabs works only when the host is a MainActivity; in any other host the
                // tap does nothing.
                if (this.activity instanceof MainActivity) {
                    ((MainActivity) this.activity).selectTab(2);
                }
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The root view is inflated once and reused when the view is recreated, while initViews runs
     * each time to rebind the fields. This method also sets the shared LiveRoomCache room id to 2
     * and marks the fragment visible, so the next onResume reloads the panels.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_live_chat, null);
        }
        boolean noTitle = getActivity() instanceof MainActivity;
        initViews();
        this.liveManager = LiveRoomCache.getInstance();
        this.liveManager.setRoomId(2);
        this.visible = true;
        return this.rootView;
    }

    /**
     * Releases each panel and cancels its pending timeout before the fragment is destroyed.
     */
    public void onDestroy() {
        destroyContentView(this.firstContentView);
        destroyContentView(this.secondContentView);
        destroyContentView(this.thirdContentView);
        super.onDestroy();
    }

    /**
     * Unlike onInvisible, this pauses the panels with pauseInBackground (setContentActive with
     * true) and does not release the camera.
     */
    @Override
    public void onPause() {
        super.onPause();
        setContentActive(this.firstContentView, true);
        setContentActive(this.secondContentView, true);
        setContentActive(this.thirdContentView, true);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Handles only request code 10000 from requestCameraPermission. A first result of 0
     * (PERMISSION_GRANTED) turns the setting on and refreshes the UI.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10000) {
            if (grantResults[0] == 0) {
                sfApplication.getInstance().appConfig.setVideoChatOpenCamera(true);
                updateCameraState();
            } else {
                // After a denial with "don't ask again", shouldShowRequestPermissionRationale
                // returns false, so the dialog points the user to enabling the camera permission;
                // after a plain denial nothing is shown.
                boolean shouldShow = shouldShowRequestPermissionRationale("android.permission.CAMERA");
                if (!shouldShow) {
                    showPermissionDialog();
                }
            }
        }
    }

    /**
     * Every panel first gets resumeInForeground, which undoes onPause's pauseInBackground. The
     * reload and keep-screen-on flag follow only when the tab is visible, so a hidden tab that
     * resumes with its activity does not reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("mzh", "liveFragment onResume");
        if (this.firstContentView != null) {
            this.firstContentView.resumeInForeground();
        }
        if (this.secondContentView != null) {
            this.secondContentView.resumeInForeground();
        }
        if (this.thirdContentView != null) {
            this.thirdContentView.resumeInForeground();
        }
        if (!this.visible) {
            return;
        }
        showContentView(this.firstContentView);
        showContentView(this.secondContentView);
        showContentView(this.thirdContentView);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    /**
     * The surface now exists, so updateCameraState can start the preview if the setting and
     * permission allow it.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        this.surfaceReady = true;
        updateCameraState();
    }

    /**
     * releaseCamera must run before surfaceReady is cleared, because it does nothing once the flag
     * is false.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
        this.surfaceHolder = null;
        this.surfaceReady = false;
    }

    /**
     * Asks for a preview size that fits the on-screen avatar box, using the pixel width and height
     * from the dimens resources.
     */
    private void configurePreviewSize(Camera camera) {
        int width = getResources().getDimensionPixelSize(R.dimen.video_chat_mine_avatar_width);
        int height =
                getResources().getDimensionPixelSize(R.dimen.video_chat_mine_avatar_height);
        Camera.Parameters Parameters = camera.getParameters();
        Camera.Size size = chooseOptimalPreviewSize(width, height, Parameters.getSupportedPreviewSizes());
        Parameters.setPreviewSize(size.width, size.height);
        camera.setParameters(Parameters);
    }

    private void destroyContentView(LiveContentView liveContentView) {
        if (liveContentView != null) {
            liveContentView.release();
            liveContentView.cancelTimeout();
        }
    }

    /**
     * The first pass looks for a size equal to the box with width and height swapped, to match the
     * sensor's order against the rotated preview. The second pass picks the smallest gap between
     * height/width and size.width/size.height. Example: box 300×400 with sizes 640×480 and
     * 1280×720 has no swapped match; the ratio is 1.333, the gaps are 0 and 0.444, so 640×480
     * wins. An empty list returns null.
     */
    protected Camera.Size chooseOptimalPreviewSize(int width, int height, List<Camera.Size> sizeList) {
        for (Camera.Size size : sizeList) {
            if ((size.width == height) && (size.height == width)) {
                return size;
            }
        }
        // No exact match: take the size with the closest aspect ratio
        float ratio = (float) height / width;
        Camera.Size optimalSize = null;
        // Float.MAX_VALUE, so the first size with a finite gap replaces it.
        float minChange = 3.4028235E+38F;
        for (Camera.Size size : sizeList) {
            float change = Math.abs(ratio - (float) size.width / size.height);
            if (change < minChange) {
                optimalSize = size;
                minChange = change;
            }
        }
        return optimalSize;
    }

    /**
     * Turns the display rotation into degrees and combines it with the sensor orientation. Front
     * cameras (facing 1) are mirrored, hence the 360-minus step. Example: a front sensor at 270 on
     * a display rotated 90 gives (270+90)%360 = 0, then (360-0)%360 = 0. A back sensor at 90 with
     * rotation 0 gives (90-0+360)%360 = 90.
     */
    public static void setCameraDisplayOrientation(Activity activity, int cameraId,
                                                   Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case 0:
                degrees = 0;
                break;
            case 1:
                degrees = 90;
                break;
            case 2:
                degrees = 180;
                break;
            case 3:
                degrees = 270;
                break;
        }
        camera.setDisplayOrientation((info.facing == 1 ?
                (360 - (info.orientation + degrees) % 360) % 360 :
                (info.orientation -
                        degrees + 360) % 360));
    }

    /**
     * The dialog is built once, with a VipDialogListener that keeps the first source passed. Later
     * calls only reset the title and content, so a different source in a later call does not reach
     * the listener.
     */
    private void showVipDialog(String title, String content, int source) {
        if (this.vipDialog == null) {
            this.vipDialog = VipTipsDialog.create(this.activity, new VipDialogListener(this, source));
            this.vipDialog.setBackgroundImage(R.drawable.bg_open_vip_dialog);
            this.vipDialog.setTitleImage(R.drawable.ic_open_vip_dialog_head);
        }
        this.vipDialog.setTitleText(title);
        this.vipDialog.setContent(content);
        this.vipDialog.show();
    }

    /**
     * Makes a panel visible, shows its loading state and reloads it; a null panel is skipped.
     */
    private void showContentView(LiveContentView liveContentView) {
        if (liveContentView != null) {
            liveContentView.setVisible(true);
            liveContentView.showLoading();
            liveContentView.reload();
        }
    }

    /**
     * true pauses the panel with pauseInBackground (used by onPause) and false with pausePlay
     * (used by onInvisible). In both cases the timeout is cancelled and the panel is hidden.
     */
    private void setContentActive(LiveContentView liveContentView, boolean active) {
        if (liveContentView != null) {
            if (active) {
                liveContentView.pauseInBackground();
            } else {
                liveContentView.pausePlay();
            }
            liveContentView.cancelTimeout();
            liveContentView.setVisible(false);
        }
    }

    /**
     * Paints the text with a horizontal gradient from startColor to endColor across the measured
     * width of the current text. Text set later is not measured again, and a color string that
     * Color.parseColor rejects throws IllegalArgumentException.
     */
    public void applyGradientText(TextView widget, String startColor, String endColor) {
        float width = widget.getPaint().measureText(widget.getText().toString());
        Shader textShader = new LinearGradient(0.0F, 0.0F, width, 0.0F, Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP);
        widget.getPaint().setShader(textShader);
        widget.invalidate();
    }

}
