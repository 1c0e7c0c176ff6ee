/*
 * Base fragment whose root view is inflated once from the tab layout and reused every time the
 * fragment's view is recreated. Subclasses place their screen into the content frame with
 * setCurrentView and a title bar into the title frame with setCurrentViewFillTitle, each call
 * replacing what was there. It also offers a shared loading dialog, which is cancelable, unlike
 * the activity's default one, and toast helpers.
 */
package com.neusoft.brillianceauto.renault.core.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;

public class BaseFragment extends Fragment {

	/**
	 * Kept across onCreateView calls so the inflated hierarchy and its state survive view
	 * recreation.
	 */
	private View rootView;
	private CustomApplication customApplication = null;
	private LoadingDialog progressDialog;
	private FrameLayout contentFrame;
	private FrameLayout titleFrame;

	public CustomApplication getCustomApplication() {
		return customApplication;
	}

	public void hideProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			// A view can have only one parent. The cached root is detached from the old container
			// before it is returned so the fragment manager can add it again.
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			// Inflated with no parent; the fragment manager attaches it.
			rootView = inflater.inflate(R.layout.layout_tabcontent, null);
		}
		// Runs on every call. The frames are the same objects while rootView is reused.
		initFrames();

		return rootView;
	}

	private void initFrames() {
		contentFrame = (FrameLayout) rootView
				.findViewById(R.id.fragment_content);
		titleFrame = (FrameLayout) rootView
				.findViewById(R.id.fragment_content_filltitle);
	}

	public void setCurrentView(int layoutId) {
		// Needs onCreateView to have run first; otherwise contentFrame is null and this throws
		// NullPointerException.
		contentFrame.removeAllViews();
		// Inflated with a null parent, so the layout's root layout_ attributes are not applied and
		// the frame's default layout params are used.
		View view = LayoutInflater.from(getActivity()).inflate(layoutId, null);
		contentFrame.addView(view);
	}

	public void setCurrentViewFillTitle(int layoutId) {
		titleFrame.removeAllViews();
		View view = LayoutInflater.from(getActivity()).inflate(layoutId, null);
		titleFrame.addView(view);
	}

	public void showProgressDialog() {
		if (progressDialog == null) {
			// getActivity() is null when the fragment is not attached.
			progressDialog = LoadingDialog.createProgrssDialog(getActivity());
		}
		if (progressDialog != null) {
			progressDialog.setMessage(this.getResources().getString(
					R.string.loading_msg));
			progressDialog.show();
			// Cancelable, so back closes it; the field then still points at the closed dialog
			// until hideProgressDialog runs.
			progressDialog.setCancelable(true);
		}
	}

	public void showToask(int vResouceId) {
		Toast.makeText(getActivity(), vResouceId, Toast.LENGTH_SHORT).show();
	}

	public void showToask(String pStr) {
		Toast.makeText(getActivity(), pStr, Toast.LENGTH_SHORT).show();
	}
}
