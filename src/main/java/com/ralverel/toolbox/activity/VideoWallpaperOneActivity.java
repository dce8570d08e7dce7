/*
 * Builds the video wallpaper screen on WallpaperOneActivity's shared list loader. The loader
 * fetches the "videowp" array and passes it to a callback that creates the adapter and wires a tap
 * and a long press, both of which read the row's "video" value. The requirement card is filled
 * separately, after the load has been started.
 */
package com.ralverel.toolbox.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.imageutil.AppPrefs;

import com.gyf.immersionbar.ImmersionBar;
import com.talvatra.commonlib.ai.TimestampFormatter;
import com.talvatra.lib.arouter.CarDealerRouter;
import com.talvatra.lib.arouter.service.module.IModuleAccount;
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointConstant;
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointReqVO;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.adapter.WallpaperOneAdapter;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ActivityWallpaperTwoBinding;

import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * Lists the video wallpapers of the wallpaper host (cover and title). A tap plays one in the
 * toolbox's player (IptvPlayerActivity, extra "url"); a long press saves it after spending the
 * video download action's energy points.
 */
public class VideoWallpaperOneActivity extends BaseActivity<ActivityWallpaperTwoBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The toolbar sits under a transparent status bar. Dark status-bar text and dark
        // navigation icons are requested whenever the whole uiMode value differs from 33.
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("视频壁纸");
        binding.ctl.setSubtitle("单击播放 长按可下载");

        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // The callback runs only after a successful response. When a proxy is detected, loadList
        // returns after its toast and no adapter is ever set.
        WallpaperOneActivity.loadList(context, binding.rv, "http://service.picasso.adesk.com/v1/videowp/videowp", "videowp", listmap -> {
            BaseAdapter adapter = new WallpaperOneAdapter(listmap);
            // The adapter is held as a raw BaseAdapter, so each listener spells out its HashMap
            // type: an anonymous class here and a cast lambda below.
            adapter.setOnLongItemClickListener(new BaseAdapter.OnLongItemClickListener<HashMap<String, Object>>() {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onLongItemClick(View v, HashMap<String, Object> item, int position) {
                    // The dialog gets the row's "video" value as the download address;
                    // String.valueOf yields the text "null" when that key is absent. It also gets
                    // a "Video-" prefix, an HH-mm-ss formatter and ".mp4" for the file name, plus
                    // the same action code that showUseRequire shows.
                    AppPrefs.showSaveDialog(context, "保存视频", "视频保存路径：手机储存/下载/AR测量小助手/视频/", String.valueOf(item.get("video")), "/AR测量小助手/视频/", TimestampFormatter.appendTimestamp(new SimpleDateFormat("HH-mm-ss"), new StringBuilder("Video-"), ".mp4"), ConsumeEnergyPointConstant.INSTANCE.getACTION_CODE_DOWNLOAD_WALLPAPER_VIDEO());
                }
            });
            adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap<String, Object>>) (view, item, position) -> {
                Intent intent = new Intent(context, IptvPlayerActivity.class);
                intent.putExtra("url", String.valueOf(item.get("video")));
                startActivity(intent);
            });
            binding.rv.setAdapter(adapter);
        });
        // This runs even when loadList bailed out on a proxy, so the requirement card is filled
        // regardless of the list.
        showUseRequire();
    }

    /**
     * Shows the requirement for the video download action in the top card. Nothing is shown when
     * the account service is not available.
     */
    private void showUseRequire() {
        // The service is looked up on every call. A null service skips the card and leaves it as
        // the layout defines it.
        IModuleAccount service = CarDealerRouter.getInstance().getService(IModuleAccount.class);
        if (service != null) {
            service.getFunctionRequire(binding.mcvTop, binding.tvMcvTop, new ConsumeEnergyPointReqVO(ConsumeEnergyPointConstant.INSTANCE.getACTION_CODE_DOWNLOAD_WALLPAPER_VIDEO()), null);
        }
    }
}
