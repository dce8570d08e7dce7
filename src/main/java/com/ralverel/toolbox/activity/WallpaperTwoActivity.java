/*
 * Lists the wallpapers of one category, 30 at a time, with pull-up paging; the category id and
 * screen title come from the starting Intent's "id" and "bt" extras. initActivity requests the
 * first page at skip 0 and builds the adapter in that callback, and the load-more handler appends
 * later pages to listmap and notifies that adapter. A tap opens the preview over every loaded
 * item's "wp" URL, and a long press opens a save dialog for the item's "img" URL. While AppPrefs
 * reports a proxy, the first page is replaced by a toast and load-more sends nothing.
 */
package com.ralverel.toolbox.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.imageutil.AppPrefs;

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
import com.talvatra.lib.common.util.ToastUtils;
import com.ralverel.toolbox.HHBImagePreviewActivity;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.adapter.WallpaperTwoAdapter;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ActivityWallpaperTwoBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;

import http.HttpRequestBuilder;

import callback.StringResponseCallback;

public class WallpaperTwoActivity extends BaseActivity<ActivityWallpaperTwoBinding> {

    /**
     * Scratch holder reused for each parsed response: first the whole JSON object, then its "res"
     * object.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * All loaded items of this category; the first response replaces it, each load-more appends to
     * it and the preview reads from it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the page from the latest load-more, so its size gives the range to insert.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * Skip value for requests: 0 for the first page, raised by 30 before each load-more to match
     * limit=30.
     */
    private int pageOffset = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Dark status and navigation icons are used whenever uiMode differs from 33, compared as a
        // whole value with no masking.
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        // The collapsing title is whatever text the caller put in the "bt" extra.
        binding.ctl.setTitle(getIntent().getStringExtra("bt"));
        binding.ctl.setSubtitle("单击查看大图 长按可下载");

        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // A very large cache keeps scrolled-off item views bound rather than rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        // The first page is fetched only when AppPrefs reports no proxy; otherwise a toast asks
        // the user to turn off the proxy or packet-capture tool.
        if (!AppPrefs.isProxyEnabled(this)) {
            LoadingDialog.showLoading(context);
            HttpRequestBuilder request = new HttpRequestBuilder();
            // pageOffset is still 0 here, so the first request asks for skip=0.
            request.url = "http://service.picasso.adesk.com/v1/vertical/category/" + getIntent().getStringExtra("id") + "/vertical?limit=30&skip=" + pageOffset + "&order=new";
            request.build().enqueue(new StringResponseCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    LoadingDialog.dismissLoading();
                }

                @Override
                @SuppressLint("SimpleDateFormat")
                public void onResponse(String response, int id) {
                    LoadingDialog.dismissLoading();
                    try {
                        // Gson reads nested objects into its own map type, so "res" and then
                        // "vertical" are written back to JSON and parsed again into the declared
                        // HashMap and ArrayList types.
                        map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get("res")), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        listmap = new Gson().fromJson(new Gson().toJson(map.get("vertical")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // The adapter is built once, from the first page; later pages only notify
                        // it.
                        BaseAdapter adapter = new WallpaperTwoAdapter(listmap);
                        adapter.setOnLongItemClickListener(new BaseAdapter.OnLongItemClickListener<HashMap<String, Object>>() {
                            @Override
                            public void onLongItemClick(View v, HashMap<String, Object> item, int position) {
                                // Saves the item's "img" URL under an "Image-" name with an
                                // HH-mm-ss time and ".png" suffix, and also passes the
                                // wallpaper-download action code to the dialog.
                                AppPrefs.showSaveDialog(context, "保存图片", "图片保存路径：手机储存/下载/AR测量小助手/图片/", String.valueOf(item.get("img")),  "/AR测量小助手/图片/", TimestampFormatter.appendTimestamp(new SimpleDateFormat("HH-mm-ss"), new StringBuilder("Image-"), ".png"), ConsumeEnergyPointConstant.INSTANCE.getACTION_CODE_DOWNLOAD_WALLPAPER_PIC());
                            }
                        });
                        // A tap passes the tapped position on so the preview opens at that item.
                        adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, image, position) -> {
                            showImagePreview(view, image, position);
                        });
                        binding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ToastUtils.showTextWithDuration("请关闭代理或者抓包软件", 0);
        }
        // Load-more is registered after the first request is sent, but it only notifies once the
        // first response has set an adapter.
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            if (!AppPrefs.isProxyEnabled(context)) {
                // The offset is raised before the request: the first pull-up asks for skip=30, the
                // next for skip=60.
                pageOffset += 30;
                HttpRequestBuilder request = new HttpRequestBuilder();
                request.url = "http://service.picasso.adesk.com/v1/vertical/category/" + getIntent().getStringExtra("id") + "/vertical?limit=30&skip=" + pageOffset + "&order=new";
                request.build().enqueue(new StringResponseCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // false reports a failed load to the refresh layout; listmap and
                        // pageOffset are left as they were.
                        binding.srl.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        binding.srl.finishLoadMore(true);
                        try {
                            map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            map = new Gson().fromJson(new Gson().toJson(map.get("res")), new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            listmap1 = new Gson().fromJson(new Gson().toJson(map.get("vertical")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                            listmap.addAll(listmap1);
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            if (binding.rv.getAdapter() != null) {
                                // The start index is the old size: with 30 items shown and 30 more
                                // arriving, 60 - 30 gives position 30, count 30.
                                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Fills the top card with what the wallpaper-download action requires.
        showUseRequire();
    }

    /**
     * 图片预览
     */
    private void showImagePreview(View v, HashMap<String, Object> image, int position) {
        // Collects each loaded item's "wp" value, which differs from the "img" field that a long
        // press saves.
        ArrayList imgList = new ArrayList<>();
        for (int i = 0; i < listmap.size(); i++) {
            imgList.add(listmap.get(i).get("wp"));
        }
        Intent intent = new Intent(context, HHBImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("KEY_IMAGE_URL_ARRAY", imgList);
        bundle.putInt("KEY_IMAGE_CURRENT_POSITION", position);
        bundle.putInt("KEY_IS_FROM", HHBImagePreviewActivity.FROM_WALLPAPER);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showUseRequire() {
        // If no account service is registered through the router, the top card is left as it is.
        IModuleAccount service = CarDealerRouter.getInstance().getService(IModuleAccount.class);
        if (service != null) {
            service.getFunctionRequire(binding.mcvTop, binding.tvMcvTop, new ConsumeEnergyPointReqVO(ConsumeEnergyPointConstant.INSTANCE.getACTION_CODE_DOWNLOAD_WALLPAPER_PIC()), null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        getMenuInflater().inflate(R.menu.menu_wallpaper_video, menu1);
        return super.onCreateOptionsMenu(menu1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by title text against the menu_wallpaper_video resource; each check is
        // independent and super is always called.
        String title = (String) item.getTitle();
        if (title.equals("搜索")) {
            startActivity(new Intent(context, WallpaperSearchActivity.class));
        }
        if (title.equals("视频壁纸")) {
            startActivity(new Intent(context, VideoWallpaperOneActivity.class));
        }
        if (title.equals("设置壁纸")) {
            startActivity(new Intent(context, PictureWallpaperActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
