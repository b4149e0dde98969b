package com.ralrizo.profile.view.Fragment.Member

import androidx.fragment.app.FragmentManager
import com.ralrizo.common.BaseFragmentPagerAdapter

/**
 * The pages of the membership classes (new, gold, platinum) with their tab titles, in the order
 * they are added.
 */
class MemberFragmentAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm)
