/*
 * Serves a fixed list of page fragments to a view pager; the count and the items are read straight
 * from that list.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

class SafePagerAdapter extends FragmentStatePagerAdapter {
	final SafeFragment safeFragment;
	private List<Fragment> fragments;

	public SafePagerAdapter(SafeFragment fragment, FragmentManager fm)
	{
		super(fm);

		safeFragment = fragment;
	}

	public SafePagerAdapter(SafeFragment fragment, FragmentManager fm, List fragments)
	{
		super(fm);

		safeFragment = fragment;
		this.fragments = fragments;
	}

	@Override
	public int getCount()
	{
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int arg0)
	{
		return ((Fragment)this.fragments.get(arg0));
	}

	@Override
	public int getItemPosition(Object object)
	{
		// -2 equals PagerAdapter.POSITION_NONE, so on notifyDataSetChanged every page is treated
		// as removed and rebuilt, and each page's onCreateView and onViewCreated run again.
		return -2;
	}
}
