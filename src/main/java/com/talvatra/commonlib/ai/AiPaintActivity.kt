/*
 * Provides a screen where the user types a prompt, may pick a reference image, and chooses a model
 * version, an output size and an image count before submitting a paint task. On start it fetches
 * the consumption rules once. The reply is cached in currentData and fills the rule tables, the
 * size grid and the size choices for each version. Switching the version radio buttons rebuilds
 * the size choices from that cache, and tapping a size sets selectVO, which payAction reads. The
 * picked image is held as a Base64 string in base64, and payAction joins it with the form values
 * into one submit request.
 */
package com.talvatra.commonlib.ai

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.gyf.immersionbar.ImmersionBar
import com.talvatra.commonlib.ai.databinding.ActivityAiPaintBinding
import com.talvatra.commonlib.ai.vo.BaiduAiPaintRequireReqVO
import com.talvatra.commonlib.ai.vo.BaiduAiPaintRequireResVO
import com.talvatra.commonlib.ai.vo.BaiduAiPaintSubmitReqVO
import com.talvatra.commonlib.ai.vo.BaiduAiPaintSubmitResVO
import com.talvatra.commonlib.ai.vo.ConsumeRuleUI
import com.talvatra.commonlib.ai.vo.ConsumeRuleUISelectSize
import com.talvatra.commonlib.ai.vo.Size
import com.talvatra.lib.common.BaseBindingActivity
import com.talvatra.lib.common.GameBrowserActivity
import com.talvatra.lib.common.HHBJump
import com.talvatra.lib.common.ScreenUtils
import com.talvatra.lib.common.dialog.CommonDialogManager
import com.talvatra.lib.common.util.ImageUtils
import com.talvatra.lib.common.util.LoadingDialog
import com.talvatra.lib.common.util.StringUtils
import com.talvatra.lib.common.util.ThreadUtils2
import com.talvatra.lib.common.util.ToastUtils
import com.talvatra.lib.common.view.rv.SpacesItemDecoration
import com.pingan.cardealer.lib.net.vo.BaseErrorVo
import com.pingan.cardealer.lib.net.vo.BaseVo
import com.pingan.crouter.annotation.CDestination
import event.EventMessage
import app.config3.HttpClientManager
import java.io.FileInputStream
import java.io.IOException
import app.network2.BaseSubscriber
import app.network2.LifecycleTransformers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionCallback
import permission.PermissionRequester

@CDestination(path = "/home/path/AiPaintActivity")
class AiPaintActivity : BaseBindingActivity<ActivityAiPaintBinding>() {

    /**
     * File path resolved from the picked content Uri. It is the empty string until an image is
     * chosen and can become null if resolution fails; payAction uses it to re-encode base64 when
     * that is still empty.
     */
    private var path: String? = ""
    /**
     * Base64 text (NO_WRAP) of the picked image bytes; while null, the submit request carries no
     * image.
     */
    private var base64: String? = null

