/*
 * Forwards member reads, inserts, deletes and point updates to the shared MemberRepository, which
 * is obtained on first use.
 */
package com.ralrizo.common.db.vm

import androidx.lifecycle.ViewModel
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.common.db.repo.MemberRepository

class MemberInfoViewModel : ViewModel() {
    private val memberRepository: MemberRepository by lazy {
        MemberRepository.getInstaces()
    }

    /**
     * A null member is silently dropped, so nothing is written and no error is raised; updatePoint
     * handles null the same way.
     */
    fun addMember(memberInfo: MemberInfo?) {
        memberInfo?.let {
            memberRepository.addMember(it)
        }
    }

    suspend fun getMember(): List<MemberInfo> = memberRepository.getMember()
    fun clearData() {
        memberRepository.deleteMember()
    }

    fun updatePoint(memberInfo: MemberInfo?) {
        memberInfo?.let {
            memberRepository.updatePoint(it)
        }
    }
}
