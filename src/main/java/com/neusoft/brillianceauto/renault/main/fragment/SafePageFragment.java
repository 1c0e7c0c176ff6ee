package com.neusoft.brillianceauto.renault.main.fragment;

import android.support.v4.app.Fragment;

/**
 * Base class for the pager pages. Subclasses override updateIndicator to set their own dot; here
 * it does nothing.
 */
class SafePageFragment extends Fragment {
	final SafeFragment safeFragment;

	SafePageFragment(SafeFragment safeFragment2)
	{
		safeFragment = safeFragment2;
	}

	protected void updateIndicator(boolean isFrontFaceShown)
	{
	}
}
