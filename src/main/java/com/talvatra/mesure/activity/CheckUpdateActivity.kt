package com.talvatra.mesure.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.talvatra.lib.common.GameBrowserActivity
import com.talvatra.mesure.R
import app.startup.UpgradeChecker
import app.support.UrlConfig
import app.support.SpUtil
import java.util.Calendar
import java.util.Locale

class CheckUpdateActivity : PermissionActivity(), View.OnClickListener {

    companion object {

        const val URL_COPYRIGHT_PUBLICITY = "https://api.vendor.example/public/libraries_we_use.html"

        // INTENT_EXTRA_KEY
        const val INTENT_EXTRA_DOCHECK = "doCheck"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.meitu_app__setting_update)
        initView()
    }

    /**
     * Clicks on any view other than these four ids are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> finish()
            R.id.mine_game_layout -> {
                doCheck()
            }
            R.id.mine_setting_layout -> {
                val intent = Intent()
                // GameBrowserActivity reads the page URL from this "网址" extra key, so the key must
                // match exactly.
                intent.putExtra("网址", UrlConfig.privacyUrl)
                intent.setClass(this, GameBrowserActivity::class.java)
                startActivity(intent)
            }
            R.id.mine_user_layout -> {
                val intent = Intent()
                intent.putExtra("网址", UrlConfig.userPolicyUrl)
                intent.setClass(this, GameBrowserActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun initView() {
        // Each `!!` throws if the layout lacks that id, so the layout must contain all of them.
        val toolbar = findViewById<View>(R.id.toolbar)!!
        toolbar.findViewById<TextView>(R.id.tv_toolbar_title)!!.setText(R.string.app_topview_about_mesure)
        findViewById<RelativeLayout>(R.id.mine_game_layout)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mine_user_layout)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mine_setting_layout)!!.setOnClickListener(this)
        toolbar.findViewById<View>(R.id.btn_back)!!.setOnClickListener(this)
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.timeInMillis = System.currentTimeMillis()
        val curYear = calendar[Calendar.YEAR]
        val copyrightTextView = findViewById<TextView>(R.id.tv_copy_right)!!
        // The year comes from the current time and is formatted in the default locale, so a locale
        // with other digit shapes shows those digits.
        val text = String.format(Locale.getDefault(), "©%d", curYear)
        copyrightTextView.text = text
        // This check runs while onCreate is still running, so the toast and update check start as
        // the screen opens.
        if (intent.getBooleanExtra(INTENT_EXTRA_DOCHECK, false)) {
            doCheck()
        }
        val apkExtraInfo = resources.getString(R.string.meitu_app__zhengshiban)
        val appVersionTextView = findViewById<TextView>(R.id.version_id)!!
        // The version shown is a fixed literal followed by the resource suffix, not the value
        // getVersionName would return.
        appVersionTextView.text = String.format("%s %s", "1.0.25", apkExtraInfo)
        // The new-version flag defaults to false when it has never been stored, which hides the
        // dot.
        if (SpUtil.getBoolean("key.has.new.version", false)) {
            findViewById<TextView>(R.id.tv_my_logo_red)!!.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_my_logo_red)!!.visibility = View.GONE
        }
    }

    private fun doCheck() {
        // The toast is shown before the check starts, and each call builds a new UpgradeChecker.
        Toast.makeText(this, R.string.begin_update, Toast.LENGTH_SHORT).show()
        val upgradeChecker = UpgradeChecker(this, true)
        upgradeChecker.run()
    }
}
