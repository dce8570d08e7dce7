/*
 * Tracks whether the user has interacted recently. Touches, back presses and finish() set
 * isUserTouchBeforePause to true and post a main-thread WHAT_RESET message that clears it after
 * DELAY_TIME. Each new interaction first removes the pending message, so the flag stays true until
 * 3000 ms pass with no interaction. onDestroy drops any pending message.
 */
package com.pingan.cardear.module.common.basemvp.base

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import view.UserTouchAware

abstract class AntiHijackingAppCompatActivity : RxAppCompatActivity(), Handler.Callback , UserTouchAware{
    // 判断进入后台前  用户是否有触摸屏幕操作
    var isUserTouchBeforePause = false
    private val mHandler = Handler(Looper.getMainLooper(), this)
    private val DELAY_TIME: Long = 3000
    private val WHAT_RESET = 1

    /**
     * 标记没有切出app
     */
    var focusOutOfApp = true

    override fun attachUserTouch() {
        isUserTouchBeforePause = true
        mHandler.removeMessages(WHAT_RESET)
        // For example, touches at 0 ms and 2000 ms keep the flag true until 5000 ms, because the
        // second touch cancels the first reset.
        mHandler.sendMessageDelayed(Message.obtain(mHandler, WHAT_RESET), DELAY_TIME)
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        attachUserTouch()
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        attachUserTouch()
        super.onBackPressed()
    }

    /**
     * Returning false for any other what value lets the Handler fall through to its own handling.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == WHAT_RESET) {
            isUserTouchBeforePause = false
            return true
        }
        return false
    }

    override fun finish() {
        attachUserTouch()
        super.finish()
    }

    override fun onDestroy() {
        mHandler.removeMessages(WHAT_RESET)
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
    }


}
