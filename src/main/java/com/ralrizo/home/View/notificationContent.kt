/*
 * Shows one push notification, a BaseFCMModel passed in the launching Intent under "dataNoti". Its
 * title goes in the custom action bar and its content in the page body. The back image finishes
 * the activity.
 */
package com.ralrizo.home.View

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.ralrizo.common.apiconfig.model.Firbase.BaseFCMModel
import com.ralrizo.home.R

class notificationContent : AppCompatActivity() {
    var txtTile:TextView? =null
    var btn_Back: ImageView?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar=supportActionBar
        if (actionBar!=null){
            actionBar.displayOptions=ActionBar.DISPLAY_SHOW_CUSTOM
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setCustomView(R.layout.titlebar)
        }
        setContentView(R.layout.activity_notification_content)
        bindControl()
        // If the extra is missing, both texts keep their layout defaults. A null title or content
        // is shown as empty text.
        val data:BaseFCMModel?=intent?.getSerializableExtra("dataNoti") as BaseFCMModel?
        if(data!=null) {
            txtTile?.text = data.title ?: ""
            findViewById<TextView>(R.id.notiContentSubject).text = data.content ?: ""
        }
        btn_Back?.setOnClickListener(View.OnClickListener { finish() })
    }

    /**
     * Must run after setContentView, or both lookups return null and the title and back button are
     * silently skipped.
     */
    fun bindControl(){
        txtTile=findViewById(R.id.custombar_Title)
        btn_Back=findViewById(R.id.imgback)

    }
}
