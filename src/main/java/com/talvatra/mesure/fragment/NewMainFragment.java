/*
 * Builds the home screen of the measuring app as a vertical RecyclerView with two sections: a
 * banner grid and a list of measuring tools. Taps on either section are routed to the matching
 * screens. Both sections come from fixed parallel arrays, filtered against the cached list of
 * hidden function names, and reach HomeFragmentAdapter as JSON strings. lazyLoad styles the system
 * bars, fetches the toolbar subtitle over HTTP and builds the list, and an EventBus message of
 * type 7 rebuilds it later. For that reason the fragment registers with EventBus in onInitView and
 * unregisters in onDestroy. A tapped child item calls itemClick with its title, which checks
 * camera or audio permission where a tool needs it before starting an activity.
 */
package com.talvatra.mesure.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.talvatra.biz.second.arruler.detail.ArRulerActivity;
import com.talvatra.commonlib.advertise.common.util.CollectionUtils;
import com.talvatra.lib.common.ConfigCache;
import com.talvatra.lib.common.bean.GetHideFunctionResVO;
import com.talvatra.lib.common.bean.HomeAdBannerBean;
import com.talvatra.lib.common.bean.NormalHomeBean;
import com.talvatra.mesure.R;
import com.talvatra.mesure.activity.ArMeasureActivity;
import com.talvatra.mesure.activity.ContentFragmentActivity;
import com.talvatra.mesure.activity.ProtractorActivity;
import com.talvatra.mesure.activity.RulerActivity;
import com.talvatra.mesure.adapter.HomeFragmentAdapter;
import com.talvatra.mesure.databinding.FragmentNewHomeBinding;
import com.ralverel.toolbox.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import home.HomeItem;
import home.HomeItemType;
import event.EventBusHelper;
import event.EventMessage;
import banner.BannerItem;
import app.support.HttpUtil;
import app.support.ResponseListener;
import app.support.UrlConfig;
import app.json.JsonUtils;

public class NewMainFragment extends BaseFragment<FragmentNewHomeBinding> {

    /**
     * Request code for the tool activities started through
     * requireActivity().startActivityForResult, so any result is delivered to the host activity's
     * onActivityResult, not to this fragment.
     */
    public static final int REQUEST_CODE_MAIN = 1;

    /**
     * Banner titles, where index i pairs with bannerDrawable[i], so both arrays must keep the same
     * length and order (14 entries each). Titles are also matched against hidden function names
     * and must equal those names exactly.
     */
    public static String[] banner = {"AI绘画", "短视频去水印", "IPTV电视直播", "图片壁纸大全", "视频壁纸大全", "音乐搜索器", "AI图片清晰度提升", "AI黑白图上色", "九宫格切图", "小霸王游戏",
            "电子琴", "抖音快手图集提取", "视频提取音频", "图片文字化"};

    public static int[] bannerDrawable = {R.drawable.ic_banner_ai_paint, R.drawable.ic_banner_delete_watermark, R.drawable.ic_banner_cctv, R.drawable.ic_banner_wallpaper_pic,
            R.drawable.ic_banner_wallpaper_video, R.drawable.ic_banner_music_seacher, R.drawable.ic_banner_pic_clear, R.drawable.ic_banner_color_pic, R.drawable.ic_banner_nine_pic, R.drawable.ic_banner_game,
            R.drawable.ic_banner_pinao,  R.drawable.ic_banner_douyin_picture, R.drawable.ic_banner_get_sound_from_video,R.drawable.ic_banner_pic_to_text,};

    /**
     * Tool titles, paired by index with normalItemDrawable and normalItemDesc (9 entries each).
     * itemClick dispatches on these exact strings, so renaming one here also means changing its
     * branch there.
     */
    public static String[] normalItem = {"AR测量", "AR尺子", "指南针", "测量距离", "挂画校准", "量角器", "水平仪", "分贝仪", "尺子"};

    public static int[] normalItemDrawable = {R.drawable.app_icon_ar_measure, R.drawable.app_icon_ar_ruler, R.drawable.app_icon_compass, R.drawable.app_icon_measure_distance, R.drawable.app_icon_picture_wall,
            R.drawable.app_icon_liangjiaoqi, R.drawable.app_icon_level, R.drawable.app_icon_sound_record, R.drawable.app_icon_ruler};

    public static String[] normalItemDesc = {"AR立体测量", "AR平面尺子", "无网也能指引方向", "拍照计算距离", "让挂画垂直地面", "能拍照的量角器", "一碗水端的平", "记录声音分贝变化", "能校准的直尺"};

