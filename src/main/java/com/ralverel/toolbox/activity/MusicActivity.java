package com.ralverel.toolbox.activity;

import app.imageutil.AppPrefs;
import app.imageutil.ImageFileUtils;
import app.UiRunnables;
import app.config3.HttpClientManager;
import app.network2.BaseSubscriber;
import app.network2.LifecycleTransformers;
import app.util.StorageHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.talvatra.lib.arouter.CarDealerRouter;
import com.talvatra.lib.arouter.service.module.IModuleAccount;
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointConstant;
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointReqVO;
import com.talvatra.lib.arouter.vo.OnConsumeEnergyPointReqVOListener;
import com.talvatra.lib.common.ScreenUtils;
import com.talvatra.lib.common.util.DialogWindowUtils;
import com.talvatra.lib.common.util.LoadingDialog;
import com.talvatra.lib.common.util.ToastUtils;
import com.talvatra.lib.common.view.rv.SpacesItemDecoration;
import com.pingan.cardealer.lib.net.vo.BaseErrorVo;
import com.pingan.cardealer.lib.net.vo.BaseVo;
import com.pingan.cardealer.lib.net.vo.PageVO;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.adapter.MusicAdapter;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityMusicBinding;
import com.ralverel.toolbox.databinding.DialogMusicBinding;
import com.ralverel.toolbox.vo.GetMusicInfoReqVO;
import com.ralverel.toolbox.vo.GetMusicInfoResVO;
import com.ralverel.toolbox.vo.GetMusicLinkInfoReqVO;
import com.ralverel.toolbox.vo.GetMusicLinkInfoResVO;
import com.ralverel.toolbox.vo.LrclistVO;
import com.ralverel.toolbox.vo.MusiclistVO;
import com.ralverel.toolbox.vo.SearchMusicReqVO;
import com.ralverel.toolbox.vo.SearchMusicResVO;

import java.io.IOException;
import java.util.List;

import es.dmoral.toasty.Toasty;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import me.wcy.lrcview.LrcView;

import player.DismissOnCompletionListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import permission.PermissionRequester;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import api2.MusicApi;

public class MusicActivity extends BaseActivity<ActivityMusicBinding> {
    public static final String TAG = "MusicActivity";
    private String defaultKeyWord = "七里香";
    private int pageNum = 1;
    private boolean requestIng = false;
    private int totalPage = 0;
    private MusicAdapter adapter;
    private Handler handler = new Handler();
    private MediaPlayer mediaPlayer;
    private LrcView lrcView;
    private SeekBar seekBar;
    private Runnable runnable = new Runnable() {
        public void run() {
            if (mediaPlayer.isPlaying()) {
                long time = mediaPlayer.getCurrentPosition();
                lrcView.updateTime(time);
                seekBar.setProgress((int) time);
            }
            handler.postDelayed(this, 1000);
        }
    };
    private String lrcStr;
    private MusiclistVO songinfo;//歌曲信息
    private GetMusicLinkInfoResVO linkData;//连接信息

