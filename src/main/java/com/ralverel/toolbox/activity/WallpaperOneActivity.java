/*
 * Shows the picture-wallpaper categories and holds the list loader that VideoWallpaperOneActivity
 * reuses. initActivity sets up the bars, then calls loadList with the category address and key.
 * loadList checks for a proxy, shows a loading dialog and fetches the JSON. It then pulls one
 * array out from under "res" and hands it to a callback that builds a WallpaperOneAdapter and
 * attaches it. A tap forwards the row's "id" and "name" as strings.
 */
package com.ralverel.toolbox.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.imageutil.AppPrefs;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.talvatra.lib.common.util.LoadingDialog;
import com.talvatra.lib.common.util.ToastUtils;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.adapter.WallpaperOneAdapter;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ActivityWallpaperTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import http.HttpRequestBuilder;

import callback.StringResponseCallback;

/**
 * Lists the picture-wallpaper categories of the wallpaper host; a tap opens the category's
 * wallpapers (WallpaperTwoActivity, extras "id" and "bt").
 */
public class WallpaperOneActivity extends BaseActivity<ActivityWallpaperTwoBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Dark status-bar text and navigation icons are requested unless the configuration's
        // uiMode equals exactly 33.
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图片壁纸");
        binding.ctl.setSubtitle("选择分类查看壁纸");

        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());

        loadList(context, binding.rv, "http://service.picasso.adesk.com/v1/vertical/category", "category", listmap -> {
            BaseAdapter adapter = new WallpaperOneAdapter(listmap);
            // The cast gives the lambda typed parameters; with the raw adapter type alone, item
            // would be an Object.
            adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap<String, Object>>) (view, item, position) -> {
                Intent intent = new Intent(context, WallpaperTwoActivity.class);
                // String.valueOf turns a missing key into the text "null" instead of failing.
                intent.putExtra("id", String.valueOf(item.get("id")));
                intent.putExtra("bt", String.valueOf(item.get("name")));
                startActivity(intent);
            });
            binding.rv.setAdapter(adapter);
        });
    }

    /**
     * The wallpaper host's list request that the category and video screens share: with no proxy
     * set, asks url and hands the "res" object's key array to show; with one, only a toast.
     */
    static void loadList(Context context, RecyclerView rv, String url, String key, Consumer<ArrayList<HashMap<String, Object>>> show) {
        // With a proxy detected, no request is made and the callback never runs, so the caller's
        // list stays unset.
        if (AppPrefs.isProxyEnabled(context)) {
            ToastUtils.showTextWithDuration("请关闭代理或者抓包软件", 0);
            return;
        }
        // The dialog is shown before the request is enqueued and is dismissed first thing in both
        // callbacks.
        LoadingDialog.showLoading(context);
        HttpRequestBuilder request = new HttpRequestBuilder();
        request.url = url;
        request.build().enqueue(new StringResponseCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only closes the dialog. The user sees no message and the list
                // stays empty.
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingDialog.dismissLoading();
                try {
                    // The outer object, then "res", then its key array.
                    HashMap<String, Object> map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Parsing into Object values leaves nested JSON as Gson's own map and list
                    // types. Each level is therefore written back to JSON and parsed again with a
                    // TypeToken, which yields a real HashMap or ArrayList.
                    map = new Gson().fromJson(new Gson().toJson(map.get("res")), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // If key is absent, toJson(null) gives "null", so listmap becomes null and is
                    // passed to show as null.
                    ArrayList<HashMap<String, Object>> listmap = new Gson().fromJson(new Gson().toJson(map.get(key)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Starting the transition before the callback sets the adapter lets the list
                    // animate in rather than appear at once.
                    TransitionManager.beginDelayedTransition(rv, new AutoTransition());
                    show.accept(listmap);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