    /**
     * Each value becomes one HomeAdBannerBean in makeHomeAdBannerData, giving three ad banner
     * entries.
     */
    public static int[] adBannerItem = {1,2,3};

    /**
     * Serializes the banners that are not hidden. A banner is kept when the cached hidden-name
     * list is empty or when its title is not found in it by exact, case-sensitive match. For
     * example, if the cache lists only "电子琴", 13 of the 14 banners are emitted in array order.
     */
    private String makeBannerData() {
        List<BannerItem> list = new ArrayList<>();
        List<GetHideFunctionResVO> functions = ConfigCache.INSTANCE.getHideFunctions();
        List<String> functionNames = new ArrayList<>();
        if (!CollectionUtils.isEmpty(functions)){
            for (GetHideFunctionResVO functionResVO : functions){
                functionNames.add(functionResVO.getFunctionName());
            }
        }
        for (int i = 0; i < banner.length; i++) {
            if (CollectionUtils.isEmpty(functionNames) || functionNames.indexOf(String.valueOf(banner[i])) == -1){
                BannerItem item = new BannerItem();
                item.setTitle(String.valueOf(banner[i]));
                item.setIconRes(bannerDrawable[i]);
                list.add(item);
            }
        }
        return JsonUtils.toJson(list);
    }

    /**
     * Same filtering as makeBannerData, applied to the tools, and each kept entry takes title,
     * description and icon from the same index. If the hidden names contain "指南针" and "尺子", the
     * JSON holds the other 7 tools.
     */
    private String makeNormalData() {
        List<NormalHomeBean> list = new ArrayList<>();
        List<GetHideFunctionResVO> functions = ConfigCache.INSTANCE.getHideFunctions();
        List<String> functionNames = new ArrayList<>();
        if (!CollectionUtils.isEmpty(functions)){
            for (GetHideFunctionResVO functionResVO : functions){
                functionNames.add(functionResVO.getFunctionName());
            }
        }
        for (int i = 0; i < normalItem.length; i++) {
            if (CollectionUtils.isEmpty(functionNames) || functionNames.indexOf(String.valueOf(normalItem[i])) == -1){
                list.add(new NormalHomeBean(normalItem[i], normalItemDesc[i], normalItemDrawable[i]));
            }
        }
        return JsonUtils.toJson(list);
    }

    private String makeHomeAdBannerData() {
        List<HomeAdBannerBean> list = new ArrayList<>();
        for (int i = 0; i < adBannerItem.length; i++) {
            list.add(new HomeAdBannerBean(adBannerItem[i]));
        }
        return JsonUtils.toJson(list);
    }

