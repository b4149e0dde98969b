/*
 * Shows the code from the "itemsCode" extra as a CODE_128 barcode image and as text. A null or
 * empty code shows a fixed dialog message and leaves both views unfilled. Either way, the back
 * icon then finishes the activity. The title bar is translated with the fixed key "RedeemBarCode"
 * and the body with its layout's view tag.
 */
package com.ralrizo.redeem.View

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.redeem.R

class RedeemBarCode : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_bar_code)

        val actionBar = supportActionBar
        actionBar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setCustomView(R.layout.titlebar)
        actionBar?.setHomeButtonEnabled(true)

        val redeemItemsCode = intent.getStringExtra("itemsCode")
        // Null and empty strings both take the dialog path; the activity stays open.
        if (  redeemItemsCode.isNullOrEmpty() ) {
            val msg = "Không tìm thấy mã quà tặng"
            showDialogMessage(msg)
        }else{

            // createBarcode returns null when encoding fails, and setImageBitmap(null) then shows
            // no image.
            val bitmap = createBarcode(redeemItemsCode)
            findViewById<ImageView>(R.id.get_point_barcode).setImageBitmap(bitmap)

            val txtredeemItemsCode:TextView = findViewById(R.id.RedeemitemsCode)
            txtredeemItemsCode.text = redeemItemsCode
        }



        bindControl()

        val title_bar: ConstraintLayout = findViewById(R.id.title_bar)
        translateLanguage(title_bar, "RedeemBarCode")
        val redeembarCode: ConstraintLayout = findViewById(R.id.redeembarCode)
        translateLanguage(redeembarCode, redeembarCode.getTag().toString())
    }

    private fun bindControl() {
        findViewById<ImageView>(R.id.imgback).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.custombar_Title).text = getString(R.string.RedeeCode)
    }

    /**
     * The barcode spans the full screen width and a seventh of the screen height, using integer
     * division; for example, 1080×1920 gives 1080×274. A WriterException is printed and null is
     * returned.
     */
    private fun createBarcode(redeemItemsCode: String): Bitmap? {
        val multiFormatWriter = MultiFormatWriter()
        var bitmap: Bitmap? = null
        try {
            val bitMatrix = multiFormatWriter.encode(
                redeemItemsCode, BarcodeFormat.CODE_128,
                Common.instaces.screenWidth, Common.instaces.screenHight / 7);
            val barcodeEncoder = BarcodeEncoder();
            bitmap = barcodeEncoder.createBitmap(bitMatrix);
        } catch (e: WriterException) {
            e.printStackTrace();
        }
        return bitmap
    }
}
