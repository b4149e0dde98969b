/*
 * A fragment that inflates row_classno_info and shows the description of the MemberClass stored in
 * its arguments under the key "Platinum", which differs from the class name.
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

class PlatinumMember : Fragment() {
	
	private var txtContent: TextView? = null
	private var memberClassNo: MemberClass? = null
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View? {
		val v = inflater.inflate(R.layout.row_classno_info, container, false)
		// bindControl has to run first, because txtContent is null until it finds the content
		// view.
		bindControl(v)
		memberClassNo = arguments?.getSerializable("Platinum") as MemberClass
		memberClassNo?.run {
			// A null description is shown as empty text rather than left unset.
			txtContent?.text = this.description ?: ""
		}
		return v
	}
	
	private fun bindControl(view: View) {
		txtContent = view.findViewById(R.id.row_classNo_content)
	}
	
	
}
