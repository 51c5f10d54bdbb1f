/*
 * Robolectric tests that run the consumer and recharge order fragments against an HTTP server
 * started by OrderServer. They check paging, refresh, empty and failure states, the cancel and pay
 * flows, and the events posted on RxBus. Each test serves orders, hosts a fragment, then drives it
 * by scrolling, touches and clicks, while await polls the main looper until the expected state
 * appears. Two tests call PageList and PageHandler directly.
 */
package com.bellerio.account.fragment

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.OrderServer
import com.bellerio.account.R
import com.bellerio.account.model.RechargeOrderModel
import com.bellerio.account.presenter.RechargeOrderPresenter
import com.bellerio.account.presenter.contract.RechargeOrderContract
import com.bellerio.common.base.BaseAdapter
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageList
import com.bellerio.common.bus.*
import com.bellerio.common.model.PageModel
import com.bellerio.common.widget.recycler.refresh.XRecyclerView
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import pay.PayStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OrderFragmentsTest {

    private var backend: HttpServer? = null
    /**
     * One activity controller per test; it is set up only when a fragment is hosted, hence the
     * check in stop.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java)
    private lateinit var fragment: Fragment
    private val events = mutableListOf<String>()

    private val list get() = fragment.requireView().findViewById<XRecyclerView>(R.id.xrv_order)
    private val items get() = (list.recyclerView.adapter as BaseAdapter<*>).getItems()
    /**
     * Index 1 and child 1 follow XRecyclerView's add order: the refresh layout comes before the
     * empty view, and the image before the text.
     */
    private val XRecyclerView.emptyView get() = getChildAt(1) as ViewGroup
    private val XRecyclerView.emptyText get() = (emptyView.getChildAt(1) as TextView).text.toString()
    private fun row(position: Int) = list.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    private fun tap(button: Int) = row(0).findViewById<View>(button).performClick()

    @After
    fun stop() {
        if (::fragment.isInitialized) host.destroy()
        backend?.stop(0)
        // Restores the answer that payPostsTheAnswerOfThePaymentSdk starts from, which that test
        // expects to come back as a cancelled payment.
        PayStandIn.answerPaid(false)
    }

    /** The backend stand-in on the port of api_base_url, with count orders of each kind, all unpaid. **/
    private fun serve(count: Int) {
        backend?.stop(0)
        // Order i gets orderNo prefix+i and amount i.00; a count of 2 gives C1 with 1.00 and C2
        // with 2.00.
        val orders = { prefix: String, status: String -> (1..count).joinToString(",", "[", "]") { """{"orderNo":"$prefix$it","amount":"$it.00","status":$status}""" } }
        // Consumer statuses are the text 已完成; recharge statuses are 0, which is
        // RechargeOrderModel.UNPAID.
        backend = OrderServer.start(18090, """{"consumer":${orders("C", "\"已完成\"")},"recharge":${orders("R", "0")}}""")
    }

    /** Hosts the fragment in a plain FragmentActivity, as the app's screens host it. **/
    private fun host(fragment: Fragment) {
        this.fragment = fragment
        host.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Records only the last dotted part, so com.bellerio.tzevidence.APP_PAY_SUCCESS is
        // recorded as APP_PAY_SUCCESS.
        RxBus.getDefault().subscribe { events.add(it.action.substringAfterLast('.')) }
    }

    private fun show(fragment: Fragment, count: Int) {
        serve(count)
        host(fragment)
        // The first page holds at most 20 rows, the PageList.pageSize: 25 orders show 20, 3 show
        // 3, and 0 show 0.
        await { items.size == minOf(count, 20) }
    }

    private fun await(seconds: Long = 5, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition() && System.currentTimeMillis() < end) {
            // Responses arrive on an IO thread, so each round runs the main-looper work that is
            // due and also gives the network real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Waits for the list to be loaded anew: a new first row. **/
    private fun awaitReload(seconds: Long = 5) {
        // Needs at least one row. A reload parses new model objects, so the first row's identity
        // changes even when its data is the same.
        val first = items[0]
        await(seconds) { items.getOrNull(0).let { it != null && it !== first } }
    }

    private fun scroll(dy: Int) = list.recyclerView.scrollBy(0, dy)

    /** Pulls the list down from its top as a finger does. **/
    private fun pullDown() {
        // SwipeRefreshLayout only starts a pull when its child cannot scroll up.
        scroll(-1_000_000)
        val refresh = list.getChildAt(0) as ViewGroup
        // A drag from y 10 to 900 is long enough to release into a refresh.
        for ((action, y) in listOf(0 to 10f, 2 to 40f, 2 to 900f, 1 to 900f)) { // down, move, move, up
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        }
        // Robolectric draws no frames: the spinner's animation, whose end starts the refresh, is set to
        // have ended and drawn twice (an animation reports its end on the frame after it expires).
        val spinner = (0 until refresh.childCount).map(refresh::getChildAt).first { it.animation != null }
        spinner.animation.startTime = refresh.drawingTime - 60_000
        val canvas = Canvas(Bitmap.createBitmap(refresh.width, refresh.height, Bitmap.Config.ARGB_8888))
        repeat(2) { refresh.draw(canvas) }
    }

    private fun listsPagesRefreshesAndStopsAtTheEnd(fragment: Fragment, firstRow: String) {
        // 25 orders give two pages: 20 at first, then the last 5 after scrolling to the end.
        show(fragment, 25)
        assertEquals(firstRow, row(0).findViewById<TextView>(R.id.tv_order).text.toString())
        scroll(1_000_000)
        await { items.size == 25 }
        // With every order shown no request goes out: a backend with more orders is not asked.
        serve(45)
        scroll(1_000_000)
        // This leaves time for a request to arrive if one were sent. onLoad returns false, because
        // the 25 rows already match the count of 25.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(25, items.size)
        // A refresh fetches page 1 of 45 and replaces the 25 rows with 20; the next scroll's page
        // 2 then adds 20 more.
        pullDown()
        await { items.size == 20 }
        scroll(1_000_000)
        await { items.size == 40 }
    }

    @Test
    fun consumerListPagesRefreshesAndStopsAtTheEnd() = listsPagesRefreshesAndStopsAtTheEnd(ConsumerOrderFragment(), "C1  1.00  已完成")

    @Test
    fun rechargeListPagesRefreshesAndStopsAtTheEnd() = listsPagesRefreshesAndStopsAtTheEnd(RechargeOrderFragment(), "R1  1.00  待支付")

    @Test
    fun noOrdersShowsTheEmptyView() {
        show(ConsumerOrderFragment(), 0)
        // With zero rows, the empty view shows the 无订单 text and the img_data_order_empty image.
        await { list.emptyView.visibility == View.VISIBLE }
        assertEquals("无订单", list.emptyText)
        assertEquals(R.drawable.img_data_order_empty, shadowOf((list.emptyView.getChildAt(0) as ImageView).drawable).createdFromResId)
    }

    @Test
    fun aFailureShowsItsMessageAndATapTriesAgain() {
        // No server runs yet, so the first request fails, and its message, which names the host
        // and port, fills the empty view.
        host(ConsumerOrderFragment())
        await { list.emptyView.visibility == View.VISIBLE }
        assertTrue(list.emptyText, list.emptyText.contains("127.0.0.1:18090"))
        serve(3)
        // Tapping the empty view is expected to load again, now from a server with 3 orders, and
        // then hide the empty view.
        list.emptyView.performClick()
        await { items.size == 3 && list.emptyView.visibility == View.GONE }
    }

    @Test
    fun consumerPaySuccessReloadsFiveSecondsLater() {
        show(ConsumerOrderFragment(), 3)
        val first = items[0]
        RxBus.getDefault().post(RxEvent("com.bellerio.tzevidence.APP_PAY_SUCCESS"))
        // Sleeps in real time; the test expects no reload by 4.5 seconds and a reload within the 2
        // seconds after that.
        Thread.sleep(4500)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(first, items[0])
        awaitReload(2)
    }

    @Test
    fun cancelAsksThenCancelsOnTheBackend() {
        show(RechargeOrderFragment(), 3)
        // Taps cancel on row 0, checks the dialog's title and message, then clicks the button with
        // the given label, whichever side it is on.
        val answer = { label: String ->
            tap(R.id.btn_cancel)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("取消订单", shadowOf(dialog).title)
            assertEquals("是否取消该订单充值？", shadowOf(dialog).message)
            listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map(dialog::getButton).first { it.text == label }.performClick()
        }
        val first = items[0]
        answer("取消")
        // After answering 取消, the first row is still the same object, so nothing was reloaded.
        repeat(3) { Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle() }
        assertSame(first, items[0])
        answer("确认")
        awaitReload()
        // After 确认, the reloaded first order is CANCELLED, and the adapter hides its pay button.
        assertEquals(RechargeOrderModel.CANCELLED, (items[0] as RechargeOrderModel).status)
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.btn_pay).visibility)
    }

    @Test
    fun payPostsTheAnswerOfThePaymentSdk() {
        show(RechargeOrderFragment(), 3)
        tap(R.id.btn_pay)
        awaitReload()
        // With answerPaid(false), the payment comes back cancelled, and that answer also reloads
        // the list.
        assertEquals(listOf("APP_PAY_CANCEL"), events)
        PayStandIn.answerPaid(true)
        tap(R.id.btn_pay)
        await { events.contains("APP_PAY_SUCCESS") }
        // A dialog shows while the success is handled, and it is closed by the time the list
        // reloads, within 7 seconds.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        awaitReload(7)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // A success is also followed by APP_USER_POINTS_UPDATE on the bus.
        assertEquals(listOf("APP_PAY_CANCEL", "APP_PAY_SUCCESS", "APP_USER_POINTS_UPDATE"), events)
    }

    @Test
    fun backendRefusalsAreFailures() {
        show(RechargeOrderFragment(), 3)
        var failure: String? = null
        val presenter = RechargeOrderPresenter()
        presenter.attachView(object : RechargeOrderContract.RechargeOrderView {
            override fun onLoadSuccess(data: PageModel<RechargeOrderModel>?) {}
            override fun onLoadFailure(e: Throwable?, msg: String?) { failure = msg }
            override fun onOrderChanged() {}
        })
        // R9 is not among the served R1 to R3. The test expects a 400 refusal, which Retrofit
        // reports as HTTP 400 Bad Request.
        presenter.cancelOrder("R9")
        await { failure == "HTTP 400 Bad Request" }
        // A refused payment posts APP_PAY_FAILURE, which reloads the list at once.
        presenter.payOrder("R9")
        awaitReload(1)
        assertEquals(listOf("APP_PAY_FAILURE"), events)
    }

    @Test
    fun pagesUntilEveryRowIsShown() {
        val pages = PageList()
        pages.totalCount = 45
        pages.currentCount = 20
        pages.onRefresh()
        // 20 of 45 rows are shown, so onLoad moves to page 2 and clears hasRefresh.
        assertTrue(pages.onLoad())
        assertEquals(2 to false, pages.page to pages.hasRefresh)
        pages.currentCount = 45
        assertFalse(pages.onLoad())
        pages.onRefresh()
        assertEquals(1 to true, pages.page to pages.hasRefresh)
    }

    @Test
    fun emptyStateShowsTheMessageOnlyOnFailureWithoutRows() {
        // Returns the empty text only when the empty view is visible, and null otherwise.
        val state = { success: Boolean, msg: String?, itemCount: Int ->
            val list = XRecyclerView(RuntimeEnvironment.getApplication(), null)
            PageHandler.setListEmptyState(list, success, msg, itemCount, 0, "无订单")
            list.emptyText.takeIf { list.emptyView.visibility == View.VISIBLE }
        }
        // A failure without a message falls back to emptyText, and on success msg is ignored.
        assertEquals("无订单", state(false, null, 0))
        assertEquals("无订单", state(true, "ok", 0))
        // With 3 rows, the empty view stays hidden.
        assertNull(state(false, "timeout", 3))
    }
}
