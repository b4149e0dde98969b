/*
 * Shows the member's notifications in a vertical list, seeded from a list passed in the launching
 * Intent and reloaded from the server on pull-to-refresh. onCreate sets up the custom action bar
 * and title, binds the views, builds the list, and wires the refresh gesture. A refresh clears the
 * passed list, then reloadNoti builds a request from Common.instaces and rebuilds the list through
 * buildRecylcerNofi from the response. Tapping a row saves its id locally through notiVM.
 */
package com.ralrizo.home.View

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Notification.InputGetNotification
import com.ralrizo.common.apiconfig.model.Notification.ResponseNotification
import com.ralrizo.common.db.local.Noti.NotiModel
import com.ralrizo.common.db.vm.NotiViewModel
import com.ralrizo.home.R
import com.ralrizo.home.recyclerview.adapter.NotiListAdapter
import com.ralrizo.home.vm.NewsVM

class NotificationList : BaseActivity() {
    /**
     * Created on first access, which is in reloadNoti after onCreate has finished.
     */
    val newVM by lazy {
        ViewModelProviders.of(this).get(NewsVM::class.java)
    }
    val notiVM by lazy {
        ViewModelProviders.of(this).get(NotiViewModel::class.java)
    }
    var adapter: NotiListAdapter? = null
    private var btnBack: ImageView? = null
    private var txtTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setCustomView(R.layout.title_term_condition)
            actionBar.setHomeButtonEnabled(true)
        }
        // Must run before bindControl and every findViewById below, or the lookups find no views.
        setContentView(R.layout.activity_notification_list)
        bindControl()
        btnBack?.setOnClickListener { finish() }
        txtTitle?.text = resources.getString(R.string.Notification)
        // An unchecked cast; without the extra this is null, and the RecyclerView gets no adapter
        // until the first refresh.
        val dataNoti = intent.getSerializableExtra("dataNoti") as MutableList<ResponseNotification>?
        if (dataNoti != null) {
            buildRecylcerNofi(dataNoti)
        }
        val layout = findViewById<ConstraintLayout>(R.id.title_close)
        layout.tag = "Notification"
        translateLanguage(layout, layout.tag.toString())
        // The old rows are cleared and the spinner is stopped at once, not when the server reply
        // arrives.
        findViewById<SwipeRefreshLayout>(R.id.noti_PullToRefresh).setOnRefreshListener {
            dataNoti?.clear()
            findViewById<RecyclerView>(R.id.notication_recyclerview).adapter?.notifyDataSetChanged()
            findViewById<SwipeRefreshLayout>(R.id.noti_PullToRefresh).isRefreshing = false
            reloadNoti()
        }
    }
    /**
     * A guest with no memberInfo is sent an empty memID and a null token instead of being skipped.
     */
    private  fun reloadNoti(){
        val model = InputGetNotification()
        model.language = Common.instaces.language
        model.appName = resources.getString(R.string.appName)
        val memberInfo = Common.instaces.memberInfo
        if (memberInfo != null) {
            model.memID = memberInfo.profile?.memId
            model.tokenInfo = memberInfo.token
        } else {
            model.memID = ""
            model.tokenInfo = null;
        }
        // Each refresh observes a new result, and each delivered response replaces the adapter
        // rather than adding rows to it.
        newVM.getNotification(model, appExecutors)?.observe(this,
                Observer {
                    loading(it) { response ->
                        buildRecylcerNofi(response.content)
                    }
                })
    }
    /**
     * Replaces both the layout manager and the adapter on every call. A null list is shown as an
     * empty list.
     */
    fun buildRecylcerNofi(listNotification: List<ResponseNotification>?) {
        findViewById<RecyclerView>(R.id.notication_recyclerview).apply {
            this.setHasFixedSize(true)
            isNestedScrollingEnabled=false
            val layoutManager = LinearLayoutManager(this@NotificationList)
            layoutManager.orientation = RecyclerView.VERTICAL
            layoutManager.reverseLayout = false
            this.layoutManager = layoutManager
            this.adapter = NotiListAdapter(listNotification
                    ?: mutableListOf(), R.layout.row_notification) { item ->
                val notiModel = NotiModel()
                // A row with a null id is stored under "0", so all such rows share one local
                // entry.
                notiModel.notiID = if (item.id != null) item.id!! else "0"
                notiVM.addNotiToDBLocal(notiModel)
            }
        }
    }
    private fun bindControl() {
        btnBack = findViewById(R.id.termAndConditon_imgback)
        txtTitle = findViewById(R.id.termAndConditon_Title)
    }
}
