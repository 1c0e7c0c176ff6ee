/*
 * Action-sheet item handler for the camera that stores the ImageUtil.takeBigPicture intent on the
 * activity and starts it.
 */
package com.neusoft.brillianceauto.renault.unicom;

import com.neusoft.brillianceauto.renault.core.common.ImageUtil;
import com.neusoft.brillianceauto.renault.widget.ActionSheetDialog.OnSheetItemClickListener;

/**
 * 拍照监听类
 * 
 */
class TakePictureListener implements OnSheetItemClickListener {

	final RealNameActivity activity;

	TakePictureListener(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int which) {
		activity.pictureIntent = ImageUtil.takeBigPicture();
		// Request code 1 differs from the 0 used by ChoosePictureListener.
		activity.startActivityForResult(activity.pictureIntent, 1);
	}
}
