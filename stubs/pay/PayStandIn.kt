// Stand-in for the payment SDK, a billing service that can't be had here. It takes an order's
// payment and answers unpaid (CANCELLED); only a test's own call to answerPaid(true) makes it
// answer PAID.
package pay

object PayStandIn {
    const val PAID = 0
    const val CANCELLED = 1
    private var paid = false

    fun answerPaid(answer: Boolean) {
        paid = answer
    }

    fun pay(payment: Map<String, String>) = if (paid) PAID else CANCELLED
}
