/*
 * Shows recharge orders in item_order rows. Unpaid rows also get cancel and pay buttons, which
 * report their row through an optional listener.
 */
package com.bellerio.account.adapter

import android.view.View
import android.widget.TextView
import com.bellerio.account.R
import com.bellerio.account.model.RechargeOrderModel
import com.bellerio.common.base.BaseAdapter

class RechargeOrderAdapter : BaseAdapter<RechargeOrderModel>(R.layout.item_order) {

    private var listener: RechargeOrderAdapterListener? = null

    fun setAdapterListener(listener: RechargeOrderAdapterListener) {
        this.listener = listener
    }

    override fun bind(view: View, item: RechargeOrderModel, position: Int) {
        // status indexes the three labels, so it must be 0, 1 or 2; UNPAID (0) shows 待支付.
        view.findViewById<TextView>(R.id.tv_order).text = "${item.orderNo}  ${item.amount}  ${arrayOf("待支付", "已支付", "已取消")[item.status]}"
        // Rows are recycled, so every bind sets visibility both ways rather than only showing the
        // buttons.
        val actions = if (item.status == RechargeOrderModel.UNPAID) View.VISIBLE else View.GONE
        // If no listener is set, a click does nothing.
        view.findViewById<View>(R.id.btn_cancel).apply { visibility = actions; setOnClickListener { listener?.onCancelClick(position) } }
        view.findViewById<View>(R.id.btn_pay).apply { visibility = actions; setOnClickListener { listener?.onPayClick(position) } }
    }

    interface RechargeOrderAdapterListener {
        fun onCancelClick(position: Int)

        fun onPayClick(position: Int)
    }
}
