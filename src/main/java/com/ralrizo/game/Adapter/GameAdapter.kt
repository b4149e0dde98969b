package com.ralrizo.game.Adapter

import androidx.fragment.app.FragmentManager
import com.ralrizo.common.BaseFragmentPagerAdapter

/**
 * Pages of the game screen (lottery, rewards), each with its tab title, in the order added.
 */
class GameAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm)
