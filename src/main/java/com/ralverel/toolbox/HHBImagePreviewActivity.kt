/*
 * Shows a swipeable full-screen preview of a list of image URLs passed in the launching intent,
 * and lets the user save the image on screen. initActivity reads the extras, then initView wires
 * the buttons and doBusiness builds the pager. The pager's page listener keeps mCurrentPostion in
 * step with the visible page, and the download path reads that index to pick the URL. The launch
 * source decides which action code goes to the save dialog and whether the wallpaper button shows.
 */
package com.ralverel.toolbox

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointConstant
import android.text.TextUtils
import com.ralverel.toolbox.activity.PictureWallpaperActivity
import com.ralverel.toolbox.base.BaseActivity
import com.ralverel.toolbox.base.BaseFragment
import com.ralverel.toolbox.databinding.ActivityLargePicture2Binding
import com.ralverel.toolbox.databinding.FragmentPreviewPictureBinding
import es.dmoral.toasty.Toasty
import app.imageutil.AppPrefs
import java.text.SimpleDateFormat
import java.util.Date

class HHBImagePreviewActivity : BaseActivity<ActivityLargePicture2Binding>() {
    @JvmField
    var imagePaths: List<String>? = null
    /**
     * Passed to every PreviewFragment; nothing in this class sets it, so it stays false.
     */
    private var isFromPAIM = false

    /**
     * Index of the page on screen: it starts from the intent extra, the page listener updates it,
     * and downloadAction reads it to choose the URL.
     */
    @JvmField
    var mCurrentPostion = 0
    /**
     * Launch source, one of the FROM_ constants; it picks the action code on download and sets the
     * wallpaper button's visibility.
     */
    private var mIsFromWallPaper = FROM_WALLPAPER
    /**
     * Opens the save dialog for the current image; s is the action code, and when it is null or
     * empty the dialog is opened without one.
     */
    private fun downloadAction(s: String?) {
        // Holds only when the index is inside the list: with 3 images, index 2 passes (3 >= 3) and
        // index 3 fails.
        if ((imagePaths?.size ?: 0) >= mCurrentPostion + 1 && imagePaths != null) {
            var url: String = imagePaths!![mCurrentPostion]
            if (url.isBlank()) {
                Toasty.error(this@HHBImagePreviewActivity, "下载出错,请稍后重试")
                return
            }
            if (TextUtils.isEmpty(s)) {
                // The file name comes from the current time, so a save at 14:05:09 is named
                // Image-14-05-09.png, and two saves within the same second get the same name.
                AppPrefs.showSaveDialog(
                    context,
                    "保存图片",
                    "图片保存路径：手机储存/AR测量小助手/图片/",
                    url,
                    "/AR测量小助手/图片/",
                    "Image-" + SimpleDateFormat("HH-mm-ss").format(Date()) + ".png"
                )
            } else {
                AppPrefs.showSaveDialog(
                    context,
                    "保存图片",
                    "图片保存路径：手机储存/AR测量小助手/图片/",
                    url,
                    "/AR测量小助手/图片/",
                    "Image-" + SimpleDateFormat("HH-mm-ss").format(Date()) + ".png",
                    s
                )
            }
        } else {
            Toasty.error(this@HHBImagePreviewActivity, "下载出错,请稍后重试")
            return
        }
    }

    /**
     * Runs after initView, even when initView has finished the activity; a null or empty list then
     * gives the adapter a count of 0.
     */
    fun doBusiness() {
        val mViewPager: ViewPager = findViewById<ViewPager>(R.id.container)!!
        val countTv: TextView = findViewById<TextView>(R.id.countTv)!!
        countTv.text = "1/" + (imagePaths?.size ?: 0)
        mViewPager.adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return imagePaths?.size ?: 0
                }

