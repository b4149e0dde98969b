/*
 * Shows a two-column grid of promotions loaded page by page through the activity-scoped NewsVM,
 * and shows a commercial dialog when the screen resumes. When the view is created it sets up the
 * list, asks for the first page and then wires the observers. Each page that arrives is appended
 * to the adapter. Scrolling asks for the next page while the page index is below the page count.
 * On the first resume the commercials come from the view model. Later resumes reuse the copy saved
 * in AppSharedPreference, unless an image capture is under way.
 */
package com.ralrizo.home.View

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrizo.common.AppSharedPreference
import com.ralrizo.common.BaseFragment
import com.ralrizo.common.apiconfig.model.news.Commercial
import com.ralrizo.home.R
import com.ralrizo.home.dialog.CommercialDialogFragment
import com.ralrizo.home.recyclerview.adapter.bindingadapter.PromotionAdapter
import com.ralrizo.home.vm.NewsVM

class NewsFragment : BaseFragment() {

    private val promotionAdapter: PromotionAdapter by lazy { PromotionAdapter() }

    private val viewModel: NewsVM by activityViewModels()

    /**
     * Starts true and is set back to true in onDestroy, so the next first resume fetches
     * commercials from the view model again instead of reading the stored copy.
     */
    private var fistInitView = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.news_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData()
        initEvent()
    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rcNews).apply {
            setItemViewCacheSize(1)
            layoutManager = GridLayoutManager(context, 2)
            adapter = promotionAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        if (fistInitView) {
            fistInitView = false
            getCommercial()
        } else if (viewModel.isCaptureImage.value == false) {
            getCommercialLocal()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fistInitView = true
    }

    private fun getCommercialLocal() {
        showCommercialDialog(AppSharedPreference.getCommercial())
    }

    // Shows the next commercial in rotation, wrapping back to the first one past the end
    private fun showCommercialDialog(listCommercial: List<Commercial>?) {
        // Rotation example: a stored position of 1 becomes 2. With three commercials, index 2 is
        // shown and saved. Next time 3 is out of range, so index 0 is shown and 0 is saved.
        var pos = AppSharedPreference.getPositionCommercial()
        pos++
        listCommercial?.let {
            // The list is saved before any dialog is shown, so later resumes can rotate through it
            // with getCommercialLocal.
            AppSharedPreference.saveCommercial(listCommercial)
            val commercial = listCommercial.getOrNull(pos)
            if (commercial != null) {
                AppSharedPreference.savePositionCommercial(pos)
                CommercialDialogFragment(commercial, { newsId ->
                    viewModel.commercialClick.postValue(CommercialPram(newsId, CommercialLoadType.Id))
                }, { newsUrl ->
                    viewModel.commercialClick.postValue(
                        CommercialPram(
                            newsUrl,
                            CommercialLoadType.Url
                        )
                    )
                }).show(
                    parentFragmentManager, CommercialDialogFragment::class.simpleName
                )
            } else {
                // With an empty list, no dialog is shown and the stored position stays unchanged.
                val firstCommercial = listCommercial.getOrNull(0) ?: return
                AppSharedPreference.savePositionCommercial(0)
                CommercialDialogFragment(firstCommercial, { newsId ->
                    viewModel.commercialClick.postValue(CommercialPram(newsId, CommercialLoadType.Id))
                }, { newsUrl ->
                    viewModel.commercialClick.postValue(
                        CommercialPram(
                            newsUrl,
                            CommercialLoadType.Url
                        )
                    )
                }).show(
                    parentFragmentManager, CommercialDialogFragment::class.simpleName
                )
            }
        }
    }

    private fun initEvent() {
        viewModel.newList(appExecutors)?.observe(viewLifecycleOwner) {
            loading(it) { response ->
                val content = response.content ?: return@loading
                // A pageCount of 0 keeps the earlier count instead of overwriting it.
                if (content.pageCount != 0) {
                    viewModel.promotionPageCount.postValue(content.pageCount)
                }
                promotionAdapter.apply {
                    // Builds a new list from the items already shown plus this page's data, so
                    // earlier pages stay on screen.
                    val currentList = currentList.toMutableList().apply {
                        addAll(content.data.orEmpty())
                    }
                    submitList(currentList)
                    setLoadMore(false)
                }
            }
        }
        viewModel.refreshView.observe(viewLifecycleOwner) {
            // Clearing first means the newList observer rebuilds the grid from empty when the
            // reloaded page arrives; the page index is not reset here.
            promotionAdapter.clearData()
            loadData()
        }
        promotionAdapter.loadMore = {
            val pageIndex = viewModel.promotionPageIndex.value ?: 0
            val pageCount = viewModel.promotionPageCount.value ?: 0
            if (pageIndex < pageCount) {
                // Example: with index 2 and count 3, the index becomes 3 and the next page is
                // fetched; at 3 loading stops. Both values default to 0, so nothing loads until a
                // count is known.
                viewModel.promotionPageIndex.value = (viewModel.promotionPageIndex.value ?: 0) + 1
                viewModel.getNews()
            }
        }
        promotionAdapter.onItemClick = { _, model ->
            viewModel.newDetailClick.postValue(model)
        }
    }

    private fun loadData() {
        viewModel.getNews()
    }

    private fun getCommercial() {
        // Shown only while resumed: a reply that comes after the screen was left waits for it.
        lifecycleScope.launchWhenResumed {
            val listCommercial = viewModel.getCommercial()
            showCommercialDialog(listCommercial)
        }
    }
}
