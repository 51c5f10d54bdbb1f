/*
 * Shows each consumer order as one line of text in the shared item_order row layout.
 */
package com.bellerio.account.adapter

import android.view.View
import android.widget.TextView
import com.bellerio.account.R
import com.bellerio.account.model.ConsumerOrderModel
import com.bellerio.common.base.BaseAdapter

class ConsumerOrderAdapter : BaseAdapter<ConsumerOrderModel>(R.layout.item_order) {

    override fun bind(view: View, item: ConsumerOrderModel, position: Int) {
        // Fields are joined with two spaces, so C1, 1.00 and 已完成 give "C1  1.00  已完成".
        view.findViewById<TextView>(R.id.tv_order).text = "${item.orderNo}  ${item.amount}  ${item.status}"
    }
}
