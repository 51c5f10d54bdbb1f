/*
 * Callbacks a consumer order screen implements to receive a loaded page, or a failure with its
 * message.
 */
package com.bellerio.account.presenter.contract

import com.bellerio.account.model.ConsumerOrderModel
import com.bellerio.common.model.PageModel

interface ConsumerOrderContract {

    interface ConsumerOrderView {
        fun onLoadSuccess(data: PageModel<ConsumerOrderModel>?)

        fun onLoadFailure(e: Throwable?, msg: String?)
    }
}
