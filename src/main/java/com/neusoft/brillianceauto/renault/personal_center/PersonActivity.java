/*
 * Profile screen for the signed-in user. onCreate fetches the user from the server. Row taps open
 * an avatar picker or OK/Cancel edit dialogs. onActivityResult treats request code 0 as a gallery
 * pick and 1 as a camera shot, and sends both to the crop step with code CROP. The crop result is
 * read by PhotoHelper and reported to a PersonHandler. afterUploadCropPhoto posts a cropped file
 * back to the same user URL.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.dialog.ConfirmDialog;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.personal_center.photo.PhotoHelper;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;

import java.io.File;

/**
 * 个人信息：查看并修改头像、姓名、昵称、性别
 */
@ContentView(R.layout.activity_person)
public class PersonActivity extends BaseActivity {

	/** 裁剪结果的请求码（0 相册、1 相机之外） */
	private static final int CROP = 2;

	/**
	 * These fields are filled by ViewUtils.inject in onCreate and are null before that call.
	 */
	@ViewInject(R.id.headView)
	CustomHeadView headView;
	@ViewInject(R.id.photoiv)
	ImageView photoImageView;
	@ViewInject(R.id.nametv)
	TextView nameTextView;
	@ViewInject(R.id.nicknametv)
	TextView nicknameTextView;
	@ViewInject(R.id.gendertv)
	TextView genderTextView;

	/**
	 * Package-private, and replaced each time the matching row is tapped.
	 */
	ConfirmDialog nameDialog;
	ConfirmDialog nicknameDialog;
	ConfirmDialog genderDialog;
	/** 正在保存的姓名 */
	String pictureName;
	/** 正在保存的昵称 */
	String cropPath;
	/** 正在保存的性别 "1" / "0" */
	String uploadPath;
	/**
	 * One helper for the whole activity, used both to start cropping and to read its result.
	 */
	private final PhotoHelper photoHelper = new PhotoHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before headView is used on the next line.
		ViewUtils.inject(this);
		headView.setHeadTitle(R.string.personal_person);
		headView.setLeftBtnVisibility(View.VISIBLE);
		headView.setLeftClickListener(new PersonCloseListener(this));
		// Fetches the profile on each creation. UserInfoCallback handles the reply.
		requestUserInfo();
	}

	/** 查询用户信息 GET user/{uid} */
	void requestUserInfo() {
		// The user id comes from CustomApplication's cached user info, and convertURL builds the
		// URL from the relative path.
		getHttp().send(HttpMethod.GET, CustomApplication.convertURL("user/" + CustomApplication.getUserInfo().getId()),
				CustomApplication.getRequestParamsInstance(), new UserInfoCallback(this));
	}

	/** 上传裁剪后的头像（PNG 文件作为请求体）POST user/{uid} */
	void afterUploadCropPhoto(String path) {
		RequestParams params = CustomApplication.getRequestParamsUpLoadInstance();
		// The file goes out as the raw request body typed image/png, not as a multipart field.
		params.setBodyEntity(new FileEntity(new File(path), ContentType.create("image/png")));
		getHttp().send(HttpMethod.POST, CustomApplication.convertURL("user/" + CustomApplication.getUserInfo().getId()),
				params, new AvatarUploadCallback(this));
	}

	/**
	 * Builds a dialog from the given layout with OK and Cancel labels. Callers set the click
	 * listeners.
	 */
	private ConfirmDialog newEditDialog(int layout) {
		ConfirmDialog dialog = new ConfirmDialog(this, layout);
		dialog.setPositiveBtnText(getString(R.string.btn_ok));
		dialog.setNegativeBtnText(getString(R.string.btn_cancel));
		return dialog;
	}

	@OnClick({ R.id.photoll, R.id.namell, R.id.nicknamell, R.id.genderll })
	public void onItemClick(View v) {
		switch (v.getId()) {
		case R.id.photoll:
			// Two items, gallery and camera, handled by AvatarPickerListener. Cancel goes to
			// DismissDialogListener.
			new AlertDialog.Builder(this)
					.setItems(new String[] { getString(R.string.tsp_usephonepictures), getString(R.string.tsp_camerashooting) },
							new AvatarPickerListener(this))
					.setNegativeButton(R.string.btn_cancel, new DismissDialogListener(this)).show();
			break;
		case R.id.namell:
			nameDialog = newEditDialog(R.layout.dialog_person_edit);
			EditText nameEdit = (EditText) nameDialog.getContentView().findViewById(R.id.personet);
			// Pre-fills the editor with the name currently on screen.
			nameEdit.setText(nameTextView.getText());
			nameDialog.set$okClickLisener(new NameEditConfirmListener(this, nameEdit));
			nameDialog.set$cancelClickLisener(new AvatarDialogCancelListener(this));
			nameDialog.show();
			break;
		case R.id.nicknamell:
			nicknameDialog = newEditDialog(R.layout.dialog_person_edit);
			EditText nickEdit = (EditText) nicknameDialog.getContentView().findViewById(R.id.personet);
			nickEdit.setText(nicknameTextView.getText());
			nicknameDialog.set$okClickLisener(new NickEditConfirmListener(this, nickEdit));
			nicknameDialog.set$cancelClickLisener(new NickDialogCancelListener(this));
			nicknameDialog.show();
			break;
		case R.id.genderll:
			genderDialog = newEditDialog(R.layout.dialog_person_gender);
			// Only the male radio button is handed to the confirm listener.
			RadioButton male = (RadioButton) genderDialog.getContentView().findViewById(R.id.malerb);
			((RadioButton) genderDialog.getContentView().findViewById(
					"0".equals(CustomApplication.getUserInfo().getGender()) ? R.id.femalerb : R.id.malerb)).setChecked(true);
			genderDialog.set$okClickLisener(new GenderDialogConfirmListener(this, male));
			genderDialog.set$cancelClickLisener(new PersonDialogCancelListener(this));
			genderDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are dropped before the request code is examined.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 0: // 相册
			// A gallery result without a Uri is ignored.
			if (data != null && data.getData() != null) {
				photoHelper.startPhotoZoom(this, data.getData(), CROP);
			}
			break;
		case 1: // 相机
			// The camera result is read from PHOTO.jpg in PhotoHelper.TEMP_DIR, not from the
			// intent.
			photoHelper.startPhotoZoom(this, Uri.fromFile(new File(PhotoHelper.TEMP_DIR, "PHOTO.jpg")), CROP);
			break;
		case CROP:
			// A crop result without an intent is ignored.
			if (data != null) {
				photoHelper.getImageToView(data, new PersonHandler(this));
			}
			break;
		default:
			break;
		}
	}
}
