package com.bellerio.tzevidence

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.bellerio.media.utils.WeakHandlerFactory
import com.bellerio.tzevidence.databinding.ActivityCancellationBinding
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.bellerio.account.databinding.ActivityCancellationBinding as AccountCancellationBinding

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun cancellationBindingsBindTheirLayoutOrNameTheMissingView() {
        val app = ActivityCancellationBinding.inflate(activity.layoutInflater)
        assertSame(app.root, app.llMainLeft.parent)
        assertSame(app.root, app.rlMain.parent)
        val account = AccountCancellationBinding.inflate(activity.layoutInflater)
        assertSame(account.root, account.llMainLeft.parent)
        assertSame(account.root, account.rlMain.parent)
        val missing = "Missing required view with ID: com.bellerio.tzevidence:id/ll_main_left"
        assertEquals(missing, runCatching { ActivityCancellationBinding.bind(FrameLayout(activity)) }.exceptionOrNull()?.message)
        assertEquals(missing, runCatching { AccountCancellationBinding.bind(FrameLayout(activity)) }.exceptionOrNull()?.message)
    }

    @Test
    fun weakHandlerFactoryGivesANewMainHandlerEachCall() {
        val handler = WeakHandlerFactory()
        assertNotSame(handler, WeakHandlerFactory())
        var ran = false
        handler.post { ran = Looper.myLooper() == Looper.getMainLooper() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
    }
}
