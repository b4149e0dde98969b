/*
 * Shows a QR code for the text passed in the launching intent under "ContentQR", on a screen with
 * a custom action bar holding a title and a back button. onCreate sets the layout and action bar,
 * binds the two header views, encodes the text if there is any, and then wires the back button and
 * the title. An encoding failure is only printed, so the image stays as the layout defines it.
 */
package com.ralrizo.game.View

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.game.R

class GenerateQRCodeActivity : BaseActivity() {
    var btn_back : ImageView?=null
    var txt_Title : TextView?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView( R.layout.activity_generate__qrcode)

        supportActionBar?.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setDisplayShowCustomEnabled(true)

        supportActionBar?.setCustomView(R.layout.title_term_condition)
        supportActionBar?.setHomeButtonEnabled(true)
        bindControl()
        var contentQR = intent.getStringExtra("ContentQR")
        // A missing or empty extra skips encoding entirely, so no bitmap is set.
        if (!TextUtils.isEmpty(contentQR)) {
            generateQrCode( contentQR ?: "")
        }
         btn_back?.setOnClickListener {
            finish()
        }
        txt_Title?.setText( getString(R.string.giftCode))
    }
    /**
     * The lookups run after both layouts are set in onCreate; a view that is not found leaves its
     * field null, which the safe calls in onCreate tolerate.
     */
    private fun bindControl(){
        btn_back=findViewById(R.id.termAndConditon_imgback)
        txt_Title=findViewById(R.id.termAndConditon_Title)
    }
    private fun generateQrCode(data: String) {
        val writer = MultiFormatWriter()
        try {
            // The screen width is used for both sides, so the code is square and as wide as the
            // screen; for example, a 1080-pixel-wide screen gives a 1080×1080 matrix.
            val widthPixels = Common.instaces.screenWidth
            val matrix = writer.encode(data, BarcodeFormat.QR_CODE, widthPixels, widthPixels)
            val encoder = BarcodeEncoder()
            val bitmap = encoder.createBitmap(matrix)
            val imageView = findViewById<ImageView>(R.id.generate_qr_code)
            imageView?.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }



}
