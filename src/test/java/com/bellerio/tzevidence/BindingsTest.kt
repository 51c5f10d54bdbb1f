package com.bellerio.tzevidence

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bellerio.media.utils.WeakHandlerFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.bellerio.account.databinding.ActivityCancellationBinding as AccountCancellationBinding
import com.bellerio.tzevidence.databinding.ActivityCancellationBinding

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    @Test
    fun cancellationBindingsBindTheirLayout() {
        val app = ActivityCancellationBinding.inflate(inflater)
        assertSame(app.root, app.llMainLeft.parent)
        assertSame(app.root, app.rlMain.parent)
        val account = AccountCancellationBinding.inflate(inflater)
        assertSame(account.root, account.rlMain.parent)
    }

    @Test
    fun bindNamesTheMissingView() {
        val empty = FrameLayout(activity)
        val app = runCatching { ActivityCancellationBinding.bind(empty) }.exceptionOrNull()
        assertEquals("Missing required view with ID: com.bellerio.tzevidence:id/ll_main_left", app?.message)
        val account = runCatching { AccountCancellationBinding.bind(empty) }.exceptionOrNull()
        assertEquals(app?.message, account?.message)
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