                override fun getItem(position: Int): Fragment {
                    // A null list gives an empty URL here, but getCount is then 0, so no page is
                    // asked for.
                    val urlStr = imagePaths?.get(position) ?: ""
                    return PreviewFragment.createWithUrl(urlStr, isFromPAIM)
                }
            }
        // Keeps the counter text and mCurrentPostion in step with the visible page; on the third
        // of five images the counter reads 3/5.
        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                countTv.text = "${i + 1}/" + (imagePaths?.size ?: 0)
                mCurrentPostion = i
            }
        })
        // Jumps without animation to the starting index taken from the intent.
        mViewPager.setCurrentItem(mCurrentPostion, false)
    }

    /**
     * One pager page: it shows a placeholder image, then Glide loads the URL from the fragment's
     * arguments into the same view.
     */
    class PreviewFragment() : BaseFragment<FragmentPreviewPictureBinding>() {
        private var imagePath = ""
        fun initView(bundle: Bundle?, view: View?) {
            if (view != null) {
                val imageView = view.findViewById<ImageView>(R.id.cropImageView)!!
                imageView.setImageResource(R.mipmap.icon_default_image)
                Glide.with(this@PreviewFragment).load(imagePath).into(imageView)
            }
        }

        override fun onInitView(
            bundle: Bundle?, binding: FragmentPreviewPictureBinding?, activity: FragmentActivity?
        ) {
            // The arguments come from createWithUrl; a missing key leaves the path empty.
            imagePath = arguments?.getString("imagePath") ?: ""
            initView(bundle, binding?.root)
        }

        override fun lazyLoad() {}

        companion object {
            /**
             * Values go into the arguments Bundle, which the fragment manager keeps when it
             * recreates a fragment, unlike plain fields.
             */
            fun createWithUrl(url: String, isFromPAIM: Boolean = false): PreviewFragment {
                val fragment = PreviewFragment()
                val bundle = Bundle()
                bundle.putString("imagePath", url)
                bundle.putBoolean("isFromPAIM", isFromPAIM)
                fragment.arguments = bundle
                return fragment
            }
        }
    }

    companion object {
        @JvmField
        val FROM_WALLPAPER: Int = 0x01

        @JvmField
        val FROM_AVATAR: Int = 0x02

        @JvmField
        val FROM_DOUYIN_PIC: Int = 0x03
    }

    /**
     * When there are no extras, the list stays null, the index 0 and the source FROM_WALLPAPER,
     * and initView then ends the activity.
     */
    override fun initActivity(savedInstanceState: Bundle?) {
        val bundle = intent.extras
        if (bundle != null) {
            imagePaths = bundle.getStringArrayList("KEY_IMAGE_URL_ARRAY")
            mCurrentPostion = bundle.getInt("KEY_IMAGE_CURRENT_POSITION")
            mIsFromWallPaper = bundle.getInt("KEY_IS_FROM", FROM_WALLPAPER)
        }

        ImmersionBar.with(this).statusBarColor(android.R.color.black)
            .navigationBarColor(android.R.color.black).init()

        initView(savedInstanceState, null)
        doBusiness()
    }

    fun initView(savedInstanceState: Bundle?, contentView: View?) {
        getWindow().setNavigationBarColor(-0x1000000)
        findViewById<View>(R.id.backBtn)?.setOnClickListener(View.OnClickListener { onBackPressed() })
        if (imagePaths == null || imagePaths!!.isEmpty()) {
            Toasty.error(this@HHBImagePreviewActivity, "无图片")
            finish()
            return
        }

        // Each known source maps to its own action code before the save; any other source value
        // saves with no code.
        binding?.ivDownload?.setOnClickListener(View.OnClickListener {
            var code: String? = null
            when (mIsFromWallPaper) {
                FROM_WALLPAPER -> {
                    code = ConsumeEnergyPointConstant.ACTION_CODE_DOWNLOAD_WALLPAPER_PIC
                }

                FROM_AVATAR -> {
                    code = ConsumeEnergyPointConstant.ACTION_CODE_DOWNLOAD_AVATAR_PIC
                }

                FROM_DOUYIN_PIC -> {
                    code = ConsumeEnergyPointConstant.ACTION_CODE_DOWNLOAD_DOUYIN_PIC
                }

                else -> {
                    downloadAction(null)
                    return@OnClickListener
                }
            }
            requestByFunction(code)
        });

        binding?.ivSetWallpaper?.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, PictureWallpaperActivity::class.java)
            startActivity(intent)
        });
        // The wallpaper button shows only for the wallpaper source.
        binding?.ivSetWallpaper?.setVisibility(if (FROM_WALLPAPER == mIsFromWallPaper) View.VISIBLE else View.GONE);
    }

    /**
     * Passes the action code straight to downloadAction.
     */
    private fun requestByFunction(functionCode: String?) {
        this.downloadAction(functionCode);
    }
}
