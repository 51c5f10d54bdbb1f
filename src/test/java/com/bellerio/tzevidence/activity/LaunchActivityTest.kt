package com.bellerio.tzevidence.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.tzevidence.R
import core.lib.common.utils.storage.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    private val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("key_value_store", Context.MODE_PRIVATE)

    private fun startedAddress(): Uri? = shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.data

    private fun iconRes() = shadowOf(activity.binding.ivSelect.drawable).createdFromResId

    @Test
    fun tipsLinkBothDocumentsInBlueWithoutUnderline() {
        val text = activity.binding.tvTips.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        val paint = TextPaint().apply { isUnderlineText = true }
        spans[0].updateDrawState(paint)
        assertEquals(activity.getColor(R.color.blue_3d81f2), paint.color)
        assertFalse(paint.isUnderlineText)
        spans[0].onClick(activity.binding.tvTips)
        assertEquals(activity.getString(R.string.label_platform_protocol), startedAddress().toString())
        spans[1].onClick(activity.binding.tvTips)
        assertEquals(activity.getString(R.string.label_privacy_policy), startedAddress().toString())
    }

    @Test
    fun documentLabelsOpenTheirAddresses() {
        activity.binding.tvPrivacyPolicy.performClick()
        assertEquals(activity.getString(R.string.label_privacy_policy), startedAddress().toString())
        activity.binding.tvPlatformProtocol.performClick()
        assertEquals(activity.getString(R.string.label_platform_protocol), startedAddress().toString())
    }

    @Test
    fun selectTicksAndUnticks() {
        assertEquals(R.mipmap.ic_check_unfill, iconRes())
        activity.binding.llSelect.performClick()
        assertEquals(R.mipmap.ic_check_fill, iconRes())
        activity.binding.llSelect.performClick()
        assertEquals(R.mipmap.ic_check_unfill, iconRes())
    }

    @Test
    fun agreeWhileUntickedAsksToConfirm() {
        activity.binding.btnSure.performClick()
        assertEquals("请先确认已阅读用户协议", ShadowToast.getTextOfLatestToast())
        assertTrue(prefs.all.isEmpty())
        assertFalse(activity.isFinishing)
    }

    private fun agreeTicked(): String {
        ARouter.openDebug() // the router then names a path that it cannot find in a toast
        activity.binding.llSelect.performClick()
        activity.binding.btnSure.performClick()
        assertTrue(prefs.getBoolean("keyInitial", false))
        assertTrue(activity.isFinishing)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun agreeTickedStoresConsentAndGoesToStart() {
        assertTrue(agreeTicked().contains("Path = [/app/StartActivity]"))
    }

    @Test
    fun agreeTickedWithAnAccountGoesToMain() {
        KeyValueStore.saveKv(AccountHelper.KEY_ACCOUNT, "user")
        assertTrue(agreeTicked().contains("Path = [/app/MainActivity]"))
    }

    @Test
    fun disagreeFinishesAndStoresNothing() {
        activity.binding.btnCancel.performClick()
        assertTrue(activity.isFinishing)
        assertTrue(prefs.all.isEmpty())
        assertNull(ShadowToast.getLatestToast())
    }
}
