// Stand-in for the app's backend: it serves pages of the orders of a JSON file ({"consumer": [...],
// "recharge": [...]}), cancels an unpaid (status 0) recharge order and answers its payment; a bad
// request gets 400 and {"msg": ...}.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class OrderServer private constructor(json: String) {

    private val orders = JsonParser.parseString(json).asJsonObject

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        var status = 200
        val answer = try {
            answer(exchange.requestURI.path, query)
        } catch (e: RuntimeException) {
            status = 400
            JsonObject().apply { addProperty("msg", e.message.toString()) }
        }
        val body = answer.toString().toByteArray()
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun answer(path: String, query: Map<String, String>): JsonObject = when (path) {
        "/order/consumer", "/order/recharge" -> {
            val all = orders.getAsJsonArray(path.substringAfterLast("/"))
            val page = query.getValue("page").toInt()
            val size = query.getValue("size").toInt()
            JsonObject().apply {
                addProperty("count", all.size())
                add("list", JsonArray().apply { for (i in (page - 1) * size until minOf(all.size(), page * size)) add(all[i]) })
            }
        }
        "/order/recharge/cancel" -> JsonObject().also { unpaid(query["orderNo"]).addProperty("status", 2) }
        "/order/recharge/pay" -> unpaid(query["orderNo"]).let { JsonObject().apply { add("orderNo", it["orderNo"]); add("amount", it["amount"]) } }
        else -> throw IllegalArgumentException("No such request: $path")
    }

    private fun unpaid(orderNo: String?) = orders.getAsJsonArray("recharge").map { it.asJsonObject }
        .firstOrNull { it["orderNo"].asString == orderNo && it["status"].asInt == 0 } ?: throw IllegalArgumentException("No unpaid order $orderNo")

    companion object {
        fun start(port: Int, json: String): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/order/", OrderServer(json)::handle)
            start()
        }

        /** Arguments: the orders file and the port. **/
        @JvmStatic
        fun main(args: Array<String>) {
            start(args[1].toInt(), File(args[0]).readText())
        }
    }
}
