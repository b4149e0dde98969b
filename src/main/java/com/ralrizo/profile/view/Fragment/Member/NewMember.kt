/*
 * A fragment that inflates row_classno_info and shows the description of the MemberClass stored in
 * its arguments under the key "NewMember".
 */
package com.ralrizo.profile.view.Fragment.Member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralrizo.common.apiconfig.model.Profile.MemberClass
import com.ralrizo.profile.R

class NewMember : Fragment() {
	
	private var txt_Content: TextView? = null
	private var memberClassNo: MemberClass? = null
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
	}
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View? {
		val v = inflater.inflate(R.layout.row_classno_info, container, false)
		// bindControl has to run first, because txt_Content is null until it finds the content
		// view.
		bindControl(v)
		// The nullable cast lets missing arguments leave memberClassNo null, so no text is set and
		// the view is returned as inflated.
		memberClassNo = arguments?.getSerializable("NewMember") as MemberClass?
		memberClassNo?.run {
			txt_Content?.text = this.description ?: ""
		}
		return v
	}
	
	private fun bindControl(view: View) {
		txt_Content = view.findViewById(R.id.row_classNo_content)
		
	}
	
	
}