    @SuppressLint("SetTextI18n")
    private void dialog(GetMusicInfoResVO data, String songId, String type) {
        if (data == null) return;
        final long cuTime = System.currentTimeMillis();
        DialogMusicBinding b = DialogMusicBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .create();
        dialog.setView(b.getRoot());
        android.view.WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        lp.width = context.getResources()
                .getDisplayMetrics().widthPixels;
        lp.width = lp.width / 10 * 9;
        DialogWindowUtils.applyWindowParams(dialog, lp).setWindowAnimations(R.style.MyDialogScale);
        dialog.setOnDismissListener(dialog1 -> {
            lrcView.updateTime(0);
            mediaPlayer.reset();
            handler.removeCallbacks(runnable);
        });
        lrcView = b.lrcview;
        seekBar = b.seekbar;
        b.button2.setVisibility(View.GONE);
        //构建歌词显示
        lrcStr = null;
        List<LrclistVO> lrclist = data.getLrclist();
        if (lrclist != null && lrclist.size() > 0) {
            StringBuilder lrcStrBuild = new StringBuilder();
            for (int i = 0; i < lrclist.size(); i++) {
                lrcStrBuild.append("[")
                        .append(AppPrefs.formatTime(Long.parseLong(String.valueOf((int) Double.parseDouble(String.valueOf(lrclist.get(i).getTime())) * 1000))))
                        .append(".00]")
                        .append(lrclist.get(i).getLineLyric())
                        .append("\n");
            }
            lrcStr = lrcStrBuild.toString();
            lrcView.loadLrc(lrcStrBuild.toString());
        }
        songinfo = data.getSonginfo();
        //判定是否需要显示下载歌词按钮
        ifNeedShowDownloadLrc(b);
        //加载音乐信息
        if (songinfo != null) {
            String title = songinfo.getSongName();
            if (!TextUtils.isEmpty(songinfo.getArtist())) {
                title = title + "-" + songinfo.getArtist();
            }
            if (!TextUtils.isEmpty(songinfo.getSongTimeMinutes())) {
                b.duration.setVisibility(View.VISIBLE);
                b.duration.setText(new StringBuilder("时长:")
                        .append(songinfo.getSongTimeMinutes()).toString());
            } else {
                b.duration.setVisibility(View.GONE);
            }
            b.title.setText(title);
            //加载歌曲图片显示
            DrawableCrossFadeFactory.Builder ob = new DrawableCrossFadeFactory.Builder();
            ob.setCrossFadeEnabled(true);
            Glide.with(context).load(String.valueOf(songinfo.getPic())).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.IMMEDIATE)
                    .transition(DrawableTransitionOptions.withCrossFade(ob.build())).into(b.icon);
        }

