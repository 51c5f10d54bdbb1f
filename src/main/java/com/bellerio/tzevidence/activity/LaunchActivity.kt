/*
 * Shows a first-launch consent screen that asks the user to accept the user agreement and privacy
 * policy. initState builds the notice text with two tappable links, and bindClickListeners routes
 * taps to onClick. Confirming works only after the checkbox row has been toggled on; it then
 * stores a flag, initializes SDKs and moves on to the next screen.
 */
package com.bellerio.tzevidence.activity

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.BaseApplication
import com.bellerio.common.base.BaseActivity
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.tzevidence.R
import com.bellerio.tzevidence.databinding.ActivityLaunchBinding
import core.lib.common.base.router.RouteHelper
import core.lib.common.utils.storage.KeyValueStore

@Route(path = "/app/LaunchActivity")
class LaunchActivity : BaseActivity<ActivityLaunchBinding>(), View.OnClickListener {

    /**
     * Tracks the checkbox state; it starts false, so confirming is refused until the user taps the
     * checkbox row.
     */
    private var select: Boolean = false

    override fun initState() {
        super.initState()
        statusBar().h(true)
        // The agreement title starts at 28 because the prefix is 4 characters, then 3 for the app
        // name, then 21 up to the opening bracket.
        with(SpannableString("感谢您对" + getString(R.string.app_name) + "APP的信赖，在使用前，请您务必阅读并同意《用户协议》和《隐私政策》，我们将按照政策和协议内容为您提供服务。您在使用我们的产品时，我们可能会收集和使用您的相关信息。您可以在系统设置中关闭授权，但会影响部分功能的使用：")) {
            // Ranges of 《用户协议》 and 《隐私政策》, assuming a three-character app name
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens the URL held in the string resource in an external viewer.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.label_platform_protocol))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Recolors the link text and drops the underline after the default link
                    // styling has been applied.
                    ds.color = ContextCompat.getColor(baseContext, R.color.blue_3d81f2)
                    ds.isUnderlineText = false
                }
            }, 28, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.label_privacy_policy))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(baseContext, R.color.blue_3d81f2)
                    ds.isUnderlineText = false
                }
            }, 35, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvTips.text = this
            // Without this movement method the ClickableSpans would not receive taps.
            binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.btn_sure -> {
                if(!select){
                    showToast("请先确认已阅读用户协议")
                    return
                }
                // The flag is stored before SDK initialization and navigation, so acceptance is
                // persisted first.
                KeyValueStore.saveKv("keyInitial", true)
                BaseApplication.instance?.initSdk()
                // Logged-in users go to the main screen and others to the start screen, and the
                // consent screen is then finished.
                RouteHelper.aRoute(this, if (AccountHelper.isLogin())"/app/MainActivity" else "/app/StartActivity").finish()
            }
            // Cancelling closes the screen without storing the flag.
            R.id.btn_cancel -> finish()
            R.id.tv_privacy_policy -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.label_privacy_policy))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            R.id.tv_platform_protocol -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.label_platform_protocol))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            R.id.ll_select -> {
                select = !select
                binding.ivSelect.setImageResource(if (select) R.mipmap.ic_check_fill else R.mipmap.ic_check_unfill)
            }
        }
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        with(binding){
            // Registers this activity as the listener for all five views handled in onClick.
            addClickListeners(this@LaunchActivity,btnSure ,btnCancel ,tvPrivacyPolicy ,tvPlatformProtocol, llSelect)
        }
    }

}
