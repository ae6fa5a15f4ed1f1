/*
 * Requests the permissions named in the launching intent and closes once they are all granted or
 * the screen turns off. onCreate registers the screen-off receiver, reads KEY_PERMISSION and
 * KEY_PERM_CODE, and starts the request through PermBaseActivity. onGranted checks that every
 * permission of the saved list is now held. The receiver is registered before any early finish, so the unregister
 * call in onDestroy always has a matching registration.
 */
package com.elbebex.permission.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import app.permission.Permissions;

import java.util.Arrays;
import java.util.List;

public class PermRequestActivity extends PermBaseActivity {
    private int requestCode2;
    private List<String> permissionList;
    // 监听screen off事件
    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                finish();
            }
        }
    };

    private void registerScreenOffReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, filter);
    }

    @Override
    public void onGranted(int requestCode, List<String> perms) {
        super.onGranted(requestCode, perms);
        // 全部点击了，且全部authorized了
        if (requestCode2 == requestCode && Permissions.hasPermissions(this, permissionList.toArray(new String[0]))) {
            finish();//关闭这个Activity
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册screen off事件监听
        registerScreenOffReceiver();
        Intent intent = getIntent();
        if (intent != null) {
            // 获取外部Activity传递的需要申请的权限列表和触发这个页面的事件类型
            String[] permissionArrs = intent.getStringArrayExtra("KEY_PERMISSION");
            // Without the extra the code is -1, and the request still goes out with that value.
            int requestCode = intent.getIntExtra("KEY_PERM_CODE", -1);
            if (permissionArrs != null && permissionArrs.length > 0) {
                // 保存以备更新
                requestCode2 = requestCode;
                permissionList = Arrays.asList(permissionArrs);
                // 申请权限
                requestPermissionsFor(requestCode, true, permissionArrs);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // 取消监听，否则会内存泄露
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Adds nothing to PermBaseActivity's handling, which routes the result by request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
