/*
 * Robolectric tests of the consent screen that LaunchActivity shows: its tip text and labels open
 * the agreement and policy addresses, the tick toggles, and agreeing or declining decides what is
 * stored and where the router goes. JUnit builds a new instance of this class for each test, so
 * the field initializers launch a fresh, unticked activity every time. What the activity stores is
 * read back from the "key_value_store" preferences file. Two more tests check the cancellation
 * view bindings of both modules and WeakHandlerFactory.
 */
package com.bellerio.tzevidence.activity

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.media.utils.WeakHandlerFactory
import com.bellerio.tzevidence.R
import com.bellerio.tzevidence.databinding.ActivityCancellationBinding
import core.lib.common.utils.storage.KeyValueStore
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.bellerio.account.databinding.ActivityCancellationBinding as AccountCancellationBinding

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    /**
     * setup() drives the activity through create, start, resume and visible before get() returns
     * it.
     */
    private fun launch() = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    private val activity = launch()
    private val ui = activity.binding
    private val prefs = activity.getSharedPreferences("key_value_store", 0)

    /**
     * nextStartedActivity takes the next queued intent off the shadow, so successive calls must
     * follow the order of the clicks; a missing intent fails on the null.
     */
    private fun assertOpened(address: Int) = shadowOf(activity).nextStartedActivity.run {
        assertEquals(Intent.ACTION_VIEW, action)
        assertEquals(activity.getString(address), dataString)
    }

    @Test
    fun tipsLinkBothDocumentsInBlueWithoutUnderlineAndLinksAndLabelsOpenThem() {
        val text = ui.tvTips.text as Spanned
        // getSpans gives no position order, so sorting makes spans[0] the first link in the text.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy(text::getSpanStart)
        assertEquals(listOf("《用户协议》", "《隐私政策》"), spans.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // Underline starts on, so the assertFalse below shows that updateDrawState turns it off.
        val paint = TextPaint().apply { isUnderlineText = true }
        spans[1].updateDrawState(paint)
        assertEquals(activity.getColor(R.color.blue_3d81f2), paint.color)
        assertFalse(paint.isUnderlineText)
        spans[0].onClick(ui.tvTips)
        assertOpened(R.string.label_platform_protocol)
        spans[1].onClick(ui.tvTips)
        assertOpened(R.string.label_privacy_policy)
        // The separate labels must open the same addresses as the links.
        ui.tvPrivacyPolicy.performClick()
        assertOpened(R.string.label_privacy_policy)
        ui.tvPlatformProtocol.performClick()
        assertOpened(R.string.label_platform_protocol)
    }

    @Test
    fun selectTicksAndUnticks() {
        // The first click ticks and the second unticks, which matches this list order only because
        // the activity starts unticked.
        for (icon in listOf(R.mipmap.ic_check_fill, R.mipmap.ic_check_unfill)) {
            ui.llSelect.performClick()
            // createdFromResId tells which resource the drawable was loaded from.
            assertEquals(icon, shadowOf(ui.ivSelect.drawable).createdFromResId)
        }
    }

    @Test
    fun agreeWhileUntickedAsksToConfirm() {
        ui.btnSure.performClick()
        assertEquals("请先确认已阅读用户协议", ShadowToast.getTextOfLatestToast())
        assertTrue(prefs.all.isEmpty())
        assertFalse(activity.isFinishing)
    }

    /** Ticks and agrees; returns the router's toast, which names the path that it can't find. **/
    private fun agreeTicked(activity: LaunchActivity): String {
        // This ticks only on a fresh activity; on a ticked one it would untick and the agreement
        // would fail.
        activity.binding.llSelect.performClick()
        activity.binding.btnSure.performClick()
        // Preferences are shared across the app, so this field's handle also sees what another
        // activity wrote.
        assertTrue(prefs.getBoolean("keyInitial", false))
        assertTrue(activity.isFinishing)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun agreeTickedStoresConsentStartsTheRouterAndGoesOn() {
        ARouter.openDebug() // before the router starts, so that it toasts what it can't find
        // No routes are registered in the test, so the toast names the path chosen: StartActivity
        // with no stored account.
        assertTrue(agreeTicked(activity).contains("Path = [/app/StartActivity]"))
        KeyValueStore.saveKv(AccountHelper.KEY_ACCOUNT, "user")
        // A new activity is needed because the first is finishing; with an account stored it
        // routes to MainActivity.
        assertTrue(agreeTicked(launch()).contains("Path = [/app/MainActivity]"))
    }

    @Test
    fun disagreeFinishesAndStoresNothing() {
        ui.btnCancel.performClick()
        assertTrue(activity.isFinishing)
        assertTrue(prefs.all.isEmpty())
        // A null latest toast means no toast was shown at all.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun cancellationBindingsBindTheirLayoutOrNameTheMissingView() {
        val app = ActivityCancellationBinding.inflate(activity.layoutInflater)
        assertSame(app.root, app.llMainLeft.parent)
        assertSame(app.root, app.rlMain.parent)
        val account = AccountCancellationBinding.inflate(activity.layoutInflater)
        assertSame(account.root, account.llMainLeft.parent)
        assertSame(account.root, account.rlMain.parent)
        val missing = "Missing required view with ID: com.bellerio.tzevidence:id/ll_main_left"
        // exceptionOrNull is null if bind succeeds, which fails the comparison; both modules'
        // bindings must report the same missing id.
        assertEquals(missing, runCatching { ActivityCancellationBinding.bind(FrameLayout(activity)) }.exceptionOrNull()?.message)
        assertEquals(missing, runCatching { AccountCancellationBinding.bind(FrameLayout(activity)) }.exceptionOrNull()?.message)
    }

    @Test
    fun weakHandlerFactoryGivesANewMainHandlerEachCall() {
        val handler = WeakHandlerFactory()
        assertNotSame(handler, WeakHandlerFactory())
        var ran = false
        // ran becomes true only if the runnable runs on the main looper, and it runs only once
        // idle() drains the queue.
        handler.post { ran = Looper.myLooper() == Looper.getMainLooper() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
    }
}