    /**
     * Dispatches on the exact title of the tapped item, so a title matching no branch does
     * nothing, and name must not be null because equals is called on it. Camera-based tools pass a
     * launch Runnable plus the shared runnable field, which shows the no-camera-permission toast.
     */
    public void itemClick(Context ctx, String name) {
        if (name.equals("AR测量")) {
            checkCameraPermissionAndRequest(new Runnable() {
                @Override
                public void run() {
                    requireActivity().startActivityForResult(new Intent(getContext(), ArMeasureActivity.class), REQUEST_CODE_MAIN);
                }
            }, runnable);
        }
        if (name.equals("AR尺子")) {
            checkCameraPermissionAndRequest(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(getContext(), ArRulerActivity.class));
                }
            }, runnable);
        }

        if (name.equals("测量距离")) {
            checkCameraPermissionAndRequest(new Runnable() {
                @Override
                public void run() {
                    // The second argument selects the page inside ContentFragmentActivity. Here 0
                    // is the compass, 1 is distance, 2 is picture calibration, 3 is the level and 4
                    // is the sound meter, matching the calls in this method.
                    ContentFragmentActivity.startActivityWithIndex(getActivity(), 1, 1);
                }
            }, runnable);
        }

        if (name.equals("水平仪")) {
            // The level opens directly, with no permission check.
            ContentFragmentActivity.startActivityWithIndex(getActivity(), 3, 1);
        }

        if (name.equals("指南针")) {
            // The compass opens only when a sensor manager exists and lists at least one
            // TYPE_ORIENTATION sensor; both failure cases show the same not-supported toast.
            SensorManager  sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                List<Sensor> orientationList = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                // 判断是否存在方向传感器
                if (orientationList == null || orientationList.isEmpty()) {
                    Toast.makeText(getContext(), R.string.not_support_this_device, Toast.LENGTH_LONG).show();
                } else {
                    ContentFragmentActivity.startActivityWithIndex(getActivity(), 0, 1);
                }
            } else {
                Toast.makeText(getContext(), R.string.not_support_this_device, Toast.LENGTH_LONG).show();
            }
        }

        if (name.equals("尺子")) {
            // The ruler and the protractor below need no permission and start straight away with
            // REQUEST_CODE_MAIN.
            requireActivity().startActivityForResult(new Intent(getContext(), RulerActivity.class), REQUEST_CODE_MAIN);
        }

        if (name.equals("分贝仪")) {
            // Needs record-audio permission instead of camera permission, and a denial shows its
            // own toast rather than the shared camera one.
            checkRecordAudioPermissionAndRequest(new Runnable() {
                @Override
                public void run() {
                    ContentFragmentActivity.startActivityWithIndex(getActivity(), 4, 1);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), R.string.no_record_audio_permission, Toast.LENGTH_SHORT).show();
                }
            });
        }

        if (name.equals("挂画校准")) {
            checkCameraPermissionAndRequest(new Runnable() {
                @Override
                public void run() {
                    ContentFragmentActivity.startActivityWithIndex(getActivity(), 2, 1);
                }
            }, runnable);
        }

        if (name.equals("量角器")) {
            requireActivity().startActivityForResult(new Intent(getContext(), ProtractorActivity.class), REQUEST_CODE_MAIN);
        }
    }

    /**
     * Delivered on the main thread, where the RecyclerView is rebuilt. Only events of type 7
     * rebuild the home list through setUpFuctionView, and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdInfoEvent(EventMessage event) {
        switch (event.getType()){
            case 7:
                setUpFuctionView();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInitView; without it EventBus would keep a reference
        // to this fragment and deliver events after it is destroyed.
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentNewHomeBinding binding, FragmentActivity activity) {
        EventBusHelper.getInstance().register(this);
        // Default subtitle, which lazyLoad replaces with the fetched text or sets back on failure.
        binding.ctl.setTitle("一键测量");
        binding.ctl.setSubtitle("欢迎使用AR测量小助手");
    }

    @Override
    public void lazyLoad() {
        // Dark status-bar text and navigation icons are used unless uiMode equals exactly
        // UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL (0x20 | 0x01 = 0x21). Any other value, including
        // night mode with a different UI type bit, keeps them dark.
        ImmersionBar.with(this).titleBar(binding.toolbar)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.c_E5EBF7)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL))
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL))
                .init();
        // The response body becomes the subtitle as is, and on failure the default welcome text is
        // restored.
        HttpUtil.getAsync(UrlConfig.poetryUrl, new ResponseListener() {
            @Override
            public void onSuccess(String res) {
                binding.ctl.setSubtitle( res);
            }

            @Override
            public void onFailure() {
                binding.ctl.setSubtitle("欢迎使用AR测量小助手");
            }
        });
        // Builds the list on first lazy load; type-7 events rebuild it afterwards.
        setUpFuctionView();
    }

    /**
     * Shared denial callback for every camera-based tool in itemClick; it only shows the
     * no-camera-permission toast.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(getContext(), R.string.no_camera_permission, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Creates a fresh adapter and layout manager on each call, so a rebuild rereads the hidden
     * functions from ConfigCache and replaces the whole list. The banner section is added before
     * the tool section, which fixes their order on screen.
     */
    private void setUpFuctionView(){
        HomeItem bannerSection = new HomeItem(HomeItemType.BANNER, makeBannerData());
        HomeItem normalSection = new HomeItem(HomeItemType.NORMAL, makeNormalData());
        // the ad banner section is built but not added to the list
        new HomeItem(HomeItemType.AD_BANNER, makeHomeAdBannerData());
        ArrayList<HomeItem> sectionList = new ArrayList<>();
        sectionList.add(bannerSection);
        sectionList.add(normalSection);
        HomeFragmentAdapter multiRecyclerAdapter = new HomeFragmentAdapter(sectionList);
        // The adapter reports the tapped child's title, which itemClick uses as its dispatch key.
        // requireContext throws if the fragment is detached when the click arrives.
        multiRecyclerAdapter.setOnChildItemClickListener((view, title) -> {
            itemClick(requireContext(), title);
        });
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvHome.setLayoutManager(manager);
        binding.rvHome.setAdapter(multiRecyclerAdapter);
    }
}
