package com.zenvidor.hongyan.android.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry screen: asks for the runtime permissions, initializes the application, then goes on to
 * the launch page.
 */
public class PermissionActivity extends IActivity {
    private static final int REQUEST_PERMISSIONS = 1;
    /**
     * Initialization waits until both of these are granted.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkAndRequestPermissions();
    }

    void checkAndRequestPermissions() {
        // Only permissions still missing are requested, so granted ones are not asked for again.
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // With everything granted, the application is initialized, and PermissionReadyCallback
            // carries on from there.
            sfApplication.initialize(sfApplication.getInstance(), new PermissionReadyCallback(this));
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first denial ends the loop. One dialog is shown, for that permission only, and the
        // rest are not checked.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // The dialog cannot be cancelled, so the settings button is the only way on.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.permission_denied_tips)
                        .setCancelable(false)
                        .setPositiveButton(R.string.permission_go_settings, new PermissionSettingsClickListener(this, permissions[i]))
                        .show();
                return;
            }
        }
        // All granted, or an empty result, re-runs the check. An empty result therefore asks again
        // for whatever is still missing.
        checkAndRequestPermissions();
    }

    /**
     * Called once the application is initialized; the advertising id kept from an earlier run is
     * handed on, as no id provider answers here.
     */
    void checkOaidAndStart() {
        // Defaults to an empty string when no id was ever stored; that value is handed on as well.
        String oaid = sfApplication.getInstance().appConfig.getString("android_oaid_value", "");
        new PermissionOaidCallback(this).onOaidReceived(oaid);
    }
}
