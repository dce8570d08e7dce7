/*
 * Lets the user pick an image, upload it, and then show and copy the server's reply. The first
 * button asks for storage permission and then opens a content picker for images. The picked file
 * path is written into the path view, which the second button reads back as its only input for the
 * multipart upload. A loading dialog covers the request until a reply or an error arrives. The
 * reply text goes into a text view, and the copy button puts that text on the clipboard.
 */
package com.ralverel.toolbox.activity;

import app.imageutil.AppPrefs;
import app.imageutil.ImageFileUtils;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.gyf.immersionbar.ImmersionBar;
import com.talvatra.commonlib.ai.TransitionHelper;
import com.talvatra.lib.common.util.LoadingDialog;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityPictureUrlBinding;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import permission.PermissionCallback;
import permission.PermissionRequester;

import httprequest.UploadRequest;

import callback.StringResponseCallback;

/**
 * binding and context are not declared here, so they are inherited from BaseActivity.
 */
public class PictureUrlActivity extends BaseActivity<ActivityPictureUrlBinding> {
@Override
public void initActivity(Bundle savedInstanceState) {
    // 33 = night mode flag combined with the normal UI mode type
    ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
    setSupportActionBar(binding.toolbar);
    binding.ctl.setTitle("图片转链接");
    binding.ctl.setSubtitle("将图片转换成一条链接");
    binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
    
        // The launcher is registered during setup and only launched later from button1. A null uri
        // means the picker was cancelled, which leaves the card and the path unchanged.
        final ActivityResultLauncher<String> launcher =  this.registerForActivityResult(new ActivityResultContracts.GetContent(), (uri) -> {
              if (uri != null) {
                  TransitionHelper.animateLayoutChange(binding.getRoot());
                  binding.card.setVisibility(View.VISIBLE);
                  // This path text is the hand-off to button2; if it ends up empty, button2 treats
                  // it as no image chosen.
                  binding.path.setText(ImageFileUtils.getPathFromUri(context,uri));
    
              }
           }
         );
        binding.button1.setOnClickListener(v -> {
      new PermissionRequester(this)
        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .request(new PermissionCallback() {
           @Override public void onDenied(List<String> hasPermission,boolean isAll) {
           // The permission page opens only when isAll is true.
           if(isAll){
               PermissionRequester.startPermissionActivity(PictureUrlActivity.this,hasPermission);
            }
         
         }
          @Override 
          public void onGranted(List<String> noPermission,boolean isAll) {
           // The picker opens only when isAll is true; otherwise the tap does nothing visible.
           if(isAll){
             launcher.launch("image/*");
            }
        
         }
         });
        
    });
        binding.button2.setOnClickListener(v -> {
    if(TextUtils.isEmpty(binding.path.getText())){
        es.dmoral.toasty.Toasty.error(this, "请选择图片", 0,true).show();
    }else{
LoadingDialog.showLoading(this);
UploadRequest request = new UploadRequest();
request.url = "https://pic.sogou.com/pic/upload_pic.jsp";
// Sends the file under the form field "image", named by the last segment of its path.
request.addFile("image",new File(String.valueOf(binding.path.getText())).getName(),new File(String.valueOf(binding.path.getText())))
         .build()
         .execute(new StringResponseCallback(){
             @Override
             public void onResponse(String response,int id)
                {
                        LoadingDialog.dismissLoading();
                    TransitionHelper.animateLayoutChange( binding.getRoot());
                 // Shows the raw reply body unparsed.
                 binding.textview.setText(response);
              }
            
                
                @Override
                public void onError(Call call,Exception e,int id)
                {
                    //请求失败时回调
			AppPrefs.showMessage(PictureUrlActivity.this, "", e.toString());
                  
                    LoadingDialog.dismissLoading();
                    }
                });
 }
});
        binding.copy.setOnClickListener(v -> {
ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
// Copies whatever the reply view holds, even when nothing has been uploaded yet.
ClipData clip = ClipData.newPlainText("clipboard", String.valueOf(binding.textview.getText()));
clipboard.setPrimaryClip(clip);
    es.dmoral.toasty.Toasty.success(this, "复制成功", 0,true).show();
});
}
}
