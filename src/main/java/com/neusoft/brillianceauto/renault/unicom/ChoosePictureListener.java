/*
 * Action-sheet item handler that opens the picture picker by storing the ImageUtil.choosePicture
 * intent on the activity and starting it.
 */
package com.neusoft.brillianceauto.renault.unicom;

import com.neusoft.brillianceauto.renault.core.common.ImageUtil;
import com.neusoft.brillianceauto.renault.widget.ActionSheetDialog.OnSheetItemClickListener;

/**
 * 图片选择监听类
 * 
 */
class ChoosePictureListener implements OnSheetItemClickListener {

	final RealNameActivity activity;

	ChoosePictureListener(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int which) {
		activity.pictureIntent = ImageUtil.choosePicture();
		// Request code 0 here differs from the 1 used by TakePictureListener, so each picture
		// source returns under its own code.
		activity.startActivityForResult(activity.pictureIntent, 0);
	}
}
