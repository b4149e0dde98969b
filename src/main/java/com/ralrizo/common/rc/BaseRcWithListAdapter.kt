/*
 * A generic RecyclerView ListAdapter base that diffs submitted lists on its own single background
 * thread and inflates one data-binding layout for every row. Subclasses supply bindData for each
 * row. They also supply a View.setViewPool hook, which runs on each freshly inflated root. The
 * interaction object from createItemInteract is bound into every binding as itemInteract. Binding
 * a row near the end of the list fires loadMore once, and the isLoadMore flag blocks further calls
 * until setLoadMore(false) clears it.
 */
package com.ralrizo.common.rc

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrizo.common.BR
import java.util.concurrent.Executors

abstract class BaseRcWithListAdapter<T, V : ViewDataBinding>(
    val diff: DiffCallBack<T>,
    val layout: Int,
) : ListAdapter<T, GenericViewHolder<V>>(
    AsyncDifferConfig.Builder(diff).setBackgroundThreadExecutor(
        Executors.newSingleThreadExecutor()
    ).build()
) {
    private val bindingVariableInteract: Int = BR.itemInteract
    private var isLoadMore = false
    var loadMore: () -> Unit = {}
    fun isLoadMore(): Boolean {
        return isLoadMore
    }
    fun setLoadMore(loadMore: Boolean) {
        isLoadMore = loadMore
    }
    val viewPool = RecyclerView.RecycledViewPool()
    var setViewPool: (view: View) -> Unit = { }
    var onItemClick: (pos: Int, item: T) -> Unit = { _, _ -> }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<V> {
        return GenericViewHolder(createBinding(parent, viewType))
    }

    open fun createBinding(viewGroup: ViewGroup, viewType: Int): V {
        return DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(viewGroup.context),
            layout,
            viewGroup,
            false
        ).apply {
            root.setViewPool()
            setVariable(bindingVariableInteract, createItemInteract())
        } as V
    }

    open fun createItemInteract(): BaseRecyclerViewItemInteract<T> {
        return object : BaseRecyclerViewItemInteract<T> {
            override fun onRootClick(item: T, position: Int) {
            }
        }
    }

    /**
     * The layout resource id doubles as the view type, so all rows share one type and one
     * inflation path.
     */
    override fun getItemViewType(position: Int): Int {
        return layout
    }

    abstract fun bindData(binding: V, pos: Int, item: T)
    abstract fun View.setViewPool()

    fun clearData() {
        submitList(null)
    }

    /**
     * Copying into a new ArrayList gives the differ a fresh list reference each time, so a
     * resubmitted, mutated list is still diffed. Null becomes an empty list, which is how
     * clearData empties the adapter.
     */
    override fun submitList(list: MutableList<T>?) {
        super.submitList(ArrayList(list ?: listOf()))
    }

    override fun onBindViewHolder(holder: GenericViewHolder<V>, position: Int) {
        Log.d("BaseRcWithListAdapter", "${holder.adapterPosition}")
        // Request the next page once, when binding near the end of a long enough list
        if (itemCount > 15 && position > itemCount - 5 && isLoadMore.not()) {
            loadMore.invoke()
            isLoadMore = true
        }
        bindData(holder.binding, position, getItem(position))
    }
}
