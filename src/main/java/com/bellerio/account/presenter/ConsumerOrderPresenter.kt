package com.bellerio.account.presenter

import com.bellerio.account.api.AccountApi
import com.bellerio.account.presenter.contract.ConsumerOrderContract
import com.bellerio.common.base.BasePresenter
import com.bellerio.common.base.page.PageList
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ConsumerOrderPresenter : BasePresenter<ConsumerOrderContract.ConsumerOrderView>() {

    /** Asks the backend for pageList's page of consumer orders. **/
    fun getOrderList(pageList: PageList) {
        AccountApi.instance.consumerOrders(pageList.page, pageList.pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onLoadSuccess(it) }, { view?.onLoadFailure(it, it.message) })
    }
}
