/*
 * Loads one page of consumer orders for the attached view, using the page number and page size
 * held in PageList.
 */
package com.bellerio.account.presenter

import com.bellerio.account.api.AccountApi
import com.bellerio.account.presenter.contract.ConsumerOrderContract
import com.bellerio.common.base.BasePresenter
import com.bellerio.common.base.page.PageList

class ConsumerOrderPresenter : BasePresenter<ConsumerOrderContract.ConsumerOrderView>() {

    fun getOrderList(pageList: PageList) {
        // A reply that comes after detachView finds view null and is dropped.
        request(AccountApi.instance.consumerOrders(pageList.page, pageList.pageSize),
            { view?.onLoadSuccess(it) }, { view?.onLoadFailure(it, it.message) })
    }
}
