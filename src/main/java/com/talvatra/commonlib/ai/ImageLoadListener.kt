/*
 * Receives Glide's result for one detail-row image and updates that row's binding itself. On
 * failure it hides the progress bar and shows a failure message; on success it hides the progress
 * bar, sets the bitmap and shows a success message.
 */
package com.talvatra.commonlib.ai

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvatra.commonlib.ai.databinding.LayoutItemAiPaintDetailItemBinding

class ImageLoadListener(private val binding: LayoutItemAiPaintDetailItemBinding) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        binding.pb.visibility = View.GONE
        binding.tvLoading.text = "图片加载失败"
        // Returning true tells Glide the failure is handled, so the target's own error handling is
        // skipped.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        binding.pb.visibility = View.GONE
        binding.tvPlanName1.setImageBitmap(resource)
        binding.tvLoading.text = "图片加载成功"
        // Returning true stops Glide from delivering the bitmap to the target, so the
        // setImageBitmap call above is what actually shows the image.
        return true
    }
}
