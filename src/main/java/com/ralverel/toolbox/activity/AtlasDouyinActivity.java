/*
 * Extracts the image set behind a pasted share link and shows it in a two-column grid whose images
 * can be previewed or saved. Tapping the field's end icon checks the input and AppPrefs.isBlocked,
 * shows a loading dialog and requests an image-list service with the decoded link as the query.
 * The callback parses the reply through firstMap and map into listmap, one row per image URL under
 * the key img, and then installs a WallpaperTwoAdapter. A tap opens HHBImagePreviewActivity at
 * that image, and a long press offers a save dialog. showUseRequire runs once at setup to let the
 * account module fill in the top card.
 */
package com.ralverel.toolbox.activity;

import app.imageutil.AppPrefs;
import app.imageutil.UrlDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.talvatra.commonlib.ai.TimestampFormatter;
import com.talvatra.lib.arouter.CarDealerRouter;
import com.talvatra.lib.arouter.service.module.IModuleAccount;
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointConstant;
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointReqVO;
import com.talvatra.lib.common.util.LoadingDialog;
import com.talvatra.lib.common.utils.androidutil.utilcode.util.ObjectDescriber;
import com.ralverel.toolbox.HHBImagePreviewActivity;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.adapter.WallpaperTwoAdapter;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ActivityAtlasBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import text.TextBuilder;

import es.dmoral.toasty.Toasty;

import okhttp3.Call;

import httprequest.UploadRequest;

import callback.StringResponseCallback;

/**
 * @目录 抖音快手图集下载
 */
public class AtlasDouyinActivity extends BaseActivity<ActivityAtlasBinding> {

