/*
 * Loads two redeem lists in one coroutine and publishes them together as one merged value:
 * loadData runs both repository calls in turn, wraps their contents and posts the pair to
 * resultGetListRedeem.
 */
package com.ralrizo.redeem.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrizo.common.apiconfig.model.Redeem.InputGetRedeemItemGroups
import com.ralrizo.common.apiconfig.model.Redeem.InputGetTopRedeemItem
import com.ralrizo.redeem.repo.ListRedeemRepo

import kotlinx.coroutines.launch

class ListRedeemVM : ViewModel() {
    private val listRedeRepo by lazy {
        ListRedeemRepo()
    }

    val resultGetListRedeem = MutableLiveData<ListRedeemMerge>()

    fun loadData(inputGetTopRedeemItem: InputGetTopRedeemItem, inputGetRedeemItemGroups: InputGetRedeemItemGroups){
        viewModelScope.launch {
            try {
                // Finishes before the group request starts; a null response becomes a null first
                // field instead of an error.
                val responGetListRedeem = listRedeRepo.getListRedeem(inputGetTopRedeemItem)
                val responGetRedeemItemGroup = listRedeRepo.getRedeemItemGroup(inputGetRedeemItemGroups)

                val list =
                    ListRedeemMerge(
                        responGetListRedeem?.content,
                        responGetRedeemItemGroup?.content
                    )

               // postValue delivers the value on the main thread, so observers receive it there.
               resultGetListRedeem.postValue(list)
            }catch (e : Exception){
                // Failures are ignored; no result is posted.
            }


        }
    }
}
