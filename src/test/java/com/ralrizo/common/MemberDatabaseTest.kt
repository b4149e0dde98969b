/*
 * Writes one MemberInfo through the member DAO, reads it back with its nested token and profile,
 * changes its points with updatePoint and then clears the table. After each step it checks the
 * stored rows.
 */
package com.ralrizo.common

import com.ralrizo.common.apiconfig.model.Login.TokenInfo
import com.ralrizo.common.apiconfig.model.Profile.Profile
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.common.db.local.Member.MemberInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.ralrizo.testsupport.AppTestRunner
import com.ralrizo.testsupport.Phone
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/**
 * The signed-in member in Room: stored with its token and profile, updated, cleared.
 */
@RunWith(AppTestRunner::class)
class MemberDatabaseTest {
    private val background = Executors.newSingleThreadExecutor()

    /**
     * Runs a blocking DAO call on the one background thread and waits for it; get() rethrows any
     * failure wrapped in ExecutionException.
     */
    private fun <T> off(block: () -> T): T = background.submit(block).get()

    @Test
    fun memberIsStoredUpdatedAndCleared() {
        Phone.boot()
        val dao = MemberInfoDatabase.getInstances(RuntimeEnvironment.getApplication()).memberDAO()
        val member = MemberInfo().apply {
            id = 7
            className = "Gold"
            rewardPointAvailable = 100
            token = TokenInfo().apply { token = "t-1"; hardwareID = "device-1" }
            profile = Profile().apply { memId = "M0007"; fullName = "Minh Tran"; image = "a.png" }
        }
        off { dao.addMember(member) }
        // single() throws unless exactly one row exists, so the table must hold no member before
        // addMember.
        val stored = runBlocking { dao.getMember() }.single()
        assertEquals("Gold", stored.className)
        assertEquals("t-1", stored.token?.token)
        assertEquals("Minh Tran", stored.profile?.fullName)
        assertEquals("a.png", stored.profile?.image)

        // The same object, still id 7, is changed and passed back, so updatePoint targets the row
        // stored above.
        member.rewardPointAvailable = 40
        off { dao.updatePoint(member) }
        assertEquals(40, runBlocking { dao.getMember() }.single().rewardPointAvailable)

        off { dao.clearMember() }
        assertTrue(runBlocking { dao.getMember() }.isEmpty())
    }
}
