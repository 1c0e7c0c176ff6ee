/*
 * Handles the choice made in the avatar source dialog by starting either the gallery picker or the
 * camera. The result comes back to the activity's result handler under a request code equal to the
 * item index.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.neusoft.brillianceauto.renault.personal_center.photo.PhotoHelper;

import java.io.File;

class AvatarPickerListener implements android.content.DialogInterface.OnClickListener {
	final PersonActivity activity;
	AvatarPickerListener(PersonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = null;
		// Item 0 starts a gallery pick and item 1 starts the camera; any other index starts
		// nothing.
		switch (which) {
		// 本地相册
		case 0:
			intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_PICK);
			intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 0);
			break;
		// 相机
		case 1:
			// If no SD card is found, no output file is supplied, so the camera app decides where
			// the picture goes.
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 判断sd卡是否存在
			if (PhotoHelper.hasSdcard()) {
				// 设置拍摄照片的存储路径
				intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(
						PhotoHelper.TEMP_DIR, "PHOTO.jpg")));
			}
			// 打开相机
			activity.startActivityForResult(intent, 1);
			break;
		}
		
	}
}
