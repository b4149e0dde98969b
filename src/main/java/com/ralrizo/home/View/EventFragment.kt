package com.ralrizo.home.View

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrizo.common.BaseFragment
import com.ralrizo.home.R
import com.ralrizo.home.YoutubeFragment
import com.ralrizo.home.recyclerview.adapter.bindingadapter.EventAdapter
import com.ralrizo.home.vm.NewsVM

/**
 * The events list of the home screen: the mall's videos, 20 a page, followed by their page token;
 * a tap plays the video.
 */
class EventFragment : BaseFragment() {

    private val eventAdapter: EventAdapter by lazy { EventAdapter() }

    private val viewModel: NewsVM by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.home_event_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rcEvent).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = eventAdapter
        }
        initEvent()
        // A new list starts from the first page.
        viewModel.pageToken.value = ""
        viewModel.loadListEvent()
    }

    private fun initEvent() {
        viewModel.listEvent(appExecutors)?.observe(viewLifecycleOwner) {
            loading(it) { response ->
                val content = response.content ?: return@loading
                // The next request starts from the token of the last page received.
                viewModel.pageToken.value = content.NextPageToken
                eventAdapter.apply {
                    submitList(currentList.toMutableList().apply {
                        addAll(content.YouTubeVideoDetails.orEmpty())
                    })
                    setLoadMore(false)
                }
            }
        }
        viewModel.refreshView.observe(viewLifecycleOwner) {
            eventAdapter.clearData()
            viewModel.loadListEvent()
        }
        eventAdapter.loadMore = {
            // An empty token means the last page has been received.
            if (!viewModel.pageToken.value.isNullOrEmpty()) {
                viewModel.loadListEvent()
            }
        }
        eventAdapter.itemClick = {
            YoutubeFragment.newsIntance(it)
                .show(parentFragmentManager, YoutubeFragment::class.simpleName)
        }
    }
}
