/*
 * Receives upload progress messages and updates the activity's progress dialog. Code 0 shows the
 * saving progress, code 1 hides it and passes the uploaded photo address on, and code 2 only hides
 * it.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.neusoft.brillianceauto.renault.R;

class PersonHandler extends Handler{
	final PersonActivity activity;
	PersonHandler(PersonActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
        case 0:
            // 开始上传
            activity.showProgressDialog(R.string.crop__saving);
            break;
        case 1:
        	// 处理完毕
        	activity.hideProgressDialog();
        	// The result address is read from the "value" key of the message's Bundle.
        	Bundle data = msg.getData();
            String outputURL = data.getString("value");
            // A missing value only hides the progress dialog and skips the follow-up.
            if (outputURL != null) {
            	activity.afterUploadCropPhoto(outputURL);
            }
            break;
        case 2:
        	// 上传失败
        	activity.hideProgressDialog();
        	break;
		default:
			break;
		}
	}

}
