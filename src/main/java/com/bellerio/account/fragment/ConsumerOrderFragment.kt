/*
 * Shows a paged, single-column list of consumption orders and keeps it in step with the presenter.
 * Every full reload goes through onRefresh, which resets pageList and asks the presenter for
 * orders. onLoadMore asks for the next page only while pageList allows it. The presenter answers
 * through onLoadSuccess or onLoadFailure, which update the adapter, the empty view and the counts
 * that pageList keeps for the next request. A payment-success event on the bus triggers a refresh
 * on the main thread five seconds later.
 */
package com.bellerio.account.fragment

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bellerio.account.R
import com.bellerio.account.adapter.ConsumerOrderAdapter
import com.bellerio.account.databinding.FragmentConsumerOrderBinding
import com.bellerio.account.model.ConsumerOrderModel
import com.bellerio.account.presenter.ConsumerOrderPresenter
import com.bellerio.account.presenter.contract.ConsumerOrderContract
import com.bellerio.common.base.BaseFragment
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageList
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.model.PageModel
import com.bellerio.common.util.handler.MainThreadPoster
import com.bellerio.common.widget.recycler.listener.EmptyViewClickListener
import com.bellerio.common.widget.recycler.refresh.listener.PageListView
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.Timer
import java.util.TimerTask

/**
 * 消费订单
 */
class ConsumerOrderFragment : BaseFragment<FragmentConsumerOrderBinding>(), PageListView,
        ConsumerOrderContract.ConsumerOrderView {

    /**
     * Created on first access, so one adapter and one page state serve every refresh and load-more
     * for the life of the fragment.
     */
    private val adapter: ConsumerOrderAdapter by lazy { ConsumerOrderAdapter() }
    private val pageList: PageList by lazy { PageList() }
    private val presenter: ConsumerOrderPresenter by lazy { getPresenter(ConsumerOrderPresenter::class.java) }

    /** 初始化View **/
    override fun initView() {
        super.initView()
        // A span count of 1 lays the orders out as a single column.
        this.binding.xrvOrder.recyclerView.layoutManager = GridLayoutManager(context, 1)
        this.binding.xrvOrder.recyclerView.adapter = this.adapter

        this.binding.xrvOrder.configure(0, 0, false, false)
    }

    /** 获取数据 **/
    override fun onRefresh() {
        this.pageList.onRefresh()
        // The same pageList object is passed on every request, so its state after onRefresh
        // decides what the presenter asks for.
        this.presenter.getOrderList(this.pageList)
    }

    /** 加载更多 **/
    override fun onLoadMore() {
        // When onLoad() returns false no request is sent, and completeLoad() still has to be
        // called so the load-more indicator is not left running.
        if (this.pageList.onLoad()) {
            this.presenter.getOrderList(this.pageList)
        } else {
            this.binding.xrvOrder.completeLoad()
        }
    }

    /** 加载失败 **/
    override fun onLoadFailure(e: Throwable?, msg: String?) {
        // The number of items already shown is passed along, so the failure state can take an
        // existing list into account.
        PageHandler.setListEmptyState(this.binding.xrvOrder, false, msg, this.adapter.getItems().size, R.drawable.img_data_order_empty, "无订单")
    }

    /** 加载成功 **/
    override fun onLoadSuccess(data: PageModel<ConsumerOrderModel>?) {
        this.binding.xrvOrder.completeLoad()
        this.binding.xrvOrder.setVisibilityEmptyView(View.GONE)

        // data is force-unwrapped, so a null page throws here, after the loading indicator has
        // already been completed.
        this.pageList.totalCount = data!!.count
        // On a refresh the old items are cleared so the new page replaces them; on load-more they
        // are kept and the page is appended.
        if (this.pageList.hasRefresh) {
            this.adapter.getItems().clear()
        }

        val orders = data.list
        if (orders.isNotEmpty()) {
            this.adapter.addItems(orders)
        } else {
            // The empty view appears only when the page is empty and nothing remains in the
            // adapter; an empty load-more page after 20 shown orders leaves those 20 visible.
            if (this.adapter.getItems().size == 0) {
                this.binding.xrvOrder.setVisibilityEmptyView(View.VISIBLE)
                this.binding.xrvOrder.setEmptyContent(R.drawable.img_data_order_empty, "无订单")
            }
        }

        // Taken from the adapter after merging: 20 items from the first page plus 15 from the next
        // gives 35, for comparison with totalCount.
        this.pageList.currentCount = this.adapter.getItems().size
    }

    override fun lazyLoad() {
        super.lazyLoad()
        onRefresh()
    }

    override fun initListener() {
        super.initListener()

        // Rx监听
        addDisposable(RxBus.getDefault().subscribe(object : Consumer<RxEvent> {
            override fun accept(rxEvent: RxEvent) {
                when (rxEvent.action) {
                    "com.bellerio.tzevidence.APP_PAY_SUCCESS" -> {
                        // app支付成功事件

                        // 延时5秒执行
                        val timer = Timer()
                        // Registering cancel as a disposable drops the pending refresh if the
                        // fragment's subscriptions are disposed within the five seconds.
                        addDisposable(Disposable.fromAction(timer::cancel))
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                // The task runs once, so cancelling here ends the timer's
                                // background thread; onRefresh is posted to the main looper
                                // because TimerTask runs off the UI thread.
                                timer.cancel()

                                // 主线程刷新列表
                                MainThreadPoster(Looper.getMainLooper()).post { onRefresh() }
                            }
                        }, 5000L)
                    }
                }
            }
        }))

        // 设置空布局点击事件
        this.binding.xrvOrder.setOnEmptyViewClickListener(object : EmptyViewClickListener {
            override fun onEmptyViewClick() {
                // 重试
                onRefresh()
            }
        })

        // 设置下拉刷新事件
        this.binding.xrvOrder.setOnXRefreshListener(this)
    }
}
