/*
 * Runs AccountVM.getAccount against the local ApiServer and checks the Resource it settles on: a
 * success carrying the account, a refusal for a token the server never issued, and an error with
 * no data when the configured URL gets no answer. setUp starts the server, issues a real token for
 * seeded member M0001 and builds the MemberInfo and InputGetAccount passed in by all three tests.
 * Each test sets the base URL with APIManager.setUrl before calling, because the port decides
 * which outcome it gets.
 */
package com.ralrizo.common

import com.ralrizo.common.NewAPI.APIManager
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.Status
import com.ralrizo.common.apiconfig.model.Login.TokenInfo
import com.ralrizo.common.apiconfig.model.Profile.InputGetAccount
import com.ralrizo.common.apiconfig.model.Profile.Profile
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.common.vm.AccountVM
import com.ralrizo.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.ralrizo.testsupport.AppTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ApiServer
import stubserver.Members

/**
 * A request through APIManager, the LiveData call adapter and NetworkBoundResource to the server
 * on this machine.
 */
@RunWith(AppTestRunner::class)
class AccountRequestTest {
    private lateinit var member: MemberInfo
    private lateinit var input: InputGetAccount

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        ApiServer.start()
        // The !! stops setup at once if the server's seed has no member M0001.
        val seeded = Members.byMemId("M0001")!!
        val token = Members.issueToken(seeded, "device-1")
        member = MemberInfo().apply {
            classNo = "000"
            profile = Profile().apply { memId = "M0001" }
            // The token string is the one just issued for "device-1", so the server can match both
            // the token and the hardware ID.
            this.token = TokenInfo().apply { this.token = token.get("Token").asString; hardwareID = "device-1" }
        }
        input = InputGetAccount().apply {
            MemID = "M0001"
            TokenInfo = member.token
            language = "EN"
        }
    }

    @Test
    fun accountArrivesAsSuccessAndUpdatesTheMember() {
        APIManager.setUrl("http://api.example:8083")
        // await keeps waiting while the Resource is LOADING, so the asserts see the first settled
        // state.
        val resource = AccountVM().getAccount(AppExecutors(), input, MemberInfoViewModel(), member)
            .await { it.status != Status.LOADING }
        assertEquals(Status.SUCCESS, resource.status)
        assertEquals(true, resource.data?.ok)
        assertEquals(1250, resource.data?.content?.rewardPointAvailable)
        assertEquals("Gold", resource.data?.content?.className)
    }

    @Test
    fun wrongTokenIsRefusedWithTokenInvalid() {
        APIManager.setUrl("http://api.example:8083")
        // Only the token is replaced; the refusal is expected to arrive as data with ok false
        // rather than as an ERROR resource.
        input.TokenInfo = TokenInfo().apply { token = "stolen" }
        val resource = AccountVM().getAccount(AppExecutors(), input, MemberInfoViewModel(), member)
            .await { it.status != Status.LOADING }
        // The ?: true makes a null data fail this assert instead of passing it.
        assertFalse(resource.data?.ok ?: true)
        assertEquals(ErrorNumber.TokenInvalid.error, resource.data?.errorNumber)
    }

    @Test
    fun unreachableServerGivesAnErrorResource() {
        // Port 8093 differs from the 8083 used above; the call is expected to end with no response
        // data and a non-empty message.
        APIManager.setUrl("http://api.example:8093")
        val resource = AccountVM().getAccount(AppExecutors(), input, MemberInfoViewModel(), member)
            .await { it.status != Status.LOADING }
        assertEquals(Status.ERROR, resource.status)
        assertNull(resource.data)
        assertFalse(resource.message.isNullOrEmpty())
    }
}
