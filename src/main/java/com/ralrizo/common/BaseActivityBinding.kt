package com.ralrizo.common

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

/**
 * A screen drawn from a binding layout: the subclass names its layout and view model, and binds
 * the one to the other.
 */
abstract class BaseActivityBinding<VM : ViewModel, B : ViewDataBinding> : BaseActivity() {
    lateinit var viewBinding: B
        private set
    private lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, getLayout())
        viewBinding.lifecycleOwner = this
        initViewModel()
        bindingWithViewModel()
        initView()
        observeData()
    }

    fun getViewModel(): VM = viewModel

    fun setViewModel(viewModel: VM) {
        this.viewModel = viewModel
    }

    abstract fun getLayout(): Int

    abstract fun bindingWithViewModel()

    abstract fun initViewModel()

    abstract fun initView()

    open fun observeData() {}
}
