package com.zenvidor.hongyan.android.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.zenvidor.hongyan.android.activity.ActivityStackManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按权限组申请运行时权限，结果回调到 PermissionCallback；由当前页面上的无界面 Fragment 发起申请
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onGranted(List<String> granted);

        void onDenied(List<String> denied, List<String> deniedForever);
    }

    private static final String FRAGMENT_TAG = "permission_request";
    /**
     * Passes the request to the fragment, which the framework creates without arguments. Only one
     * request can wait at a time: a second request made before the fragment's onCreate replaces
     * the first, and the first callback is never called.
     */
    static PermissionUtils pending;

    private final List<String> permissions = new ArrayList<>();
    PermissionCallback callback;

    private PermissionUtils(String[] groups) {
        // Groups are expanded and duplicates dropped, keeping the first-seen order.
        for (String group : groups) {
            for (String permission : expand(group)) {
                if (!permissions.contains(permission)) {
                    permissions.add(permission);
                }
            }
        }
    }

    public static PermissionUtils create(String[] groups) {
        return new PermissionUtils(groups);
    }

    public static PermissionUtils permission(String[] groups) {
        return new PermissionUtils(groups);
    }

    private static List<String> expand(String group) {
        List<String> list = new ArrayList<>();
        if (Manifest.permission_group.CAMERA.equals(group)) {
            list.add(Manifest.permission.CAMERA);
        } else if (Manifest.permission_group.MICROPHONE.equals(group)) {
            list.add(Manifest.permission.RECORD_AUDIO);
        } else if (Manifest.permission_group.STORAGE.equals(group)) {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (Manifest.permission_group.LOCATION.equals(group)) {
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        } else if (Manifest.permission_group.PHONE.equals(group)) {
            list.add(Manifest.permission.READ_PHONE_STATE);
        } else {
            // A string that matches no known group is passed on as a permission name, so single
            // permissions can be given too.
            list.add(group);
        }
        return list;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void callback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void setListener(PermissionCallback callback) {
        this.callback = callback;
    }

    public void request() {
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        // Below API 23 permissions are granted at install, so everything is reported granted
        // without asking.
        if (Build.VERSION.SDK_INT < 23) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(permissions));
            }
            return;
        }
        // With no usable page there is nothing to ask from. All permissions are reported denied,
        // and none denied forever.
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onDenied(new ArrayList<>(permissions), Collections.<String>emptyList());
            }
            return;
        }
        pending = this;
        FragmentManager fm = activity.getFragmentManager();
        // commitAllowingStateLoss lets the request start even after the page has saved its state.
        fm.beginTransaction().add(new PermissionFragment(), FRAGMENT_TAG).commitAllowingStateLoss();
    }

    String[] permissionArray() {
        return permissions.toArray(new String[permissions.size()]);
    }

    /**
     * 已授权的直接计入结果，其余向系统申请；拒绝且不再询问的计入 deniedForever
     */
    public static class PermissionFragment extends Fragment {

        private static final int REQUEST_CODE = 0x5A;
        private PermissionUtils request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Cleared at once, so a later fragment does not pick up the same request.
            request = pending;
            pending = null;
            // A fragment re-created by the framework finds no pending request and removes itself.
            if (request == null) {
                finish();
                return;
            }
            requestPermissions(request.permissionArray(), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            // Results for any other request code are ignored.
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            List<String> deniedForever = new ArrayList<>();
            // names and results are parallel arrays. With empty arrays nothing is denied, so
            // onGranted receives an empty list.
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    // After a denial, having no rationale to show means the system will not ask
                    // again.
                    if (!shouldShowRequestPermissionRationale(names[i])) {
                        deniedForever.add(names[i]);
                    }
                }
            }
            PermissionCallback callback = request.callback;
            // The fragment is removed before the callback, so an exception thrown there does not
            // leave it attached.
            finish();
            if (callback != null) {
                // onGranted is called only when nothing was denied. Otherwise onDenied gets only
                // the denied names, and the granted list is not passed on.
                if (denied.isEmpty()) {
                    callback.onGranted(granted);
                } else {
                    callback.onDenied(denied, deniedForever);
                }
            }
        }

        private void finish() {
            // Null once the fragment is detached, and then there is nothing to remove.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
