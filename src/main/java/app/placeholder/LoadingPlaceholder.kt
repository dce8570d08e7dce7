/*
 * Overlays a loading or placeholder view on top of rootView, inflating it on first show. A
 * LinearLayout rootView is moved into a new FrameLayout at rootView's old index in its parent,
 * with the overlay stacked above it. Any other rootView gets the overlay added directly as a
 * child. dismiss hides the overlay and undoes that attachment. setOffsets stores margins that are
 * applied on every show and, through a posted relayout, while showing.
 */
package app.placeholder

import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvatra.lib.common.R
import loading.LoadingCommonView

class LoadingPlaceholder(private val rootView: ViewGroup) : LoadingCommonView {
    private var loadingView: View? = null
    private var wrapperLayout: FrameLayout? = null  // loading界面和原布局的包装，不是显示在外层就是显示在loading layout里，在两个父容器切换
    private var imageView: ImageView? = null
    private var messageView: TextView? = null
    private var buttonView: TextView? = null
    /**
     * Overlay margins in left/top/right/bottom form, copied into the overlay's layout params by
     * ensureViewAttached.
     */
    private val offsets = Rect()
    private var errorIcons: ArrayList<Int> = arrayListOf(
        R.drawable.ic_load_error_no_data,
        R.drawable.ic_load_error_order,
        R.drawable.ic_load_error_url,
        R.drawable.ic_load_error_no_data,
        R.drawable.ic_load_no_msg
    )
    /**
     * Set by both show methods and cleared at the end of dismiss; relayoutIfShowing reads it.
     */
    private var showing = false

    /**
     * Reuses the single overlay for error or empty states, setting its icon, message and button.
     */
    override fun showPlaceholder(message: String?, btnMsg: String, icon: Int, listener: View.OnClickListener?) {
        ensureViewAttached()
        loadingView?.visibility = View.VISIBLE

        messageView?.text = message
        imageView?.setImageResource(icon)
        buttonView?.text = btnMsg
        // An empty btnMsg makes the button GONE, so it takes no space.
        buttonView?.visibility = if (TextUtils.isEmpty(btnMsg)) View.GONE else View.VISIBLE
        buttonView?.setOnClickListener(null)
        buttonView?.setOnClickListener(listener)
        showing = true
    }

    override fun showLoading() {
        ensureViewAttached()
        loadingView?.visibility = View.VISIBLE

        imageView?.setImageResource(R.drawable.loading_anim_refreshing)
        // Starting the animation is posted to the view's queue rather than done inline, so it
        // begins on a later main-thread pass.
        val drawable = imageView?.drawable as AnimationDrawable?
        loadingView?.post(Runnable { startDrawable(drawable) }
        )

        buttonView?.visibility = View.GONE
        // The loading message is fixed rather than taken from a parameter.
        messageView?.text = "正在刷新..."
        showing = true
    }

    override fun setOffsets(left: Int, top: Int, right: Int, bottom: Int) {
        offsets.left = left
        offsets.top = top
        offsets.right = right
        offsets.bottom = bottom
        // Posted, so the relayout runs after current work. If nothing is showing it does nothing,
        // and the margins wait for the next show.
        rootView.post(Runnable { relayoutIfShowing(this@LoadingPlaceholder) })
    }

    override fun dismiss() {
        loadingView?.visibility = View.GONE
        // A never-shown or already-detached overlay stops here once hidden.
        if (loadingView?.parent == null) return
        if (wrapperLayout != null) {
            // rootView takes back the layout params the wrapper borrowed, since it was given
            // MATCH_PARENT params inside the wrapper.
            rootView.layoutParams = wrapperLayout!!.layoutParams
            if (wrapperLayout!!.parent is ViewGroup) {
                val parent = wrapperLayout!!.parent as ViewGroup
                val index = parent.indexOfChild(wrapperLayout)
                wrapperLayout!!.removeView(rootView)
                wrapperLayout!!.removeView(loadingView)
                parent.removeView(wrapperLayout)
                // Re-added at the wrapper's index, so rootView's original child index is
                // restored.
                parent.addView(rootView, index)
            }
        } else {
            // In the unwrapped case the overlay was a direct child of rootView.
            rootView.removeView(loadingView)
        }
        showing = false
    }

    /**
     * Safe to call repeatedly: it inflates once, reapplies margins on each call, and attaches only
     * when the overlay has no parent.
     */
    private fun ensureViewAttached() {
        if (loadingView == null) {
            // Passing rootView with attachToRoot false gives the overlay params generated by
            // rootView without adding it yet.
            loadingView = LayoutInflater.from(rootView.context).inflate(R.layout.view_commom_loadng, rootView, false)
            imageView = loadingView?.findViewById<View>(R.id.imageIv) as ImageView?
            messageView = loadingView?.findViewById<View>(R.id.messageTv) as TextView?
            buttonView = loadingView?.findViewById<View>(R.id.btn) as TextView?
        }
        val layoutParams = loadingView?.layoutParams as ViewGroup.MarginLayoutParams?
        if (layoutParams != null) {
            layoutParams.topMargin = offsets.top
            layoutParams.rightMargin = offsets.right
            layoutParams.leftMargin = offsets.left
            layoutParams.bottomMargin = offsets.bottom
        }

        // Already attached, either inside the wrapper or in rootView.
        if (loadingView?.parent != null) return
        // A LinearLayout would place the overlay after its children rather than over them, so it
        // is wrapped instead.
        if (rootView is LinearLayout) {
            // wrap the LinearLayout in a FrameLayout so the loading view can overlay it
            wrapperLayout = FrameLayout(rootView.getContext())
            wrapperLayout!!.setLayoutParams(rootView.layoutParams)
            // Without a ViewGroup parent the wrapper is created but nothing is attached.
            if (rootView.parent is ViewGroup) {
                val parent = rootView.parent as ViewGroup
                val index = parent.indexOfChild(rootView)
                parent.removeView(rootView)

                //add linear layout with frame layout
                wrapperLayout!!.addView(rootView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ))

                //add loading layout with frame layout
                wrapperLayout!!.addView(loadingView)

                //add all with parent layout
                parent.addView(wrapperLayout, index)
            }
        } else {
            rootView.addView(loadingView)
        }
    }

    companion object {
        private fun startDrawable(drawable: AnimationDrawable?) {
            drawable?.start()
        }

        /**
         * Runs only from setOffsets' posted runnable. It reattaches if needed and requests layout
         * so the new margins take effect.
         */
        private fun relayoutIfShowing(loadingViewWrapper: LoadingPlaceholder) {
            if (loadingViewWrapper.showing) {
                loadingViewWrapper.ensureViewAttached()
                loadingViewWrapper.loadingView?.requestLayout()
            }
        }
    }
}