        //检测到代理或抓包软件时不请求播放链接
        if (!AppPrefs.isProxyEnabled(context)) {
            GetMusicLinkInfoReqVO getMusicLinkInfoReqVO = new GetMusicLinkInfoReqVO(type, songId);
            HttpClientManager.getRetrofitManager().create(MusicApi.class)
                    .getMusicLinkInfo(getMusicLinkInfoReqVO)
                    .compose(LifecycleTransformers.ioToMainTransformer())
                    .subscribe(new BaseSubscriber<BaseVo<GetMusicLinkInfoResVO>>() {
                        @Override
                        public void onNext(BaseVo<GetMusicLinkInfoResVO> vo) {
                            linkData = vo.getData();
                            if (linkData == null) {
                                LoadingDialog.dismissLoading();
                                return;
                            }
                            // 比特率
                            if (!TextUtils.isEmpty(linkData.getBitrate())) {
                                b.bit.setText(new StringBuilder("比特率:")
                                        .append(linkData.getBitrate())
                                        .toString());
                                b.bit.setVisibility(View.VISIBLE);
                            } else {
                                b.bit.setVisibility(View.GONE);
                            }
                            //判定是否需要显示下载歌词按钮
                            ifNeedShowDownloadLrc(b);
                            //加载播放链接显示
                            if (linkData != null && !isDestroyed()) {
                                try {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(linkData.getUrl());
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(player -> {
                                        LoadingDialog.dismissLoading();
                                        player.start();
                                        b.button1.setVisibility(View.VISIBLE);
                                        seekBar.setMax(player.getDuration());
                                        seekBar.setProgress(0);
                                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                            }

                                            public void onStartTrackingTouch(SeekBar seekBar) {
                                            }

                                            public void onStopTrackingTouch(SeekBar seekBar) {
                                                lrcView.updateTime(seekBar.getProgress());
                                                player.seekTo(seekBar.getProgress());
                                            }
                                        });
                                        if (!(isFinishing() || isDestroyed())) {
                                            dialog.show();
                                            handler.post(runnable);
                                        }
                                    });
                                    mediaPlayer.setOnCompletionListener(new DismissOnCompletionListener(dialog));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    LoadingDialog.dismissLoading();
                                    ToastUtils.showTextWithDuration("播放链接加载失败", Toast.LENGTH_SHORT);
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            LoadingDialog.dismissLoading();
                        }
                    });
            b.close.setOnClickListener(v -> dialog.dismiss());
            b.button1.setOnClickListener(v -> {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        b.button1.setText("播放");
                    } else {
                        mediaPlayer.start();
                        b.button1.setText("暂停");
                    }
                }
            });
            b.button3.setOnClickListener(v -> {
                String format = type.equals("1") ? ".flac" : ".mp3";
                downLoadMusic(cuTime, format, type);
            });
            b.button2.setOnClickListener(v -> {
                //写入下载歌词
                if (PermissionRequester.isGranted(MusicActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    IModuleAccount iModuleAccount = CarDealerRouter.getInstance().getService(IModuleAccount.class);
                    if (iModuleAccount != null) {
                        ConsumeEnergyPointReqVO reqVO = new ConsumeEnergyPointReqVO(ConsumeEnergyPointConstant.INSTANCE.getACTION_CODE_DOWNLOAD_MUSIC_LRC());
                        iModuleAccount.consumeEnergyPoint(this, reqVO, new OnConsumeEnergyPointReqVOListener() {
                            @Override
                            public void onConsumeEnergyPointReqVO(@Nullable Object data, @Nullable String message) {
                                if (data != null) {
                                    if (songinfo != null) {
                                        writeLrc("/AR测量小助手/音乐/" + fileNamePart(songinfo.getSongName()) + "-" + fileNamePart(songinfo.getArtist()) + "-" + cuTime + ".lrc",
                                                lrcStr);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    ToastUtils.showTextWithDuration("请授予存储权限后才能够使用", Toast.LENGTH_SHORT);
                }
            });
        } else {
            ToastUtils.showTextWithDuration("请关闭代理或者抓包软件", Toast.LENGTH_SHORT);
        }
    }

    private void writeLrc(String fileName, String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showTextWithDuration("暂无歌词可下载", Toast.LENGTH_SHORT);
            return;
        }
        ImageFileUtils.writeTextFile(ImageFileUtils.getExternalCachePath().concat(fileName), content);
        StorageHelper.saveToDownloadsAsync((Activity) context,
                ImageFileUtils.getExternalCachePath().concat(fileName),
                new StorageHelper.SaveCallback() {
                    @Override
                    public void onSuccess(String finalPath) {
                        // 通知媒体库更新
                        MediaScannerConnection.scanFile(
                                (Activity) context,
                                new String[]{finalPath},
                                null,
                                (path, uri) -> notifyMediaScanner(path, uri)
                        );
                        Toasty.success(context, "已保存歌词到：" + finalPath, Toast.LENGTH_SHORT, true).show();
                    }

                    private void notifyMediaScanner(String path, Uri uri) {
                        // 广播通知媒体库扫描文件
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(uri);
                        context.sendBroadcast(intent);

                        ((Activity) context).runOnUiThread(UiRunnables.NO_OP);
                    }
                }
        );
    }

    private static String fileNamePart(String s) {
        return String.valueOf(s).replaceAll("[/\\\\\\x00]", "_");
    }

    /**
     * 判定是否需要显示下载歌词按钮
     *
     * @param b DialogMusicBinding
     */
    private void ifNeedShowDownloadLrc(DialogMusicBinding b) {
        b.button2.setVisibility(TextUtils.isEmpty(lrcStr) || linkData == null || songinfo == null ? View.GONE : View.VISIBLE);
    }

    /**
     * 判定是否需要继续加载分页
     */
    private void ifNeedEnableLoadMore(BaseVo<PageVO<SearchMusicResVO>> vo) {
        //已到最后一页则关闭加载更多
        if (vo.getData() != null && vo.getData().getPageNum() >= totalPage) {
            binding.srl.finishLoadMore(true);
            binding.srl.setEnableLoadMore(false);
        } else {
            binding.srl.finishLoadMore(true);
        }
    }

    /**
     * 下载音乐到本地
     *
     * @param currentTimeMillis 时间
     * @param format            文件后缀
     * @param type              1==flac  0== mp3
     */
    private void downLoadMusic(long currentTimeMillis, String format, String type) {
        if (linkData == null || songinfo == null) return;
        if (type.equals("1")) {
            AppPrefs.showSaveDialog(context, "保存歌曲", "音乐保存路径：手机储存/下载/AR测量小助手/音乐/", linkData.getUrl(), "/AR测量小助手/音乐/", fileNamePart(songinfo.getSongName()) + "-" + fileNamePart(songinfo.getArtist()) + "-" + currentTimeMillis + format, ConsumeEnergyPointConstant.INSTANCE.getACTION_CODE_DOWNLOAD_FLAC());
        } else {
            AppPrefs.showSaveDialog(context, "保存歌曲", "音乐保存路径：手机储存/下载/AR测量小助手/音乐/", linkData.getUrl(), "/AR测量小助手/音乐/", fileNamePart(songinfo.getSongName()) + "-" + fileNamePart(songinfo.getArtist()) + "-" + currentTimeMillis + format, ConsumeEnergyPointConstant.INSTANCE.getACTION_CODE_DOWNLOAD_MP3());
        }
    }

    private void realSearchWithWord(String word, boolean isRefresh) {
        if (requestIng) return;
        requestIng = true;
        if (isRefresh) pageNum = 1;
        SearchMusicReqVO ratio = new SearchMusicReqVO(word, 20, pageNum);
        HttpClientManager.getRetrofitManager().create(MusicApi.class)
                .searchMusic(ratio)
                .compose(LifecycleTransformers.ioToMainTransformer())
                .subscribe(new BaseSubscriber<BaseVo<PageVO<SearchMusicResVO>>>() {
                    @Override
                    public void onNext(BaseVo<PageVO<SearchMusicResVO>> vo) {
                        requestIng = false;
                        if (isRefresh) binding.srl.finishRefresh();
                        PageVO<SearchMusicResVO> data = vo.getData();
                        if (data == null) {
                            if (!isRefresh) binding.srl.finishLoadMore(false);
                            ToastUtils.showTextWithDuration("获取音乐列表数据失败", Toast.LENGTH_SHORT);
                        } else {
                            //取出总页数
                            totalPage = data.getTotalPage();
                            //准备装载列表
                            List<SearchMusicResVO> results = data.getResults();
                            if (results != null && results.size() > 0) {
                                if (isRefresh) {
                                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                    binding.rv.setLayoutManager(layoutManager);
                                    binding.rv.addItemDecoration(new SpacesItemDecoration((int) ScreenUtils.dpToPx(MusicActivity.this, 1f), (int) ScreenUtils.dpToPx(MusicActivity.this, 1f)));
                                    adapter = new MusicAdapter(results);
                                    adapter.setOnOnFlacClickListener(this::onFlacClick);
                                    adapter.setOnItemClickListener(this::onItemClick);
                                    binding.rv.setAdapter(adapter);
                                } else {
                                    adapter.addDataAll(results);
                                }
                                //判定需要加载分页
                                ifNeedEnableLoadMore(vo);
                                pageNum++;
                            } else {
                                if (isRefresh) binding.rv.setAdapter(null);
                                binding.srl.finishLoadMore(true);
                                binding.srl.setEnableLoadMore(false);
                            }
                        }
                    }

                    private void onFlacClick(View v, SearchMusicResVO searchMusicResVO, int position) {
                        if (!AppPrefs.isProxyEnabled(context)) {
                            IModuleAccount iModuleAccount = CarDealerRouter.getInstance().getService(IModuleAccount.class);
                            if (iModuleAccount != null) {
                                ConsumeEnergyPointReqVO consumeEnergyPointReqVO = new ConsumeEnergyPointReqVO(ConsumeEnergyPointConstant.INSTANCE.getACTION_CODE_LISTENER_FLAC());
                                iModuleAccount.consumeEnergyPoint(MusicActivity.this, consumeEnergyPointReqVO, new OnConsumeEnergyPointReqVOListener() {
                                    @Override
                                    public void onConsumeEnergyPointReqVO(@Nullable Object data, @Nullable String message) {
                                        if (data != null) {
                                            requestMusicInfo(searchMusicResVO, "1");
                                        }
                                    }
                                });
                            }
                        } else {
                            ToastUtils.showTextWithDuration("请关闭代理或者抓包软件", Toast.LENGTH_SHORT);
                        }
                    }

                    private void onItemClick(View v, SearchMusicResVO searchMusicResVO, int position) {
                        if (!AppPrefs.isProxyEnabled(context)) {
                            requestMusicInfo(searchMusicResVO, "0");
                        } else {
                            ToastUtils.showTextWithDuration("请关闭代理或者抓包软件", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void showErrorToast(@NonNull BaseErrorVo errorVo) {
                        super.showErrorToast(errorVo);
                        requestIng = false;
                        if (isRefresh) {
                            binding.srl.finishRefresh();
                        } else {
                            binding.srl.finishLoadMore(false);
                        }
                    }

                    public final void requestMusicInfo(SearchMusicResVO searchMusicResVO, String type) {
                        LoadingDialog.showLoading(context);
                        GetMusicInfoReqVO getMusicInfoReqVO = new GetMusicInfoReqVO(searchMusicResVO.getSongId());
                        HttpClientManager.getRetrofitManager().create(MusicApi.class)
                                .getMusicInfo(getMusicInfoReqVO)
                                .compose(LifecycleTransformers.ioToMainTransformer())
                                .subscribe(new BaseSubscriber<BaseVo<GetMusicInfoResVO>>() {
                                    @Override
                                    public void onNext(BaseVo<GetMusicInfoResVO> vo) {
                                        GetMusicInfoResVO data = vo.getData();
                                        if (data != null) {
                                            dialog(data, searchMusicResVO.getSongId(), type);
                                        } else {
                                            LoadingDialog.dismissLoading();
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        super.onError(e);
                                        LoadingDialog.dismissLoading();
                                    }
                                });
                    }
                });
    }

    private void searchWithWord(String word, boolean isRefresh) {
        if (!AppPrefs.isProxyEnabled(context)) {
            realSearchWithWord(word, isRefresh);
        } else {
            binding.srl.finishRefresh(false);
            ToastUtils.showTextWithDuration("请关闭代理或者抓包软件", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 展示功能使用遮罩
     */
    private void showUseRequire() {
        IModuleAccount iModuleAccount = CarDealerRouter.getInstance().getService(IModuleAccount.class);
        if (iModuleAccount != null) {
            iModuleAccount.getFunctionRequire(
                    binding.mcvTop,
                    binding.tvMcvTop,
                    new ConsumeEnergyPointReqVO(ConsumeEnergyPointConstant.INSTANCE.getACTION_CODE_DOWNLOAD_MP3()),
                    null);
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.md_theme_background)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("音乐搜索器");
        binding.ctl.setSubtitle("免费听与下载完整付费音乐");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mediaPlayer = new MediaPlayer();
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.d(TAG, "initActivity: setOnLoadMoreListener");
                searchWithWord(binding.textInputEditText.getText().toString(), false);
            }
        });
        binding.srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                binding.srl.setEnableLoadMore(true);
                searchWithWord(binding.textInputEditText.getText().toString(), true);
            }
        });
        binding.textInputLayout.setEndIconOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                Toasty.error(context, "输入不能为空", Toast.LENGTH_SHORT, true).show();
                return;
            }
            binding.srl.autoRefresh();
        });
        binding.textInputEditText.setText(defaultKeyWord);
        binding.srl.autoRefresh();
        //展示遮罩
        showUseRequire();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
