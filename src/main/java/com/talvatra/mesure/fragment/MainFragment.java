/*
 * Home tab of the main screen, with a grid of tool tiles and a home banner ad. One click listener
 * routes each tile by view id: some tools launch at once, some after a sensor check, and some
 * after a camera or audio permission request. The torch tile toggles the flashlight and keeps the
 * returned mode so onPause can switch it back off. The banner is requested from onResume and when
 * the tab becomes visible, only while this fragment is the selected tab and the ad position allows
 * it, and it is cleared on stop, on hide and when the view is destroyed.
 */
package com.talvatra.mesure.fragment;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import text.TextBuilder;

import com.talvatra.biz.second.arruler.detail.ArRulerActivity;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.MeituAdManager;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.bean.adn.AdSize;
import com.talvatra.commonlib.advertise.data.bean.adn.ImageSize;
import com.talvatra.commonlib.advertise.data.callback.BannerAdListener;
import com.talvatra.commonlib.advertise.data.core.banner.BannerAdData;
import com.talvatra.commonlib.advertise.data.templatedata.TemplateProjectKey;
import com.talvatra.lib.common.AdPositions;
import com.talvatra.mesure.R;
import com.talvatra.mesure.activity.ArMeasureActivity;
import com.talvatra.mesure.activity.ContentFragmentActivity;
import com.talvatra.mesure.activity.MainActivity;
import com.talvatra.mesure.activity.ProtractorActivity;
import com.talvatra.mesure.activity.RulerActivity;

import app.core.TorchManager;


import java.util.List;

/**
 * 主标签栏
 *
 */
public class MainFragment extends MainActivityFragment {
    /**
     * Request code used for every tool this tab starts for a result.
     */
    public static final int REQUEST_CODE_MAIN = 1;
    private static final String TAG = "MtBannerActivity";
    /**
     * The log calls below run only when the ad library's logging flag is set.
     */
    private static final boolean DEBUG = LogUtils.isEnabled;

    //ar测量
    private FrameLayout arMeasureArea;

    //ar语音
    private ConstraintLayout arVocable;

    //ar元宇宙
    private FrameLayout arMetaVerse;

    //ar 尺
    private FrameLayout arArRuler;
    /**
     * Most recently loaded banner; destroyed before each new load, on close, on stop and when the
     * tab is hidden.
     */
    private BannerAdData mBannerAdData;
    /**
     * Mode string returned by TorchManager.toggleTorch; onPause compares it against "torch".
     */
    private String willFlashMode;
    private ViewGroup adContainer;
    /**
     * Stays true until the first onResume finishes, so setUserVisibleHint does not request a
     * banner before onResume has done so.
     */
    private boolean firstTimeLetResumeCallAd = true;

    /**
     * Returns false unless the host is MainActivity, it has recorded a selection (first not -1,
     * second above 0) and the selected index is 0. Past that, a true argument returns true at
     * once, while false also requires isVisible(). E.g. onResume passes false, so a tab that is
     * selected but not yet visible gets no banner there.
     */
    private boolean checkIsSelectFragment(boolean checkVisible) {
        MainActivity mainActivity = null;
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        if (mainActivity == null) {
            return false;
        }
        Pair<Integer, Integer> currentSelectFragment = mainActivity.getCurrentSelectFragment();
        if (currentSelectFragment.first == -1 || currentSelectFragment.second <= 0) {
            //尚未记录选中的页面
            return false;
        }

        if (currentSelectFragment.first != 0) {
            //当前选中的不是首页
            return false;
        }

        if (checkVisible) {
            return true;
        }

        if (isVisible()) {
            return true;
        }

        return false;
    }

    private void loadBanner(MtAdSlot adSlot) {

        // Drops the previous banner's views and data before a new one is requested.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }

        if (mBannerAdData != null) {
            mBannerAdData.destroy();
        }
        BannerAdListener listener = new BannerAdListener() {
            @Override
            public void onSuccess(BannerAdData bannerAdData) {
                if (DEBUG) {
                    LogUtils.d(TAG, TextBuilder.start("onSuccess() called with: ")
                            .append("  bannerAdData = [").append(bannerAdData.toString()).append("]").toString());
                }

                if (bannerAdData == null) {
                    return;
                }

                // Kept so onStop, hiding and onClose can destroy it later; the view itself is only
                // added in onAdShow.
                mBannerAdData = bannerAdData;
                mBannerAdData.setBannerInteractionListener(new BannerAdData.BannerInteractionListener() {
                    @Override
                    public void onAdClick(View view) {
                        if (DEBUG) {
                            LogUtils.d(TAG, "onAdClick() called with: view = [" + view + "]");
                        }
                    }

                    @Override
                    public void onAdShow(View view) {
                        if (DEBUG) {
                            LogUtils.d(TAG, "onAdShow() called with: viewClass = [" + "]");
                        }

                        // Replaces whatever the container holds with the shown ad view; a null
                        // view leaves the container as it is.
                        if (view != null) {
                            if (adContainer != null) {
                                adContainer.removeAllViews();
                                adContainer.addView(view);
                            }
                        }
                    }

                    @Override
                    public void onClose() {
                        if (DEBUG) {
                            LogUtils.d(TAG, "onClose() .");
                        }

                        // Closing empties the container and destroys the banner data.
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                        }

                        if (mBannerAdData != null) {
                            mBannerAdData.destroy();
                        }
                    }
                });
            }

            @Override
            public void onAdLoadFailed(MeituAdException exception) {
                // Failure is only logged; the container stays empty because loadBanner already
                // cleared it.
                if (DEBUG) {
                    LogUtils.d(TAG, "onAdLoadFailed() called with: exception = [" + exception + "]");
                }
            }
        };

