package com.ralrizo.redeem.View.Adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ralrizo.common.BaseFragmentPagerAdapter

/**
 * Pages of the rewards screen (gift list, my rewards), each with its tab title, in the order added.
 */
class ListGiftFragmentAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm) {
    fun getFragment(position: Int): Fragment = getItem(position)
}
