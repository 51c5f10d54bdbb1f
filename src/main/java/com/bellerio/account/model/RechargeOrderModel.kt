package com.bellerio.account.model

/** A recharge order, as the backend sends it; status is UNPAID, PAID or CANCELLED. **/
class RechargeOrderModel(val orderNo: String?, val amount: String?, val status: Int) {

    companion object {
        const val UNPAID = 0
        const val PAID = 1
        const val CANCELLED = 2
    }
}
