/*
 * Shows the member's lottery rewards as a paged list. The rows are loaded through GameRewardCodeVm
 * and cached in shared preferences. The paging fields are shared by the adapter's load-more
 * callback, the pull-to-refresh listener, onResume and getData. Each reset sets the indexes to
 * zero and clears the adapter before page zero is requested. The result callback advances
 * pageIndex and appends the rows. Tapping a reward that is waiting to be taken opens
 * GameRewardCodeActivity with its lottery code.
 */
package com.ralrizo.game.View

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralrizo.common.AppConstant
import com.ralrizo.common.AppSharedPreference
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.BaseFragment
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Game.InputGetLotteryResult
import com.ralrizo.common.db.local.Lottery.LotteryReward
import com.ralrizo.game.Adapter.RewardAdapter
import com.ralrizo.game.R
import com.ralrizo.game.vm.GameRewardCodeVm
import kotlinx.android.synthetic.main.fragment_reward.*

class RewardFragment : BaseFragment() {
	var adapter: RewardAdapter? = null
	var manager: LinearLayoutManager? = null
	var loadMore = false
	var pageCount = 0
	var pageIndex = 0
	var isRequest = true
	// Created lazily, on the first getData call.
	private val gameRewardCodeVm by lazy {
		ViewModelProviders.of(this).get(GameRewardCodeVm::class.java)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_reward, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initEvent()
		initRcReward()
	}

	private fun initRcReward() {
		adapter = RewardAdapter(
				ArrayList(),
				R.layout.reward_item,
				{
					onRewardClick(it)
				},
				{
					// Load the next page only when more pages remain and no request is pending
					if (pageIndex < pageCount && loadMore) {
						// isRequest is false while a page request is pending, so scrolling cannot
						// queue the same page twice.
						if (isRequest) {
							getData()
						}
					}
				}
			)
		rvRewards.setHasFixedSize(true)
		rvRewards.isNestedScrollingEnabled = false
		manager = LinearLayoutManager(context)
		manager?.orientation = LinearLayoutManager.VERTICAL
		rvRewards.layoutManager = manager
		rvRewards.adapter = adapter
	}

	private fun refreshRcv() {
		pageIndex = 0
		pageCount = 0
		adapter?.clearRecycler()
		getData()
	}

	private fun initEvent() {
		reward_fragmentRefresh.setOnRefreshListener {
			refreshRcv()
			reward_fragmentRefresh.isRefreshing = false
		}
	}

	// Runs the same reset as refreshRcv, so returning from GameRewardCodeActivity reloads the list
	// from page zero.
	override fun onResume() {
		super.onResume()
		pageIndex = 0
		pageCount = 0
		adapter?.clearRecycler()
		getData()
	}

	private fun onRewardClick(lotteryReward: LotteryReward) {
		val code = lotteryReward.lotteryCode
		if (lotteryReward.status == LotteryReward.RewardStatus.WaitTake) {
			val intent = Intent(context, GameRewardCodeActivity::class.java)
			intent.putExtra("LotteryCode", code)
			startActivity(intent)
		}
	}

	private fun getData() {
		val input = InputGetLotteryResult()
		val infoMember = Common.instaces.memberInfo
		infoMember?.let { member ->
			val token = member.token
			token?.hardwareID = (activity as BaseActivity?)?.hardwareID
			input.memId = member.profile?.memId
			input.tokenInfo = token
			input.pageIndex = pageIndex
			input.pageSize = AppConstant.PAGE_SIZE
			input.language = Common.instaces.language
			// Set back to true only inside the success callback below.
			isRequest = false
			gameRewardCodeVm.getLotteryResult(appExecutors, input)
				.observe(viewLifecycleOwner, Observer {
					loading(it, {
						// A page asked for before a reload from the first page is dropped.
						if (input.pageIndex != pageIndex) return@loading
						// Each response replaces the cached list, so the cache holds only the
						// latest page's rows, not the whole list.
						AppSharedPreference.clearListReward()
						AppSharedPreference.saveListReward(it.content?.data)
						// A zero or missing pageCount keeps the previous value.
						if ((it.content?.pageCount ?: 0) > 0) {
							pageCount = it.content?.pageCount ?: 0
						}
						// The elvis operator binds tighter than the comparison, so null data gives
						// -1 > 0, which is false, and an empty page is false too.
						loadMore = it.content?.data?.size ?: -1 > 0
						// With pageCount 3, pages 0, 1 and 2 load, then pageIndex 3 stops further
						// load-more requests.
						pageIndex++
						adapter?.updateRecycler(it.content?.data ?: ArrayList())
						isRequest = true
					})
				})
		}
	}
}