        // Passes the host activity; the slot built in showBanner carries the container.
        MeituAdManager.getMtAdTemplate().loadBanner(adSlot, getActivity(), listener);
    }

    private void showBanner(boolean updateIcon) {

        // updateIcon is passed as checkVisible, so true skips the isVisible() test.
        if (!checkIsSelectFragment(updateIcon)) {
            return;
        }

        // Same ad-position check that sets the container height in initView.
        if (!MeituAdManager.canShowAd(true, AdPositions.adBannerHome)) {
            return;
        }
        TemplateProjectKey.setGetAd("measure_admobile_home_getad_banner_template.json");
        // The slot asks for a 320x50 banner with 1080x200 material and targets adContainer.
        MtAdSlot adSlot = new MtAdSlot.Builder("YOUR_AD_SLOT_ID")
                .gender(MtAdSlot.GENDER.MALE)
                .ageRange(MtAdSlot.AGE.UNDER34)
                .viewGroup(adContainer)
                .adSize(new AdSize(320, 50))
                .materialSize(new ImageSize(1080, 200))
                .build();

        loadBanner(adSlot);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View focusView) {
        // Shared by every tile. A case either finishes its work and returns, or sets
        // onCameraPermissionOK and breaks to the camera permission check at the end; the default
        // failure action is the no-camera toast.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Runnable onCameraPermissionOK = null;
                Runnable onCameraPermissionFail = () -> {
                    Toast.makeText(getContext(), R.string.no_camera_permission, Toast.LENGTH_SHORT).show();
                };
                switch (view.getId()) {
                    // The compass opens content index 0 only if the device lists at least one
                    // TYPE_ORIENTATION sensor; a missing SensorManager or an empty list gives the
                    // unsupported-device toast.
                    case R.id.compass: {
                        //指南针
                        SensorManager mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
                        if (mSensorManager != null) {
                            List<Sensor> compass = mSensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                            if (compass != null && !compass.isEmpty()) {
                                ContentFragmentActivity.startActivityWithIndex(getActivity(), 0, REQUEST_CODE_MAIN);
                            } else {
                                Toast.makeText(getContext(), R.string.not_support_this_device, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getContext(), R.string.not_support_this_device, Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                    case R.id.ar_mesure: {
                        // Started through the activity, so the result is delivered to the activity
                        // rather than to this fragment.
                        onCameraPermissionOK = () -> {
                            getActivity().startActivityForResult(new Intent(getContext(), ArMeasureActivity.class), REQUEST_CODE_MAIN);
                        };
                        break;
                    }
                    case R.id.area_vocable:
                        Toast.makeText(getContext(), "not open", Toast.LENGTH_SHORT).show();
                        return;
                    case R.id.ar_metaverse:
                        // On Android 7.0 (API 24) and above this tile does nothing; below that it
                        // only shows the unsupported-system toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            return;
                        }

                        Toast.makeText(getContext(), R.string.not_support_system_7_0, Toast.LENGTH_SHORT).show();
                        return;
                    case R.id.ar_ruler:
                        // Started without a request code, so no result comes back.
                        onCameraPermissionOK = () -> {
                            startActivity(new Intent(getContext(), ArRulerActivity.class));
                        };
                        break;

                    case R.id.hanging_picture_calibration:
                        //挂画校准
                        onCameraPermissionOK = () -> ContentFragmentActivity.startActivityWithIndex(getActivity(), 2, REQUEST_CODE_MAIN);
                        break;
                    case R.id.ruler:
                        // The ruler needs no permission and starts at once.
                        getActivity().startActivityForResult(new Intent(getContext(), RulerActivity.class), REQUEST_CODE_MAIN);
                        return;
                    case R.id.flash_light:
                        //手电筒
                        onCameraPermissionOK = () -> {
                            // Runs only after camera permission is granted; the returned mode is
                            // kept for onPause.
                            willFlashMode = TorchManager.toggleTorch(MainActivity.class.getName());
                        };
                        break;
                    case R.id.measure_distance:
                        //距离测量
                        onCameraPermissionOK = () -> ContentFragmentActivity.startActivityWithIndex(getActivity(), 1, REQUEST_CODE_MAIN);
                        break;
                    // The protractor starts at once with no permission check; requireActivity
                    // throws if the fragment is detached.
                    case R.id.protractor:
                        //量角器
                        requireActivity().startActivityForResult(new Intent(getContext(), ProtractorActivity.class), REQUEST_CODE_MAIN);
                        return;
                    case R.id.sounds:
                        //噪声检测
                        onCameraPermissionOK = () -> ContentFragmentActivity.startActivityWithIndex(getActivity(), 4, REQUEST_CODE_MAIN);
                        // The sound check asks for audio permission instead of camera and returns,
                        // so it never reaches the camera check below.
                        onCameraPermissionFail = () -> Toast.makeText(getContext(), R.string.no_record_audio_permission, Toast.LENGTH_SHORT).show();
                        checkRecordAudioPermissionAndRequest(onCameraPermissionOK, onCameraPermissionFail);
                        return;
                    case R.id.spirit_level:
                        //水准仪
                        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
                        // Same sensor test as the compass, opening content index 3.
                        if (sensorManager != null) {
                            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                            if (sensors != null && !sensors.isEmpty()) {
                                ContentFragmentActivity.startActivityWithIndex(getActivity(), 3, REQUEST_CODE_MAIN);
                            } else {
                                Toast.makeText(getContext(), R.string.not_support_this_device, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getContext(), R.string.not_support_this_device, Toast.LENGTH_LONG).show();
                        }
                        return;
                    default:
                        return;
                }

                // Reached only by the AR measure, AR ruler, hanging picture, flashlight and
                // distance tiles.
                checkCameraPermissionAndRequest(onCameraPermissionOK, onCameraPermissionFail);
            }
        };

        focusView.findViewById(R.id.sounds).setOnClickListener(listener);
        arMeasureArea = focusView.findViewById(R.id.ar_mesure);
        arVocable = focusView.findViewById(R.id.area_vocable);
        arMetaVerse = focusView.findViewById(R.id.ar_metaverse);
        arArRuler = focusView.findViewById(R.id.ar_ruler);
        arMeasureArea.setOnClickListener(listener);
        focusView.findViewById(R.id.flash_light).setOnClickListener(listener);
        focusView.findViewById(R.id.hanging_picture_calibration).setOnClickListener(listener);
        focusView.findViewById(R.id.measure_distance).setOnClickListener(listener);
        focusView.findViewById(R.id.ruler).setOnClickListener(listener);
        focusView.findViewById(R.id.protractor).setOnClickListener(listener);
        focusView.findViewById(R.id.spirit_level).setOnClickListener(listener);
        focusView.findViewById(R.id.compass).setOnClickListener(listener);
        focusView.findViewById(R.id.ar_ruler).setOnClickListener(listener);
        focusView.findViewById(R.id.area_vocable).setOnClickListener(listener);
        focusView.findViewById(R.id.ar_metaverse).setOnClickListener(listener);
        adContainer = focusView.findViewById(R.id.ad_container);
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        // Collapses the ad area to zero height when the home banner position cannot show ads;
        // otherwise the layout height stays as it is.
        layoutParams.height = MeituAdManager.canShowAd(true, AdPositions.adBannerHome) ? layoutParams.height : 0;
    }


    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes ad views that would otherwise stay attached after the fragment's view is gone.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A "torch" mode means the light was left on; toggling again behind the same permission
        // check switches it off, with no failure action.
        if (TextUtils.equals("torch", willFlashMode)) {
            Runnable onCameraPermissionOK = () -> {
                willFlashMode = TorchManager.toggleTorch(MainActivity.class.getName());
            };

            checkCameraPermissionAndRequest(onCameraPermissionOK, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes false, so the banner also needs the fragment to be visible; clearing the flag
        // afterwards lets later visibility changes request banners.
        showBanner(false);
        firstTimeLetResumeCallAd = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping clears the banner views and data; the next onResume loads a fresh banner.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }

        if (mBannerAdData != null) {
            mBannerAdData.destroy();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 监听fragment 显示隐藏
     *
     * @param isVisibleToUser 当前Fragment是否显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible requests a banner, skipping the isVisible() test, but only after the
        // first onResume; becoming hidden clears the banner views and data.
        if (isVisibleToUser) {
            if (!firstTimeLetResumeCallAd) {
                showBanner(true);
            }
        } else {
            if (adContainer != null) {
                adContainer.removeAllViews();
            }

            if (mBannerAdData != null) {
                mBannerAdData.destroy();
            }
        }
    }
}