    override fun initActivity(savedInstanceState: Bundle?) {
        // Status-bar and navigation icons are dark unless uiMode equals exactly the night-yes flag
        // combined with the normal UI type; any other combination of mode bits gets dark icons.
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(R.color.md_theme_background).statusBarDarkFont(
            if (resources.configuration.uiMode == (Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL)) false else true
        ).navigationBarDarkIcon(
            if (resources.configuration.uiMode == (Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL)) false else true
        ).init()

        setSupportActionBar(binding.toolbar)

        binding.ctl.title = "AI绘画"
        binding.ctl.subtitle = "输入文字和图片,得到AI图片"
        binding.toolbar.setNavigationOnClickListener { v: View? -> onBackPressed() }
        binding.buttonBuy.setOnClickListener { payAction() }

        // Passing true takes the collapse branch, so the rule section ysRequire starts hidden and
        // its arrow oneGo starts at 0 degrees.
        visibilty(binding.ysRequire, binding.oneGo, true)
        binding.rbV1.isChecked = false
        binding.rbV2.isChecked = true
        // The two listeners keep the version buttons mutually exclusive. Setting the other button
        // from inside a listener fires that button's listener too, so one tap can run
        // setRvSizeAdapter twice, and by then both flags agree. Before the rules reply arrives,
        // currentData is null and the size list comes out empty.
        binding.rbV1.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.rbV2.isChecked = !isChecked
            setRvSizeAdapter(currentData)
        }
        binding.rbV2.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.rbV1.isChecked = !isChecked
            setRvSizeAdapter(currentData)
        }
        // Tapping the header toggles the rule section and rotates the arrow, using showHide.
        binding.one.setOnClickListener { view ->
            showHide(binding.ysRequire, binding.oneGo)
        }
        //文本框
        binding.textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The error appears only when the text is blank after trimming, e.g. "   " shows it
            // and " a" clears it. The catch clears the error so that a failure here never leaves a
            // stale message.
            override fun afterTextChanged(s: Editable?) {
                try {
                    if (s?.toString()?.trim()?.isEmpty() == true) {
                        binding.textInputLayout.error = "描述不能为空"
                    } else {
                        binding.textInputLayout.error = null
                    }
                } catch (e: java.lang.Exception) {
                    binding.textInputLayout.error = null
                    Log.d(TAG, "afterTextChanged: ${e.message}")
                }
            }
        })
        //生成图片数量
        binding.tvPicNum.text = "生成图片数量: ${binding.sbPicNum.progress}"
        // The label follows the bar's progress, and that raw progress is sent as imageNum on
        // submit.
        binding.sbPicNum.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvPicNum.text = "生成图片数量: ${binding.sbPicNum.progress}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        //生成图片影响图片改变程度
        binding.tvPicChangeDegree.text = "生成图片数量: ${binding.sbPicNum.progress}"
        // This bar's progress is sent as changeDegree only when it is above zero and the
        // change-degree card is visible.
        binding.sbPicChangeDegree.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvPicChangeDegree.text = "参考图影响因子: ${binding.sbPicChangeDegree.progress}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        binding.tvPicChangeDegree.text = "参考图影响因子: ${binding.sbPicChangeDegree.progress}"

        // The change-degree card stays hidden until an image is picked, which also keeps
        // changeDegree out of the request.
        binding.cardChangDegree.visibility = View.GONE

        // The launcher is registered during initActivity because registerForActivityResult must be
        // called before the activity is started. A cancelled pick delivers a null Uri and changes
        // nothing.
        val launcher = registerForActivityResult(ActivityResultContracts.GetContent())
        { uri: Uri? ->
            if (uri != null) {
                TransitionHelper.animateLayoutChange(binding.root)
                binding.cardChangDegree.visibility = View.VISIBLE

                // Both cards are shown before the path is known, so they appear even if the path
                // cannot be resolved.
                binding.card.visibility = View.VISIBLE
                binding.cardTips.visibility = View.VISIBLE

                path = ImageUtils.getPath(context, uri)

                // Encoding runs off the main thread. If base64 is still empty when the user
                // submits, payAction encodes again synchronously.
                ThreadUtils2.runOnBackground {
                    base64 = imageToBase64(path)

                }

                // The card shows the path only when one was resolved.
                if (!path.isNullOrEmpty()) {
                    binding.card.text = path
                }
            }
        }
        binding.btChoosePhoto.setOnClickListener {
            // The picker opens only when every requested permission is granted. On a permanent
            // denial the user is sent to the permission screen through startPermissionActivity;
            // any other denial does nothing.
            PermissionRequester(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(object : PermissionCallback {
                    override fun onGranted(permissions: List<String>, isAllGranted: Boolean) {
                        if (isAllGranted) {
                            launcher.launch("image/*")
                        }
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        if (doNotAskAgain) {
                            PermissionRequester.startPermissionActivity(this@AiPaintActivity, permissions)
                        }
                    }
                })
        }

        //请求一下积分消耗规则
        getBaiduAiPaintRequire()
    }

    /**
     * Checks run in order: prompt, then selected size. Each failed check shows a toast and returns
     * before the loading dialog appears, so nothing needs dismissing.
     */
    private fun payAction() {
        //检测描述
        val text = binding.textInputEditText.text?.trim()
        if (text.isNullOrEmpty()) {
            ToastUtils.showTextWithDuration("描述不能为空", 0)
            binding.textInputLayout.error = "描述不能为空"
            return
        }
        if (selectVO == null || selectVO?.sizeMode == null) {
            ToastUtils.showTextWithDuration("请选择生成图片尺寸", 0)
            return
        }
        // sizeMode is converted to Int for the request, and the null check that follows guards the
        // converted value.
        val sizeVO = selectVO?.sizeMode?.toInt()
        if (sizeVO == null) {
            ToastUtils.showTextWithDuration("请选择生成图片尺寸", 0)
            return
        }
        // The loading dialog shown here is dismissed in both onNext and showErrorToast.
        LoadingDialog.showLoading(this)
        //版本选择1或者2
        val version: Int = if (binding.rbV1.isChecked) 1 else 2
        // This covers a submit made before the background encoding finished, by encoding on the
        // calling thread.
        if (!StringUtils.isEmpty(path) && StringUtils.isEmpty(base64)) {
            base64 = imageToBase64(
                path
            )
        }
        // Example: progress 30 with the card visible sends 30, while progress 0 or a hidden card
        // sends null.
        val picChange =
            if (binding.sbPicChangeDegree.progress <= 0 || binding.cardChangDegree.visibility != View.VISIBLE) {
                null
            } else binding.sbPicChangeDegree.progress
        // From this screen url, pdfFile and pdfFileNum are always null, and image is null when no
        // picture was encoded.
        val vo = BaiduAiPaintSubmitReqVO(
            sizeMode = sizeVO,
            prompt = binding.textInputEditText.text?.trim().toString(),
            version = version,
            imageNum = binding.sbPicNum.progress,
            image = base64,
            url = null,
            pdfFile = null,
            pdfFileNum = null,
            changeDegree = picChange
        )
        // The reply handlers below dismiss the loading dialog on both the success and the error
        // path.
        HttpClientManager.getRetrofitManager().create(BaiduAiPaintService::class.java).submit(vo)
            .compose(LifecycleTransformers.ioToMainTransformer())
            .subscribe(object : BaseSubscriber<BaseVo<BaiduAiPaintSubmitResVO>>() {
                // Outcome rules: a non-blank error_msg shows the text from describeErrorCode, or
                // the raw error_msg when that returns null. Otherwise a task_id opens the dialog.
                // When neither applies, result stays false and the generic failure toast runs.
                override fun onNext(value: BaseVo<BaiduAiPaintSubmitResVO>) {
                    LoadingDialog.dismissLoading()
                    var result = false
                    if (!value.data?.error_msg.isNullOrBlank()) {
                        //有错误
                        result = true
                        val string = AiPaintOrderDetailActivity.describeErrorCode(value.data?.error_code)
                        if (string != null) {
                            ToastUtils.showTextWithDuration(string, 1)
                        } else {
                            ToastUtils.showTextWithDuration(value.data?.error_msg.toString(), 1)
                        }
                    } else {
                        //没有错误
                        if (value.data?.data?.task_id != null) {
                            //提交任务成功
                            result = true
                            // The dialog's lambda opens the order list screen by its route name
                            // through HHBJump.openAppJump.
                            CommonDialogManager.showCommonDialog( //弹窗提示去生成历史中查看任务
                                this@AiPaintActivity,
                                "",
                                "任务提交成功，任务id为${value.data?.data?.task_id},请前往生成记录中查询。",
                                "取消",
                                "前往",
                                {
                                    HHBJump.openAppJump(
                                        this@AiPaintActivity,
                                        "native",
                                        "AiPaintOrderListActivity",
                                        null,
                                        null
                                    )
                                }
                            )
                        }
                    }
                    if (!result) ToastUtils.showTextWithDuration("提交任务失败", 1)
                }

                // Without this dismiss, a failed request would leave the loading dialog on screen.
                override fun showErrorToast(errorBody: BaseErrorVo) {
                    super.showErrorToast(errorBody)
                    LoadingDialog.dismissLoading()
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setRvSizeAdapter(data: BaiduAiPaintRequireResVO?) {
        val list = if (binding.rbV1.isChecked) data?.sizeListV1?.map { ConsumeRuleUISelectSize(false, it) } ?: emptyList()
        else data?.sizeListV2?.map { ConsumeRuleUISelectSize(false, it) } ?: emptyList()
        // The mapped items are copied into an ArrayList so the adapter holds a mutable list.
        val selectList = ArrayList(list)
        if (selectList.isNotEmpty()) {
            selectList.forEach {
                it.select = false
            }
            selectList.first().select = true
            selectVO = selectList.first()?.size

        }
        if (versionSizeAdapter == null) {
            versionSizeAdapter = AiPaintSizeDescClickAdapter(selectList)
            // A tap marks exactly the tapped position as selected and copies its size into
            // selectVO, then redraws every item.
            versionSizeAdapter?.setOnItemClickListener { _, _, position ->
                versionSizeAdapter?.data?.let { items ->
                    items.forEachIndexed { index, item ->
                        item?.select = position == index
                        if (item?.select == true) {
                            selectVO = item.size
                        }
                    }
                    versionSizeAdapter?.notifyDataSetChanged()
                }
            }
            binding.rvSizeInput.adapter = versionSizeAdapter
        } else {
            // The cast gives setData the nullable-element list type it takes.
            versionSizeAdapter?.setData(selectList as ArrayList<ConsumeRuleUISelectSize?>)
            versionSizeAdapter?.notifyDataSetChanged()
        }
    }

    //region 规则说明
    private fun showHide(view: View, origin: View) {
        // Each branch animates the root's layout bounds and rotates the arrow over 400 ms: from 90
        // to 0 degrees on collapse and from 0 to 90 degrees on expand.
        if (view.visibility == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(
                binding.root,
                ChangeBounds()
            )
            val changeBounds = ObjectAnimator.ofFloat(origin, "rotation", 90f, 0f)
            changeBounds.duration = 400
            changeBounds.start()
            view.visibility = View.GONE
        } else {
            TransitionManager.beginDelayedTransition(
                binding.root,
                ChangeBounds()
            )
            val changeBounds = ObjectAnimator.ofFloat(origin, "rotation", 0f, 90f)
            changeBounds.duration = 400
            changeBounds.start()
            view.visibility = View.VISIBLE
        }
    }

    /**
     * 显示隐藏对应view
     */
    private fun visibilty(view: View, origin: View, anim: Boolean) {
        // Sets the state instantly with a zero-length rotation. Passing false expands the view
        // with the arrow at 90 degrees, and passing true collapses it with the arrow at 0 degrees.
        if (!anim) {
            view.visibility = View.VISIBLE
            val changeBounds = ObjectAnimator.ofFloat(origin, "rotation", 0f, 90f)
            changeBounds.duration = 0L
            changeBounds.start()
        } else {
            view.visibility = View.GONE
            val changeBounds = ObjectAnimator.ofFloat(origin, "rotation", 90f, 0f)
            changeBounds.duration = 0L
            changeBounds.start()
        }
    }

    /**
     * Caches the rules reply so that the version toggles can rebuild the size choices without a
     * new request. It stays null until the first successful reply.
     */
    private var currentData: BaiduAiPaintRequireResVO? = null

    /**
     * Called once from initActivity. Loading is shown until onNext or showErrorToast dismisses it.
     */
    private fun getBaiduAiPaintRequire() {
        LoadingDialog.showLoading(this)
        // Fixed request parameters: no size ratio, version 0.
        val vo = BaiduAiPaintRequireReqVO(width = 0, height = 0, version = 0)
        HttpClientManager.getRetrofitManager().create(BaiduAiPaintService::class.java).getRequire(vo)
            .compose(LifecycleTransformers.ioToMainTransformer())
            .subscribe(object : BaseSubscriber<BaseVo<BaiduAiPaintRequireResVO>>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onNext(value: BaseVo<BaiduAiPaintRequireResVO>) {
                    LoadingDialog.dismissLoading()
                    val data = value.data
                    // When the reply has no data, only a failure toast is shown and every view
                    // keeps its layout defaults.
                    if (data != null) {
                        currentData = data
                        binding.oneTitle.text = data.title
                        val consumeRuleList = data.consumeRuleList

                        if (consumeRuleList != null && consumeRuleList.isNotEmpty()) {
                            val layoutManager =
                                LinearLayoutManager(binding.root.context)
                            binding.rvConsumeRuleList.layoutManager = layoutManager
                            binding.rvConsumeRuleList.addItemDecoration(
                                SpacesItemDecoration(
                                    ScreenUtils.dpToPx(this@AiPaintActivity, 1f).toInt(),
                                    ScreenUtils.dpToPx(
                                        binding.rvConsumeRuleList.context,
                                        1f
                                    ).toInt()
                                )
                            )

                            // Each rule becomes one row holding its version, the points per
                            // basic-size picture and the points per super-size picture.
                            val map = consumeRuleList.map {
                                ConsumeRuleUI(
                                    it.version,
                                    it.energyPointEveryPicBasicSize,
                                    it.energyPointEveryPicSuperSize
                                )
                            }
                            val adapter = ConsumeRuleDescAdapter(ArrayList(map))
                            binding.rvConsumeRuleList.adapter = adapter
                        }
                        // The three-column size grid is set up whether or not any rules exist, and
                        // before setRvSizeAdapter fills it.
                        val layoutManager =
                            GridLayoutManager(binding.root.context, 3)
                        binding.rvSizeInput.layoutManager = layoutManager
                        binding.rvSizeInput.addItemDecoration(
                            SpacesItemDecoration(
                                ScreenUtils.dpToPx(this@AiPaintActivity, 3f).toInt(),
                                ScreenUtils.dpToPx(this@AiPaintActivity, 3f).toInt()
                            )
                        )
                        setRvSizeAdapter(data)

                        val consumeRuleDesc = data.consumeRuleDesc
                        if (consumeRuleDesc != null) {
                            val layoutManager =
                                LinearLayoutManager(binding.root.context)
                            binding.rvConsumeRuleListTitle.layoutManager = layoutManager
                            binding.rvConsumeRuleListTitle.addItemDecoration(
                                SpacesItemDecoration(
                                    ScreenUtils.dpToPx(this@AiPaintActivity, 1f).toInt(),
                                    ScreenUtils.dpToPx(this@AiPaintActivity, 1f).toInt()
                                )
                            )

                            // The single description object is wrapped in a list so that the title
                            // adapter shows it as one header row.
                            val map = listOf(
                                consumeRuleDesc
                            ).map {
                                ConsumeRuleUI(
                                    it.versionDesc,
                                    it.energyPointEveryPicBasicSizeDesc,
                                    it.energyPointEveryPicSuperSizeDesc
                                )
                            }
                            val adapter = ConsumeRuleTitleAdapter(ArrayList(map))
                            binding.rvConsumeRuleListTitle.adapter = adapter
                        }
                        // The guide link is shown only when guideUrl is non-empty, and tapping it
                        // calls openGuideUrl with the cached data.
                        if (StringUtils.isEmpty(data.guideUrl)) {
                            binding.tvPromptTips.visibility = View.GONE
                        } else {
                            binding.tvPromptTips.visibility = View.VISIBLE
                            binding.tvPromptTips.setOnClickListener { v: View? ->
                                openGuideUrl(
                                    data,
                                    v
                                )
                            }
                        }
                        binding.tvRequireBottomTitle1.text = data.bottomDesc1
                        binding.tvRequireBottomTitle2.text = data.bottomDesc2
                        binding.tvRequireBottomTitle3.text = data.bottomDesc3
                        binding.tvRequireInstructions1.text = data.instructions1
                        binding.tvRequireInstructions2.text = data.instructions2
                        // This grid is for display only. Each entry is labelled width, then "x",
                        // then height, so 1024 and 768 become "1024x768". Its items carry no point
                        // values.
                        val sizeList = data.sizeList
                        if (sizeList != null && sizeList.isNotEmpty()) {
                            val layoutManager =
                                GridLayoutManager(binding.root.context, 3)
                            binding.rvSize.layoutManager = layoutManager
                            binding.rvSize.addItemDecoration(
                                SpacesItemDecoration(
                                    ScreenUtils.dpToPx(this@AiPaintActivity, 3f).toInt(),
                                    ScreenUtils.dpToPx(this@AiPaintActivity, 3f).toInt()
                                )
                            )
                            val listOf = ArrayList(sizeList.map {
                                ConsumeRuleUI(
                                    "${it.width}x${it.height}",
                                    null,
                                    null
                                )
                            })
                            val adapter = AiPaintSizeDescAdapter(listOf)
                            binding.rvSize.adapter = adapter
                        }
                    } else ToastUtils.showTextWithDuration("获取AI绘画的点数消耗规则失败", 0)
                }

                /**
                 * 打开说明网址
                 */
                fun openGuideUrl(vo: BaiduAiPaintRequireResVO?, v: View?) {
                    // A null vo passes a null URL extra.
                    val intent = Intent()
                    // GameBrowserActivity reads the URL from the extra keyed "网址", so this key must
                    // match on both sides.
                    intent.putExtra("网址", vo?.guideUrl)
                    intent.setClass(this@AiPaintActivity, GameBrowserActivity::class.java)
                    startActivity(intent)
                }

                // The dialog is dismissed on failure too, so the screen is never left blocked.
                override fun showErrorToast(errorBody: BaseErrorVo) {
                    super.showErrorToast(errorBody)
                    LoadingDialog.dismissLoading()
                }
            })
    }

    //endregion

    private var selectVO: Size? = null
    /**
     * Created by the first setRvSizeAdapter call and reused on every later call.
     */
    var versionSizeAdapter: AiPaintSizeDescClickAdapter? = null

    /**
     * Log tag used by the prompt text watcher.
     */
    val TAG = "AiPaintActivity"

    /**
     * Reads the file into a buffer sized from available() and encodes it without line breaks, e.g.
     * 3 bytes become 4 characters and 6 bytes become 8. It returns null for an empty path or on
     * any exception, and the stream is closed in finally either way.
     */
    fun imageToBase64(path: String?): String? {
        if (TextUtils.isEmpty(path)) return null
        var inputStream: FileInputStream? = null
        return try {
            inputStream = FileInputStream(path)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            Base64.encodeToString(buffer, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Receives EventMessage posts on the main thread and does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdInfoEvent(eventBusInfo: EventMessage<*>) {}

    /**
     * Inflates the screen's menu so that its list item can reach onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_ai_paint, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Items are matched by their title text, and the "列表" item opens the order list. The
        // result still comes from super, so the click is not consumed here.
        when (menuItem.title as String) {
            "列表" ->
                HHBJump.openAppJump(
                this,
                "native",
                "AiPaintOrderListActivity",
                null,
                null
                )
        }
        return super.onOptionsItemSelected(menuItem)
    }
}
