/*
 * Hosts the app's three home pages in a view pager driven by a bottom navigation bar, and on start
 * can raise two dialogs. initActivity builds the pager and wires the navigation items to page
 * indexes. It then calls getPermission when MANAGE_EXTERNAL_STORAGE is not granted. It also opens
 * an update dialog when the "最新版本" entry in FirstActivity.config differs from "1.0.8". Both
 * dialogs are shown first and then resized to a fraction of the screen width through
 * DialogWindowUtils, using the MyDialogScale animation.
 */
package com.ralverel.toolbox.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.talvatra.lib.common.util.DialogWindowUtils;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.adapter.PagerAdapter;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityMainBinding;
import com.ralverel.toolbox.databinding.DialogPermissionBinding;
import com.ralverel.toolbox.fragment.HomeOneFragment;
import com.ralverel.toolbox.fragment.HomeThreeFragment;
import com.ralverel.toolbox.fragment.HomeTwoFragment;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;
import permission.PermissionCallback;
import permission.PermissionRequester;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Back calls finishAffinity, so it finishes this activity and every activity below it in the
     * same task rather than only this screen.
     */
    @Override
    public void onBackPressed() {//重写返回键，关闭所有Activity
        finishAffinity();
    }
    /**
     * Builds the storage-permission dialog from DialogPermissionBinding, with a Lottie animation
     * and a cancel button and a grant button. The dialog itself never requests anything until the
     * grant button is tapped.
     */
    private void getPermission() {
        DialogPermissionBinding dialogPermissionBinding=DialogPermissionBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog=new MaterialAlertDialogBuilder(context)
                .setView(dialogPermissionBinding.getRoot())
                .create();
        dialog.show();
        Window window=dialog.getWindow();
        WindowManager.LayoutParams layoutParams =  window.getAttributes();
        // Integer math sets the width to 80% of the screen: a 1080 px wide screen gives 1080/10 =
        // 108, and 108*8 = 864 px. Dividing before multiplying drops the remainder, so 1085 px
        // also yields 864.
        layoutParams.width=(context.getResources().getDisplayMetrics().widthPixels/10)*8;
        com.talvatra.lib.common.util.DialogWindowUtils.applyWindowParams(dialog, layoutParams).setWindowAnimations(R.style.MyDialogScale);
        dialogPermissionBinding.lottie.setAnimation("file.json");
        dialogPermissionBinding.title.setText("储存权限");
        dialogPermissionBinding.subTitle.setText("软件需要申请 \"手机储存\" 权限后，才能够正常使用，此权限用于保存文件与文件操作等");
        dialogPermissionBinding.button1.setText("取消");
        dialogPermissionBinding.button2.setText("授权");
        dialogPermissionBinding.button1.setOnClickListener(v->dialog.dismiss());
        // Each tap starts a new PermissionRequester request for MANAGE_EXTERNAL_STORAGE.
        dialogPermissionBinding.button2.setOnClickListener(v->{
            new PermissionRequester(this)
                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            // The dialog closes and the success toast shows only when the
                            // callback's boolean is true; otherwise the dialog stays open.
                            if (b){
                                dialog.dismiss();
                                Toasty.success(context,"获取权限成功",Toast.LENGTH_SHORT,true).show();
                            }
                        }

                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            // With the boolean true, the denied list is handed to
                            // PermissionRequester.startPermissionActivity. Otherwise only an error
                            // toast appears and the dialog remains.
                            if (b){
                                PermissionRequester.startPermissionActivity(MainActivity.this,list);
                            }else{
                                Toasty.error(context,"获取权限失败",Toast.LENGTH_SHORT,true).show();
                            }
                        }
                    });
        });
    }
    @Override
    public void initActivity(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentBar().init();
        //Fragment
        ArrayList<Fragment> fragmentList =new ArrayList<>();
        fragmentList.add(new HomeOneFragment());
        fragmentList.add(new HomeTwoFragment());
        fragmentList.add(new HomeThreeFragment());
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragmentList);
        // The off-screen limit equals the page count (3), so all three fragments stay alive while
        // the user moves between them.
        binding.viewpager.setOffscreenPageLimit(fragmentList.size());
        binding.viewpager.setAdapter(adapter);
        // Maps each navigation item id to a page index 0–2 and switches without a smooth scroll.
        // Returning true lets the tapped item show as selected.
        binding.navigation.setOnItemSelectedListener(item -> {
            if(item.getItemId()==R.id.one){
                binding.viewpager.setCurrentItem(0,false);
            }
            if(item.getItemId()==R.id.two){
                binding.viewpager.setCurrentItem(1,false);
            }
            if(item.getItemId()==R.id.three){
                binding.viewpager.setCurrentItem(2,false);
            }
            return true;
        });
        //申请权限
        if(!PermissionRequester.isGranted(this,Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
            getPermission();
        }
        //检查更新
        if(!String.valueOf(FirstActivity.config.get("最新版本")).equals("1.0.8")){
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton("更新",null)
                    .setNegativeButton("取消",null)
                    .create();
            // When "强制更新" equals "开启", back presses and outside taps cannot close the dialog.
            dialog.setCancelable(!String.valueOf(FirstActivity.config.get("强制更新")).equals("开启"));
            dialog.setTitle(String.valueOf(FirstActivity.config.get("更新标题")));
            dialog.setMessage(String.valueOf(FirstActivity.config.get("更新内容")));
            // Button listeners are attached in the show listener because AlertDialog buttons exist
            // only once the dialog is shown. Setting them this way also replaces the default
            // behavior of closing the dialog on a click.
            dialog.setOnShowListener(dialogInterface -> {
                Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button no = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                // The update button opens the "更新地址" value with an ACTION_VIEW intent and never
                // dismisses the dialog. A bad URI or a missing handler is caught and only logged.
                ok.setOnClickListener(v->{
                    try{
                        Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get("更新地址")));
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(uri);
                        startActivity(intent);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                });
                // Cancel closes the dialog only when the update is not forced, so a forced update
                // leaves no way out of the dialog.
                no.setOnClickListener(v->{
                    if(!String.valueOf(FirstActivity.config.get("强制更新")).equals("开启")){
                        dialog.dismiss();
                    }
                });
            });
            dialog.show();
            Window window=dialog.getWindow();
            WindowManager.LayoutParams layoutParams =  window.getAttributes();
            // Same sizing as the permission dialog but at 90%: a 1080 px screen gives 108*9 = 972
            // px.
            layoutParams.width=(context.getResources().getDisplayMetrics().widthPixels/10)*9;
            com.talvatra.lib.common.util.DialogWindowUtils.applyWindowParams(dialog, layoutParams).setWindowAnimations(R.style.MyDialogScale);
        }
    }

}
