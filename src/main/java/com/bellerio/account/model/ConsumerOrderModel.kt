package com.bellerio.account.model

/** A consumer order, as the backend sends it. **/
class ConsumerOrderModel(val orderNo: String?, val amount: String?, val status: String?)
