/*
 * Binds one generated image of a paint task into a list row. Glide loads the image at the size the
 * server reported and hands it to ImageLoadListener, which fills the image view and updates the
 * loading text. Tapping the image reads the bitmap already shown, writes it to app storage, copies
 * it to Downloads and asks the media scanner to index the copy. A loading dialog stays up across
 * that background work and is dismissed on every exit path. The row also shows the image size and
 * a machine-review label from AiPaintOrderDetailActivity.
 */
package com.talvatra.commonlib.ai

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatra.commonlib.ai.databinding.LayoutItemAiPaintDetailItemBinding
import com.talvatra.commonlib.ai.vo.BaiduProxyAiPaintGetImgFinalImageItemData
import com.talvatra.lib.common.adapter.BaseBindingAdapter
import com.talvatra.lib.common.util.LoadingDialog
import com.talvatra.lib.common.util.ImageSaver
import com.talvatra.lib.common.util.ThreadUtils2
import es.dmoral.toasty.Toasty
import app.util.StorageHelper
import java.text.SimpleDateFormat
import java.util.Date

class BaiduAiPaintDetailItemAdapter(data: MutableList<BaiduProxyAiPaintGetImgFinalImageItemData>?) : BaseBindingAdapter<BaiduProxyAiPaintGetImgFinalImageItemData>(data) {
    override fun getItemViewType(
        position: Int,
        itemData: BaiduProxyAiPaintGetImgFinalImageItemData
    ): Int {
        // There is a single view type, so every row uses the same binding class.
        return 1
    }

    override fun onBindView(
        binding: ViewBinding?,
        itemData: BaiduProxyAiPaintGetImgFinalImageItemData,
        position: Int,
        viewType: Int,
        list: MutableList<BaiduProxyAiPaintGetImgFinalImageItemData>?
    ) {
        // This cast holds because onCreateView always returns this binding class.
        val binding = binding as LayoutItemAiPaintDetailItemBinding
        binding.tvSubTaskOrder.text = "单风格任务产出的最终图: ${position+1}"
        binding.tvLoading.text = "图片加载中"

        Glide.with(context).asBitmap().load(itemData.img_url)
            .let {
                // A missing width or height falls back to 512, so an item with neither value is
                // decoded at 512 x 512.
                val width = if (itemData.width != null) itemData.width!! else 512
                val height = if (itemData.height != null) itemData.height!! else 512
                it.override(width, height)
            }
            .centerCrop()
            .listener(ImageLoadListener(binding))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.IMMEDIATE).into(binding.tvPlanName1)

        // Tapping the image saves it to storage and lets the media scanner index it
        binding.tvPlanName1.setOnClickListener {
            LoadingDialog.showLoading(context)
            ThreadUtils2.runOnBackground {
                // ImageLoadListener sets the loaded bitmap through setImageBitmap, so the drawable
                // is a BitmapDrawable only after a successful load; before that, or after a
                // failure, this is null and nothing is saved.
                val bitmap = (binding.tvPlanName1.drawable as? BitmapDrawable)?.bitmap
                if (bitmap == null) {
                    ThreadUtils2.runOnMainThread {
                        LoadingDialog.dismissLoading()
                    }
                    return@runOnBackground
                }
                // The name records only the time of day to the second, for example
                // Image-14-05-09.png.
                val fileName = "Image-${SimpleDateFormat("HH-mm-ss").format(Date())}.png"
                val filePath = ImageSaver.saveBitmap(context, bitmap, "/AR测量小助手/图片/", fileName)
                // A blank path from saveBitmap is treated as a failed write: the dialog is closed
                // and no copy or scan happens.
                if (filePath.isNotBlank()) {
                    // The scan and the success toast run only in this completion callback, so the
                    // dialog stays up until the Downloads copy reports its file.
                    StorageHelper.saveToDownloadsAsync(context as Activity, filePath) { file ->
                        MediaScannerConnection.scanFile(
                            context, arrayOf(file),
                            null
                        ) { path: String?, uri: Uri? ->
                            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            // The uri returned by the scanner is also broadcast, so gallery apps
                            // that listen for this intent refresh as well.
                            mediaScanIntent.data = uri
                            context.sendBroadcast(mediaScanIntent)
                            // The scan callback may arrive off the main thread, so the dialog and
                            // the toast are switched back to it.
                            ThreadUtils2.runOnMainThread {
                                LoadingDialog.dismissLoading()
                                Toasty.success(
                                    context, "已保存到：${file}",
                                    Toast.LENGTH_SHORT, true
                                ).show()
                            }
                        }
                    }
                } else {
                    ThreadUtils2.runOnMainThread {
                        LoadingDialog.dismissLoading()
                    }
                }
            }
        }

        // The text puts height before width, so width 1024 and height 768 shows as "768 x 1024".
        binding.tvPlanName2.text = "生成图尺寸: ${itemData.height} x ${itemData.width}"
        val status = AiPaintOrderDetailActivity.describeApproveConclusion(itemData.img_approve_conclusion)
        binding.tvPlanName3.text = "图片机审结果: $status"
    }

    override fun onCreateView(
        parent: ViewGroup,
        viewType: Int
    ): Class<out ViewBinding> {
        return LayoutItemAiPaintDetailItemBinding::class.java
    }
}
