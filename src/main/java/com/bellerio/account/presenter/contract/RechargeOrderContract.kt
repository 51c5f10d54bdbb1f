/*
 * Callbacks a recharge order screen implements: a loaded page, a failure with its message, and
 * notice that an order changed.
 */
package com.bellerio.account.presenter.contract

import com.bellerio.account.model.RechargeOrderModel
import com.bellerio.common.model.PageModel

interface RechargeOrderContract {

    interface RechargeOrderView {
        fun onLoadSuccess(data: PageModel<RechargeOrderModel>?)

        fun onLoadFailure(e: Throwable?, msg: String?)

        fun onOrderChanged()
    }
}
