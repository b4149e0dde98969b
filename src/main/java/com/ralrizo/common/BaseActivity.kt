package com.ralrizo.common

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.NewAPI.Status
import com.ralrizo.common.apiconfig.model.Firbase.BaseFCMModel
import com.ralrizo.common.apiconfig.model.Profile.Account
import com.ralrizo.common.apiconfig.model.Profile.InputGetAccount
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.common.vm.AccountVM

/**
 * The parent of the app's screens: the loading dialog, the server's answers, messages, the
 * translation of layouts and the member's account.
 */
open class BaseActivity : AppCompatActivity() {
    val appExecutors: AppExecutors by lazy { AppExecutors() }
    val hardwareID: String?
        get() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

    private var loadingDialog: Dialog? = null
    private val accountVM: AccountVM by lazy { ViewModelProviders.of(this).get(AccountVM::class.java) }
    private val memberInfoViewModel: MemberInfoViewModel by lazy {
        ViewModelProviders.of(this).get(MemberInfoViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateNetworkState()
    }

    override fun onResume() {
        super.onResume()
        updateNetworkState()
    }

    /**
     * Keeps Common.isConnectNetWork on the device's network state as each screen opens.
     */
    private fun updateNetworkState() {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        Common.instaces.isConnectNetWork = manager?.activeNetworkInfo?.isConnected == true
    }

    /**
     * Shows the loading dialog while the request runs. A successful answer goes to resultSuccess;
     * an answer with OK false shows its message (and the login dialog for an invalid token); a
     * failed request shows its error.
     */
    fun <T> loading(resource: Resource<BaseResponse<T>>?, resultSuccess: (BaseResponse<T>) -> Unit) {
        when (resource?.status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                hideLoading()
                val data = resource.data ?: return
                if (data.ok == true) {
                    resultSuccess(data)
                } else if (data.errorNumber == ErrorNumber.TokenInvalid.error) {
                    showDialogLogin(data.message.orEmpty())
                } else {
                    showDialogMessage(data.message.orEmpty())
                }
            }
            Status.ERROR -> {
                hideLoading()
                showDialogMessage(resource.message.orEmpty())
            }
            else -> hideLoading()
        }
    }

    @JvmName("loadingResource")
    fun <T> Resource<BaseResponse<T>>.loading(resultSuccess: (BaseResponse<T>) -> Unit) {
        loading(this, resultSuccess)
    }

    fun translateLanguage(layout: ViewGroup?, screenCode: String) {
        LangugageMangager.getInstance().translateLanguage(layout, screenCode)
    }

    /**
     * The translation of key on the screen named by the layout's tag, or the key itself.
     */
    fun getLanguageByKey(layout: ViewGroup, key: String): String =
        LangugageMangager.getInstance().findLanguageKeyAndScreenID(layout.tag.toString(), key)?.translateText ?: key

    @JvmName("getLanguageByKeyOf")
    fun ViewGroup.getLanguageByKey(key: String): String = getLanguageByKey(this, key)

    fun showDialogMessage(message: String) {
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Tells the member to sign in again: the stored member is cleared and Login opens.
     */
    fun showDialogLogin(message: String) {
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                memberInfoViewModel.clearData()
                Common.instaces.memberInfo = null
                CommonAppInterface.app.showLogin()
            }
            .show()
    }

    fun showLoading() {
        if (isFinishing || loadingDialog?.isShowing == true) return
        loadingDialog = Dialog(this).apply {
            setContentView(ProgressBar(this@BaseActivity))
            setCancelable(false)
            show()
        }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Reads the member's account from the server; the stored member takes its class and points.
     */
    fun getAccount(callback: (BaseResponse<Account>) -> Unit) {
        val memberInfo = Common.instaces.memberInfo ?: return
        val input = InputGetAccount()
        input.MemID = memberInfo.profile?.memId
        input.TokenInfo = memberInfo.token?.apply { hardwareID = this@BaseActivity.hardwareID }
        input.language = Common.instaces.language
        input.appName = getString(R.string.appName)
        accountVM.getAccount(appExecutors, input, memberInfoViewModel, memberInfo).observe(this) {
            loading(it, callback)
        }
    }

    /**
     * The push message a system notification opened this screen with, under its "object" extra.
     */
    fun getExtraNoti(): BaseFCMModel? =
        intent?.getStringExtra("object")?.let { Gson().fromJson(it, BaseFCMModel::class.java) }

    /**
     * A push message may change the member's points or class, so the account is read again.
     */
    fun handleNotiBroadcast(model: BaseFCMModel) {
        getAccount(HandleNotiBroadcastCallback)
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }
}
