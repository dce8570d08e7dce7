/*
 * Searches a remote wallpaper API by keyword and shows the hits in a RecyclerView that loads 30
 * more items on each pull-up. initActivity sets up the toolbar, the search icon and the load-more
 * listener, then puts defaultKeyWord in the box and runs the first search. searchWithWord replaces
 * listmap and builds a new adapter, while the load-more handler appends to listmap and only
 * notifies an adapter that a search has already set. A tap opens the preview over all loaded
 * images and a long press opens a save dialog. No request is sent while AppPrefs reports a proxy
 * as enabled.
 */
package com.ralverel.toolbox.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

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
import com.ralverel.toolbox.HHBImagePreviewActivity;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.adapter.WallpaperTwoAdapter;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ActivityWallpaperSearchBinding;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequestBuilder;

import callback.StringResponseCallback;

import okhttp3.Call;

public class WallpaperSearchActivity extends BaseActivity<ActivityWallpaperSearchBinding> {

    /**
     * Scratch holder reused for each parsed response: first the whole JSON object, then its "res"
     * object.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * All results loaded for the current search; searchWithWord replaces it, load-more appends to
     * it and the preview reads from it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the page from the latest load-more, so its size can give the range to insert.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Skip value for requests: set to 0 by a new search and raised by 30 on each load-more,
     * matching limit=30.
     */
    private int pageOffset = 0;
    private String defaultKeyWord = "宝马";

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Dark status and navigation icons are used whenever uiMode differs from 33, compared as a
        // whole value with no masking.
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("壁纸搜索");
        binding.ctl.setSubtitle("通过关键字搜索壁纸 单击查看大图 长按可下载");
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // A very large cache keeps scrolled-off item views bound rather than rebinding them when
        // they come back.
        binding.rv.setItemViewCacheSize(9999);

        binding.textInputLayout.setEndIconOnClickListener(view -> {
            // isEmpty also returns true for a null Editable, so an empty box only shows an error
            // toast and sends nothing.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                Toasty.error(context,"输入不能为空",  Toast.LENGTH_SHORT, true).show();
            } else {
                searchWithWord(binding.textInputEditText.getText().toString());
            }
        });

        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            // Paging only happens when AppPrefs reports no proxy.
            if (!AppPrefs.isProxyEnabled(context)) {
                // The offset is raised before the request, so the first pull-up asks for skip=30
                // and the next for skip=60.
                pageOffset += 30;
                HttpRequestBuilder request = new HttpRequestBuilder();
                // The keyword is read again from the box at this moment and URL-encoded, so a page
                // always follows whatever text the box holds.
                request.url = "http://so.picasso.adesk.com/v1/search/vertical/resource/" + Uri.encode(String.valueOf(binding.textInputEditText.getText())) + "?limit=30&channel=nearme&adult=false&first=0&skip=" + pageOffset + "&order=new";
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
                            // Gson reads nested objects into its own map type, so "res" and then
                            // "vertical" are written back to JSON and parsed again into the
                            // declared HashMap and ArrayList types.
                            map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            map = new Gson().fromJson(new Gson().toJson(map.get("res")), new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            listmap1 = new Gson().fromJson(new Gson().toJson(map.get("vertical")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                            // New items go on the end, keeping earlier positions unchanged for the
                            // preview and the adapter.
                            listmap.addAll(listmap1);
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            if (binding.rv.getAdapter() != null) {
                                // The start index is the old size: with 30 items shown and 30 more
                                // arriving, 60 - 30 gives position 30, count 30. With no adapter
                                // set yet, nothing is notified.
                                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // Opening the screen runs a search with the default keyword so results appear before the
        // user types anything.
        binding.textInputEditText.setText(defaultKeyWord);
        searchWithWord(defaultKeyWord);
        showUseRequire();
    }

    private void searchWithWord(String keyWord) {
        if (!AppPrefs.isProxyEnabled(context)) {
            LoadingDialog.showLoading(context);
            // A new keyword restarts paging, so the next load-more after this search asks for
            // skip=30.
            this.pageOffset = 0;
            HttpRequestBuilder request = new HttpRequestBuilder();
            request.url = "http://so.picasso.adesk.com/v1/search/vertical/resource/" + Uri.encode(keyWord) + "?limit=30&channel=nearme&adult=false&first=0&skip=" + pageOffset + "&order=new";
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
                        map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get("res")), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // listmap is replaced, not appended to, so results from an earlier keyword
                        // are dropped.
                        listmap = new Gson().fromJson(new Gson().toJson(map.get("vertical")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // Each search builds a fresh adapter; a tap passes the tapped position on
                        // to the preview.
                        BaseAdapter adapter = new WallpaperTwoAdapter(listmap);
                        adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, image, position) -> {
                            showImagePreview(view, image, position);
                        });
                        adapter.setOnLongItemClickListener(new BaseAdapter.OnLongItemClickListener<HashMap<String, Object>>() {
                            @Override
                            public void onLongItemClick(View v, HashMap<String, Object> item, int position) {
                                // A long press offers to save the item's "img" URL; the file name
                                // is built by TimestampFormatter from an "Image-" prefix, an
                                // HH-mm-ss time format and a ".png" suffix.
                                AppPrefs.showSaveDialog(context, "保存图片", "图片保存路径：手机储存/下载/AR测量小助手/图片/", String.valueOf(item.get("img")),  "/AR测量小助手/图片/", TimestampFormatter.appendTimestamp(new SimpleDateFormat("HH-mm-ss"), new StringBuilder("Image-"), ".png"));
                            }
                        });
                        binding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 图片预览
     */
    private void showImagePreview(View v, HashMap<String, Object> image, int position) {
        // Collects every loaded item's "img" value in list order, so the viewer can page through
        // all results and open at the tapped position.
        ArrayList imgList = new ArrayList<>();
        for (int i = 0; i < listmap.size(); i++) {
            imgList.add(listmap.get(i).get("img"));
        }
        Intent intent = new Intent(context, HHBImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("KEY_IMAGE_URL_ARRAY", imgList);
        bundle.putInt("KEY_IMAGE_CURRENT_POSITION", position);
        bundle.putInt("KEY_IS_FROM", HHBImagePreviewActivity.FROM_WALLPAPER);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Looks up the account module through the router and asks it to fill mcvTop and tvMcvTop for
     * the wallpaper-download action; if no service is registered, the card is left as it is.
     */
    private void showUseRequire() {
        IModuleAccount service = CarDealerRouter.getInstance().getService(IModuleAccount.class);
        if (service != null) {
            service.getFunctionRequire(binding.mcvTop, binding.tvMcvTop, new ConsumeEnergyPointReqVO(ConsumeEnergyPointConstant.INSTANCE.getACTION_CODE_DOWNLOAD_WALLPAPER_PIC()), null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        getMenuInflater().inflate(R.menu.menu_wallpaper_video_and_pic, menu1);
        return super.onCreateOptionsMenu(menu1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by title text, so these strings must equal the titles in the menu
        // resource; each check is independent and super is always called.
        String title = (String) item.getTitle();
        if (title.equals("搜索")) {
            // Search starts another instance of this screen on top of the current one.
            startActivity(new Intent(context, WallpaperSearchActivity.class));
        }
        if (title.equals("图片壁纸")) {
            startActivity(new Intent(context, WallpaperOneActivity.class));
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
