package com.bellerio.common.base.page

import android.view.View
import com.bellerio.account.fragment.emptyText
import com.bellerio.account.fragment.emptyView
import com.bellerio.common.widget.recycler.refresh.XRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PageRulesTest {

    @Test
    fun pagesUntilEveryRowIsShown() {
        val pages = PageList()
        pages.onRefresh()
        assertTrue(pages.hasRefresh)
        pages.totalCount = 45
        pages.currentCount = 20
        assertTrue(pages.onLoad())
        assertEquals(2, pages.page)
        assertFalse(pages.hasRefresh)
        pages.currentCount = 40
        assertTrue(pages.onLoad())
        pages.currentCount = 45
        assertFalse(pages.onLoad())
        assertEquals(3, pages.page)
        pages.onRefresh()
        assertEquals(1, pages.page)
    }

    private fun emptyState(success: Boolean, msg: String?, itemCount: Int): String? {
        val list = XRecyclerView(RuntimeEnvironment.getApplication(), null)
        PageHandler.setListEmptyState(list, success, msg, itemCount, android.R.drawable.ic_delete, "无订单")
        return if (list.emptyView.visibility == View.VISIBLE) list.emptyText else null
    }

    @Test
    fun emptyStateShowsTheMessageOnlyOnFailureWithoutRows() {
        assertEquals("timeout", emptyState(false, "timeout", 0))
        assertEquals("无订单", emptyState(false, null, 0))
        assertEquals("无订单", emptyState(true, "ok", 0))
        assertEquals(null, emptyState(false, "timeout", 3))
    }
}
