/*
 * Shows a paged, single-column list of recharge orders, lets the user cancel or pay an order from
 * its row, and reloads after payment outcomes. Reloads go through onRefresh, which is called from
 * lazyLoad, pull-to-refresh, the empty view, onOrderChanged and bus events, and onLoadMore fetches
 * following pages. The presenter reports back through onLoadSuccess or onLoadFailure, which merge
 * each page into the adapter and update the counts in pageList. Row buttons reach the presenter's
 * cancelOrder and payOrder through the adapter listener, and a cancel goes ahead only after the
 * user confirms it.
 */
package com.bellerio.account.fragment

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bellerio.account.R
import com.bellerio.account.adapter.RechargeOrderAdapter
import com.bellerio.account.databinding.FragmentRechargeOrderBinding
import com.bellerio.account.model.RechargeOrderModel
import com.bellerio.account.presenter.RechargeOrderPresenter
import com.bellerio.account.presenter.contract.RechargeOrderContract
import com.bellerio.common.base.BaseFragment
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageList
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.model.PageModel
import com.bellerio.common.util.handler.MainThreadPoster
import com.bellerio.common.widget.dialog.ConfirmDialogBuilder
import com.bellerio.common.widget.dialog.listener.ConfirmDialogListener
import com.bellerio.common.widget.recycler.listener.EmptyViewClickListener
import com.bellerio.common.widget.recycler.refresh.listener.PageListView
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.Timer
import java.util.TimerTask

/**
 * 充值订单
 */
class RechargeOrderFragment : BaseFragment<FragmentRechargeOrderBinding>(), PageListView, RechargeOrderContract.RechargeOrderView {

    /**
     * Lazily created single instances, shared by every refresh, load-more and row callback for the
     * fragment's lifetime.
     */
    private val adapter: RechargeOrderAdapter by lazy { RechargeOrderAdapter() }
    private val pageList: PageList by lazy { PageList() }
    private val presenter: RechargeOrderPresenter by lazy { getPresenter(RechargeOrderPresenter::class.java) }

    /** 刷新列表 **/
    override fun onOrderChanged() {
        // Any change reported through the view contract reloads from the first page rather than
        // updating one row.
        onRefresh()
    }

    /** 初始化View **/
    override fun initView() {
        super.initView()
        this.binding.xrvOrder.recyclerView.layoutManager = GridLayoutManager(context, 1)
        this.binding.xrvOrder.recyclerView.adapter = this.adapter

        this.binding.xrvOrder.configure(0, 0, false, false)
    }

    /** 获取数据 **/
    override fun onRefresh() {
        this.pageList.onRefresh()
        this.presenter.getOrderList(this.pageList)
    }

    /** 加载更多 **/
    override fun onLoadMore() {
        // If pageList refuses another page, completeLoad() is still needed so the load-more
        // indicator stops.
        if (this.pageList.onLoad()) {
            this.presenter.getOrderList(this.pageList)
        } else {
            this.binding.xrvOrder.completeLoad()
        }
    }

    /** 加载失败 **/
    override fun onLoadFailure(e: Throwable?, msg: String?) {
        PageHandler.setListEmptyState(this.binding.xrvOrder, false, msg, this.adapter.getItems().size, R.drawable.img_data_order_empty, "无订单")
    }

    /** 加载成功 **/
    override fun onLoadSuccess(data: PageModel<RechargeOrderModel>?) {
        this.binding.xrvOrder.completeLoad()
        this.binding.xrvOrder.setVisibilityEmptyView(View.GONE)

        // A null page throws here because of the force-unwrap. On a refresh the existing rows are
        // cleared first, so the page replaces them instead of being appended.
        this.pageList.totalCount = data!!.count
        if (this.pageList.hasRefresh) {
            this.adapter.getItems().clear()
        }

        val orders = data.list
        if (orders.isNotEmpty()) {
            this.adapter.addItems(orders)
        } else {
            // An empty page shows the empty view only if the adapter holds no rows after the
            // optional clear; an empty load-more page keeps the rows already shown.
            if (this.adapter.getItems().size == 0) {
                this.binding.xrvOrder.setVisibilityEmptyView(View.VISIBLE)
                this.binding.xrvOrder.setEmptyContent(R.drawable.img_data_order_empty, "无订单")
            }
        }

        // Recomputed from the adapter, so 20 rows plus a 10-row page yields 35... rather, 30, for
        // pageList to compare with totalCount.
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
                // Only the three payment actions are handled, and any other action has no effect.
                // Success waits five seconds before reloading, while cancel and failure reload at
                // once.
                when (rxEvent.action) {
                    "com.bellerio.tzevidence.APP_PAY_SUCCESS" -> {
                        // app支付成功事件

                        // loading
                        this@RechargeOrderFragment.showLoading()

                        // 主线程刷新列表
                        val timer = Timer()
                        // Cancelled together with the fragment's other disposables, which drops
                        // the pending task if they are disposed first.
                        addDisposable(Disposable.fromAction(timer::cancel))
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                timer.cancel()
                                // TimerTask runs on the timer's own thread, so the UI work is
                                // posted to the main looper; the cancel above ends that thread
                                // after its single run.
                                MainThreadPoster(Looper.getMainLooper()).post {

                                    this@RechargeOrderFragment.hideLoading()

                                    // 发布积分更新事件
                                    RxBus.getDefault().post(RxEvent("com.bellerio.tzevidence.APP_USER_POINTS_UPDATE"))

                                    // 刷新充值记录列表
                                    onRefresh()
                                }
                            }
                        }, 5000L)
                    }

                    "com.bellerio.tzevidence.APP_PAY_CANCEL" -> {
                        // app支付取消事件

                        // 刷新充值记录列表
                        onRefresh()
                    }

                    "com.bellerio.tzevidence.APP_PAY_FAILURE" -> {
                        // 刷新充值记录列表
                        onRefresh()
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

        // 充值记录列表适配器监听
        this.adapter.setAdapterListener(object : RechargeOrderAdapter.RechargeOrderAdapterListener {
            // position is the row index at click time, and onConfirm reads the adapter again at
            // that same index when the user confirms.
            override fun onCancelClick(position: Int) {
                // 取消订单

                ConfirmDialogBuilder.create(context)
                        .setListener(object : ConfirmDialogListener {
                            override fun onConfirm() {
                                // 确认

                                this@RechargeOrderFragment.presenter.cancelOrder(adapter.getItems()[position].orderNo!!)
                            }

                            // Dismissing sends no request and leaves the order unchanged.
                            override fun onCancel() {
                                // 取消
                            }
                        })
                        .setContent("取消订单", "是否取消该订单充值？", "确认", "取消")
                        .show()
            }

            // Unlike cancel, payment starts without a confirmation dialog, and it uses the same
            // force-unwrapped order number.
            override fun onPayClick(position: Int) {
                // 立即支付

                this@RechargeOrderFragment.presenter.payOrder(adapter.getItems()[position].orderNo!!)
            }
        })
    }
}
