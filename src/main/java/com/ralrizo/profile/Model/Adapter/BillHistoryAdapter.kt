package com.ralrizo.profile.Model.Adapter

import androidx.fragment.app.FragmentManager
import com.ralrizo.common.BaseFragmentPagerAdapter

/**
 * The pages of the bill history (pending, approved, rejected) with their tab titles, in the order
 * they are added.
 */
class BillHistoryAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm)
