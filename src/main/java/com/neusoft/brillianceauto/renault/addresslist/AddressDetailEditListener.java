/*
 * Toggles the detail screen's remark field between read-only and editable when the header's right
 * text is clicked. An Integer tag serves as the mode flag: 0 means viewing and 1 means editing.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.text.InputType;
import android.view.View;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

/**
 * 编辑
 */
class AddressDetailEditListener implements ViewClickListener {

	final AddressDetailUpdateActivity activity;

	AddressDetailEditListener(AddressDetailUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void OnClick(View v) {
		// The flag is read from the clicked view but written on the header's right text, so the
		// listener must be attached to that same view for the toggle to alternate. A missing tag
		// fails when it is unboxed.
		if((Integer)v.getTag(R.id.address_list_flag)==0){
			this.activity.headView.setRightTxtText(R.string.btn_complete);
			this.activity.headView.getRightTxt().setTag(R.id.address_list_flag, 1);
			
			this.activity.remarkEdit.setCursorVisible(true);    
			this.activity.remarkEdit.setFocusable(true);    
			this.activity.remarkEdit.setFocusableInTouchMode(true);    
			this.activity.remarkEdit.setSelection(this.activity.remarkEdit.getText().length());
			this.activity.remarkEdit.setInputType(InputType.TYPE_CLASS_TEXT);	
			this.activity.remarkEdit.requestFocus();
			
		}else{
			this.activity.remarkEdit.setCursorVisible(true);    
			this.activity.remarkEdit.setFocusable(false); 

			this.activity.headView.setRightTxtText(R.string.btn_edit);
			this.activity.headView.getRightTxt().setTag(R.id.address_list_flag, 0);
		}
	}

}
