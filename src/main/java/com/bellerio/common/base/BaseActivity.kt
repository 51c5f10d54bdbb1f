/*
 * Base activity that inflates its ViewBinding by reflection and sets it as content. It then runs
 * the initState and bindClickListeners hooks in that order, so both can use binding.
 */
package com.bellerio.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import statusbar.StatusBar
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VB : ViewBinding> : FragmentActivity() {

    lateinit var binding: VB

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads VB from the direct superclass's type argument. The runtime class must therefore
        // extend BaseActivity directly with a concrete binding type, or a cast throws.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        // Calls the binding's static inflate(LayoutInflater), which throws NoSuchMethodException
        // if the class lacks it.
        binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        initState()
        bindClickListeners()
    }

    open fun initState() {}

    open fun bindClickListeners() {}

    fun statusBar(): StatusBar = StatusBar()

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun addClickListeners(listener: View.OnClickListener, vararg views: View) {
        views.forEach { it.setOnClickListener(listener) }
    }
}