    /**
     * Top-level reply of the last request; it is a field so the catch block can still read its
     * msg.
     */
    private HashMap<String, Object> firstMap = new HashMap<>();
    /**
     * The reply's data object, re-parsed out of firstMap.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * One row per image URL under img; the click handler reads it again to build the preview list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();


    @Override
    public void initActivity(Bundle savedInstanceState) {
        //沉浸式状态栏
        ImmersionBar.with(this)
                .titleBar(binding.toolbar).statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        //生成toolbar
        setSupportActionBar(binding.toolbar);
        //设置标题
        binding.ctl.setTitle("抖音快手图集提取");
        binding.ctl.setSubtitle("输入分享链接 一键获取图集");
        //设置返回按钮
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Keeps up to 9999 off-screen item views cached rather than recycled.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputLayout.setEndIconOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                Toasty.error(context, "输入不能为空", Toast.LENGTH_SHORT, true).show();
            } else {
                if(!AppPrefs.isBlocked(context)){
                    //显示加载动画
                    LoadingDialog.showLoading(context);
                    //接口
                    UploadRequest req = new UploadRequest();
                    // The user's text, after UrlDecoder.decode, is appended directly as the url
                    // query value.
                    req.url = TextBuilder.create("https://tenapi.cn/v2/images?url=").append(UrlDecoder.decode(String.valueOf(binding.textInputEditText.getText()))).toString();
                    req.build()
                            .execute(new StringResponseCallback() {
                                @Override
                                public void onResponse(String response, int tag) {
                                    //取消显示
                                    LoadingDialog.dismissLoading();
                                    try {
                                        // Cleared first so a failed parse leaves no rows from an
                                        // earlier link.
                                        listmap.clear();
                                        AtlasDouyinActivity.this.firstMap = new Gson().fromJson(response,
                                                new TypeToken<HashMap<String, Object>>() {
                                                }.getType());
                                        // Gson reads JSON numbers into an Object map as Double, so
                                        // a code of 200 becomes 200.0 and prints as "200.0".
                                        // startsWith matches that where equals("200") would not. A
                                        // missing code throws a NullPointerException, which the
                                        // generic catch handles.
                                        if (firstMap.get("code").toString().startsWith("200")) {
                                            // Round-trips data through JSON to get a typed map. A
                                            // null data serializes to the string null and parses
                                            // back to null, taking the else branch.
                                            AtlasDouyinActivity.this.map = new Gson().fromJson(new Gson().toJson(firstMap.get("data")),
                                                    new TypeToken<HashMap<String, Object>>() {
                                                    }.getType());
                                            if(AtlasDouyinActivity.this.map!=null){
                                                ArrayList<String> array = new Gson().fromJson(new Gson().toJson(map.get("images")),
                                                        new TypeToken<ArrayList<String>>() {
                                                        }.getType());
                                                // If images is absent the list is null and toArray
                                                // throws, which the generic catch turns into an
                                                // error toast.
                                                for (String ImageUrl : array.toArray(new String[]{})) {
                                                    //图片实际链接
                                                    HashMap<String, Object> imageItem = new HashMap<>();
                                                    // Each URL gets its own fresh map, so each row keeps
                                                    // its own link.
                                                    imageItem.put("img", ImageUrl);
                                                    listmap.add(imageItem);
                                                }
                                                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                                                BaseAdapter adapter = new WallpaperTwoAdapter(AtlasDouyinActivity.this.listmap);
                                                // Rebuilds the full URL list in listmap order on
                                                // every tap, so the preview can page through all
                                                // images starting at the tapped position.
                                                adapter.setOnItemClickListener((view, item, position) -> {
                                                    //传递字符串
                                                    ArrayList<String> imgUrls = new ArrayList<>();
                                                    for (int i = 0; i < listmap.size(); i++) {
                                                        HashMap<String, Object> stringObjectHashMap = listmap.get(i);
                                                        imgUrls.add((String) stringObjectHashMap.get("img"));
                                                    }
                                                    Intent intent = new Intent(context, HHBImagePreviewActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putStringArrayList("KEY_IMAGE_URL_ARRAY", imgUrls);
                                                    bundle.putInt("KEY_IMAGE_CURRENT_POSITION", position);
                                                    bundle.putInt("KEY_IS_FROM", HHBImagePreviewActivity.FROM_AVATAR);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                });
                                                // Long press opens a save dialog. It is given a
                                                // title, a shown path, the URL, a target folder, a
                                                // file name built from the Image- prefix, an
                                                // HH-mm-ss time pattern and .png, and an
                                                // energy-point action code.
                                                adapter.setOnLongItemClickListener((BaseAdapter.OnLongItemClickListener<HashMap>) (view, item, position) -> {
                                                    String imageUrl = String.valueOf(item.get("img"));
                                                    AppPrefs.showSaveDialog(context, "保存图片", "图片保存路径：手机储存/下载/AR测量小助手/图片/", imageUrl, "/AR测量小助手/图片/", TimestampFormatter.appendTimestamp(new SimpleDateFormat("HH-mm-ss"),TextBuilder.create("Image-"),".png"), ConsumeEnergyPointConstant.INSTANCE.getACTION_CODE_DOWNLOAD_AVATAR_PIC());
                                                });
                                                // Two spans, with orientation 1 meaning vertical.
                                                binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2,1));
                                                binding.rv.setAdapter(adapter);
                                            }else Toast.makeText(context, "出错啦:"+firstMap.get("msg").toString(), Toast.LENGTH_SHORT).show();
                                        }else Toast.makeText(context, "出错啦:"+firstMap.get("msg").toString(), Toast.LENGTH_SHORT).show();
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                        // String.valueOf turns a missing msg into the text null
                                        // instead of throwing again inside the catch.
                                        Toasty.error(AtlasDouyinActivity.this, TextBuilder.create("出错啦:").append(String.valueOf(firstMap.get("msg"))).toString());
                                    }
                                }

                                // A failed request only closes the dialog; no message is shown and
                                // the grid is unchanged.
                                @Override
                                public void onError(Call call, Exception e, int tag) {
                                    //取消显示
                                    LoadingDialog.dismissLoading();
                                }
                            });
                }
            }
        });
        // Runs once per setup, independently of any search.
        showUseRequire();
    }

    /**
     * @功能介绍 展示使用要求
     */
    private void showUseRequire(){
        // The account service may be absent; the null check below then skips the requirement card.
        IModuleAccount mAccountService = CarDealerRouter.getInstance().getService(IModuleAccount.class);
        Log.i("AtlasDouyinfind bug:", ObjectDescriber.describe(mAccountService));
        if (mAccountService != null) {
            // Hands over the top card and its text view so the account module can fill in this
            // feature's usage requirement, keyed by the download-douyin-pic action code; the last
            // argument is null.
            mAccountService.getFunctionRequire(binding.mcvTop, binding.tvMcvTop, new ConsumeEnergyPointReqVO(ConsumeEnergyPointConstant.INSTANCE.getACTION_CODE_DOWNLOAD_DOUYIN_PIC()), null);
        }
    }
}
