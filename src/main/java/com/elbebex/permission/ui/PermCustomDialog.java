/*
 * Custom rationale dialog that lists one explanation row for each permission not yet granted and
 * runs the supplied click listener when its add button is tapped. The constructor copies the
 * permissions and stores the listener and the scene code. onCreate builds an untitled window with
 * a transparent background, chooses a row layout for each permission group, replaces the row's
 * description for certain scene codes, and wires up the button. The button dismisses the dialog
 * after the listener runs.
 */
package com.elbebex.permission.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.core.R;

import app.permission.Permissions;

import java.util.ArrayList;
import java.util.List;

public class PermCustomDialog extends Dialog {
    private Context context;
    private LinearLayout container;
    private TextView addButton;
    private View.OnClickListener clickListener;
    private int sceneCode;

    private List<String> permissions;

    /**
     * The varargs are copied into a new list, so later writes to the caller's array do not change
     * the rows.
     */
    public PermCustomDialog(Context context,
                            View.OnClickListener listener,
                            int scene,
                            String ... perms) {
        super(context);
        this.context = context;
        this.clickListener = listener;
        this.sceneCode = scene;
        this.permissions = new ArrayList<>();
        for (String perm : perms) {
            permissions.add(perm);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before setContentView below, which the window
        // requires.
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own shape show in place of
        // the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 设置dialog展示的界面
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_perm_custom, null);
        setContentView(v);
        // 获取容器控件，并填充需要的布局界面
        container = (LinearLayout) v.findViewById(R.id.ly_container);
        // 获取依次添加按钮
        addButton = (TextView) v.findViewById(R.id.tv_perm_add);
        // 根据传进来的权限的不同从资源文件中获取各自的提示界面
        int layoutID = 0;
        for (String permission : permissions) {
            layoutID = 0;
            // Permissions that are already held get no row; if all are held, the dialog shows with
            // an empty list.
            if (Permissions.hasPermission(context, permission)) {
                continue;
            }
            if (Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permission) ||
                    Manifest.permission.ACCESS_COARSE_LOCATION.equalsIgnoreCase(permission)) {
                layoutID = R.layout.layout_dialog_item_loc;
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permission) ||
                    Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(permission)) {
                layoutID = R.layout.layout_dialog_item_storage;
            } else if (Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(permission)) {
                layoutID = R.layout.layout_dialog_item_phone;
            } else if (Manifest.permission.CAMERA.equalsIgnoreCase(permission)) {
                layoutID = R.layout.layout_dialog_item_camera;
            }
            // layoutID is reset for each permission, so this throws for any permission that
            // matches no group.
            if (layoutID == 0) {
                throw new IllegalArgumentException(
                        "permission [" + permission + "] is not defined layout item");
            }
            View child = LayoutInflater.from(getContext()).inflate(layoutID, null);
            // The text is replaced only when the row has a tv_desc view; any other scene code
            // keeps the layout's default text.
            if (sceneCode == 401) {
                // scene 401: show the take-photo description
                TextView descTextView = (TextView) child.findViewById(R.id.tv_desc);
                if (descTextView != null) {
                    descTextView.setText(R.string.permission_camera_takephoto);
                }
            } else if (sceneCode == 400 ||
                    sceneCode == 402) {
                // scenes 400 and 402: show the album description
                TextView descTextView = (TextView) child.findViewById(R.id.tv_desc);
                if (descTextView != null) {
                    descTextView.setText(R.string.permission_storage_album);
                }
            }
            container.addView(child);
        }
        // 按钮点击响应
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, the button still dismisses the dialog.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                // Dismissal runs after the listener, so the listener's permission request starts
                // while the dialog is still showing.
                dismiss();
            }
        });
    }

}
