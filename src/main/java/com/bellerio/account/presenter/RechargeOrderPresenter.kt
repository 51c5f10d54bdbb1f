package com.bellerio.account.presenter

import com.bellerio.account.api.AccountApi
import com.bellerio.account.presenter.contract.RechargeOrderContract
import com.bellerio.common.base.BasePresenter
import com.bellerio.common.base.page.PageList
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import pay.PayStandIn

class RechargeOrderPresenter : BasePresenter<RechargeOrderContract.RechargeOrderView>() {

    fun getOrderList(pageList: PageList) {
        request(AccountApi.instance.rechargeOrders(pageList.page, pageList.pageSize),
            { view?.onLoadSuccess(it) }, { view?.onLoadFailure(it, it.message) })
    }

    /** The backend cancels the order; a refusal is a failure. **/
    fun cancelOrder(orderNo: String) {
        request(AccountApi.instance.cancelRecharge(orderNo), { view?.onOrderChanged() }, { view?.onLoadFailure(it, it.message) })
    }

    /** Hands the order's payment to the payment SDK and posts its answer; a backend error is a failure. **/
    fun payOrder(orderNo: String) {
        request(AccountApi.instance.payRecharge(orderNo), {
            post(when (PayStandIn.pay(it)) {
                PayStandIn.PAID -> "APP_PAY_SUCCESS"
                PayStandIn.CANCELLED -> "APP_PAY_CANCEL"
                else -> "APP_PAY_FAILURE"
            })
        }, { post("APP_PAY_FAILURE") })
    }

    private fun post(action: String) = RxBus.getDefault().post(RxEvent("com.bellerio.tzevidence.$action"))
}
