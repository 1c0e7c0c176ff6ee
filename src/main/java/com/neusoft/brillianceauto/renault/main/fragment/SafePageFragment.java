/*
 * Base for the safety pager pages. It holds the shared SafeFragment, gives subclasses a no-op
 * updateIndicator hook for their page dot, and after each view is created replays the stored
 * real-time data into it.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

class SafePageFragment extends Fragment {
	final SafeFragment safeFragment;

	SafePageFragment(SafeFragment safeFragment2)
	{
		safeFragment = safeFragment2;
	}

	protected void updateIndicator(boolean isFrontFaceShown)
	{
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// 页面视图晚于实时数据创建时, 补显已收到的数据
		if (safeFragment.realTimeData != null)
			safeFragment.updateRealTimeData(safeFragment.realTimeData);
	}
}
