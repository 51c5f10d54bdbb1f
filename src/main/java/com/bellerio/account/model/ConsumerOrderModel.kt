/*
 * A consumer order as parsed from JSON; each field may be null.
 */
package com.bellerio.account.model

class ConsumerOrderModel(val orderNo: String?, val amount: String?, val status: String?)
