/*
 * Gives access to the stored member record through MemberDAO, using the database opened with
 * Utils.context. Adding runs on the caller's thread and reading suspends, while clearing and point
 * updates are handed to AsyncTask background work.
 */
package com.ralrizo.common.db.repo

import android.os.AsyncTask
import com.ralrizo.common.Utils
import com.ralrizo.common.db.dao.MemberDAO
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.common.db.local.Member.MemberInfo

class MemberRepository {

    private val memberDAO: MemberDAO by lazy {
        MemberInfoDatabase.getInstances(Utils.context).memberDAO()
    }

    /**
     * The DAO insert runs on the calling thread, so the caller must pick a thread where Room
     * allows database work.
     */
    fun addMember(memberInfo: MemberInfo) {
        memberDAO.addMember(memberInfo)
    }

    suspend fun getMember() = memberDAO.getMember()


    fun deleteMember() {
        // execute returns at once, so a getMember issued right after this call can still find the
        // old row.
        ClearDataAsyncTask(memberDAO).execute()
    }

    fun updatePoint(memberInfo: MemberInfo) {
        UpdatePoint(memberDAO, memberInfo).execute()
    }

    private class ClearDataAsyncTask(private val memberDAO: MemberDAO) :
            AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void?): Void? {
            memberDAO.clearMember()
            return null
        }
    }

    private class UpdatePoint(val memberDAO: MemberDAO, val memberInfo: MemberInfo) :
            AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void?): Void? {
            memberDAO.updatePoint(memberInfo)
            return null
        }
    }


    companion object {

        private var memberRepository: MemberRepository? = null

        fun getInstaces(): MemberRepository {
            if (memberRepository == null) {
                memberRepository = MemberRepository()
            }
            return memberRepository as MemberRepository
        }
    }
}
