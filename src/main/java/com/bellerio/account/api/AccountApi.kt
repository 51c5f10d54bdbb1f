/*
 * Declares the order endpoints and builds one shared Retrofit client that turns them into RxJava
 * Observables of Gson-parsed models. Each returned Observable sends its request when subscribed,
 * and a non-2xx reply arrives as an error.
 */
package com.bellerio.account.api

import com.bellerio.account.R
import com.bellerio.account.model.ConsumerOrderModel
import com.bellerio.account.model.RechargeOrderModel
import com.bellerio.common.BaseApplication
import com.bellerio.common.model.PageModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The backend's order requests; its address is the resource api_base_url. **/
interface AccountApi {

    @GET("order/consumer")
    fun consumerOrders(@Query("page") page: Int, @Query("size") size: Int): Observable<PageModel<ConsumerOrderModel>>

    @GET("order/recharge")
    fun rechargeOrders(@Query("page") page: Int, @Query("size") size: Int): Observable<PageModel<RechargeOrderModel>>

    @POST("order/recharge/cancel")
    fun cancelRecharge(@Query("orderNo") orderNo: String): Observable<Unit>

    @POST("order/recharge/pay")
    fun payRecharge(@Query("orderNo") orderNo: String): Observable<Map<String, String>>

    companion object {
        // Built on first use, which needs BaseApplication.instance to be set by onCreate already;
        // otherwise the !! throws. Relative paths such as order/consumer resolve against
        // api_base_url, which Retrofit requires to end with a slash.
        val instance: AccountApi by lazy {
            Retrofit.Builder()
                .baseUrl(BaseApplication.instance!!.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(AccountApi::class.java)
        }
    }
}
