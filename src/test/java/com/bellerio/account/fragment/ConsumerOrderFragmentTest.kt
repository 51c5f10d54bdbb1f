package com.bellerio.account.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bellerio.account.R
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsumerOrderFragmentTest {

    private var backend: HttpServer? = null

    @After
    fun stopBackend() {
        backend?.stop(0)
    }

    private fun rows(fragment: ConsumerOrderFragment) = fragment.binding.xrvOrder.recyclerView.adapter!!.itemCount

    @Test
    fun listsPagesRefreshesAndStopsAtTheEnd() {
        backend = startBackend("""{"consumer":${orders("C", 25, "已完成")}}""")
        val fragment = host(ConsumerOrderFragment())
        val list = fragment.binding.xrvOrder
        await { rows(fragment) == 20 }
        val firstRow = list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("C1  1.00  已完成", firstRow.findViewById<TextView>(R.id.tv_order).text.toString())
        list.scrollToEnd()
        await { rows(fragment) == 25 }

        // With every order shown no request goes out: a backend with more orders is not asked.
        backend!!.stop(0)
        backend = startBackend("""{"consumer":${orders("C", 30, "已完成")}}""")
        list.scrollToEnd()
        Thread.sleep(300)
        await { rows(fragment) == 25 }

        list.recyclerView.scrollBy(0, -1_000_000)
        list.pullDown()
        await { rows(fragment) == 20 }
        list.scrollToEnd()
        await { rows(fragment) == 30 }
    }

    @Test
    fun noOrdersShowsTheEmptyView() {
        backend = startBackend("""{"consumer":[]}""")
        val list = host(ConsumerOrderFragment()).binding.xrvOrder
        await { list.emptyView.visibility == View.VISIBLE }
        assertEquals("无订单", list.emptyText)
        assertEquals(R.drawable.img_data_order_empty, shadowOf((list.emptyView.getChildAt(0) as ImageView).drawable).createdFromResId)
    }

    @Test
    fun aFailureShowsItsMessageAndATapTriesAgain() {
        val fragment = host(ConsumerOrderFragment())
        val list = fragment.binding.xrvOrder
        await { list.emptyView.visibility == View.VISIBLE }
        assert(list.emptyText.contains("127.0.0.1")) { list.emptyText }
        backend = startBackend("""{"consumer":${orders("C", 3, "已完成")}}""")
        list.emptyView.performClick()
        await { rows(fragment) == 3 && list.emptyView.visibility == View.GONE }
    }

    @Test
    fun paySuccessReloadsFiveSecondsLater() {
        backend = startBackend("""{"consumer":${orders("C", 25, "已完成")}}""")
        val fragment = host(ConsumerOrderFragment())
        await { rows(fragment) == 20 }
        fragment.binding.xrvOrder.scrollToEnd()
        await { rows(fragment) == 25 }
        RxBus.getDefault().post(RxEvent("com.bellerio.tzevidence.APP_PAY_SUCCESS"))
        Thread.sleep(4000)
        await(0) { rows(fragment) == 25 }
        await(3) { rows(fragment) == 20 }
    }
}
