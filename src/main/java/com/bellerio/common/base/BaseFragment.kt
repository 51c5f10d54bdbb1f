/*
 * Base fragment that inflates its ViewBinding by reflection and calls lazyLoad once, on the first
 * resume. Presenters made by getPresenter are attached at once and attached again in
 * onViewCreated, so a recreated view gets their callbacks. onDestroyView disposes the added
 * subscriptions, hides the loading dialog and detaches every presenter, so later replies are
 * dropped.
 */
package com.bellerio.common.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    private val disposables = CompositeDisposable()
    private val presenters = mutableListOf<BasePresenter<*>>()
    private var loaded = false
    private var loading: ProgressDialog? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        // Uses the binding's three-argument inflate with attachToParent false, because the
        // fragment manager attaches the returned root. Like BaseActivity, this needs a direct
        // subclass with a concrete binding type.
        binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenters.forEach { it.attachView(this) }
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // loaded is never reset, so a recreated view does not trigger lazyLoad again.
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        hideLoading()
        presenters.forEach { it.detachView() }
    }

    open fun initView() {}
    open fun initListener() {}
    open fun lazyLoad() {}

    fun <P : BasePresenter<*>> getPresenter(type: Class<P>): P =
        type.getDeclaredConstructor().newInstance().also { it.attachView(this); presenters.add(it) }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun showLoading() {
        loading = ProgressDialog.show(context, null, "加载中…")
    }

    fun hideLoading() {
        loading?.dismiss()
    }
}
