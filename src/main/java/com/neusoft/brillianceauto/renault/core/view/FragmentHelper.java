package com.neusoft.brillianceauto.renault.core.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.main.fragment.FriendsFragment;
import com.neusoft.brillianceauto.renault.main.fragment.NewsFragment;
import com.neusoft.brillianceauto.renault.main.fragment.PayFragment;
import com.neusoft.brillianceauto.renault.main.fragment.SafeFragment;
import com.neusoft.brillianceauto.renault.main.fragment.ServiceFragment;

/**
 * Switches tab fragments inside R.id.tab_content. The static currentFragment remembers the last
 * selected fragment across calls.
 */
public class FragmentHelper {
	
	private static Fragment currentFragment = null;
	
	private static final int TAB_SERVICE = R.id.service_tab;
	
	private static final int TAB_MAIN = R.id.main_tab;
	
	private static final int TAB_NEW = R.id.new_tab;
	
	private static final int TAB_PAY = R.id.pay_tab;
	
	public static void init() {
		currentFragment = null;
	}
	/**
	 * Hide the current fragment and add the clicked one; if it is already added, hide it as well.
	 * @param fragmentManager
	 * @param v
	 */
	public static void addAndHiddenFragment(FragmentManager fragmentManager, View v) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Only the tab ids map to a fragment; any other id gives null.
		Fragment fragment = createById(v.getId());
			//Check current isn't equals selected, if they're equals mean you clicked it again.
			if(currentFragment != fragment) {
				boolean isAdded = fragment.isAdded();//Whether fragment which selected is added in fragment manager queue.
				if(!isAdded) {//If not, hide the current fragment and add the selected one.
					// On the first call there is nothing to hide.
					if(currentFragment == null) {
						currentFragment = fragment;
					} else {
						transaction.hide(currentFragment);
					}
					// The fragment is tagged with the tab view's id as a string.
					transaction.add(R.id.tab_content, fragment, String.valueOf(v.getId())).commit();
				} else {//Already added, so hide both the current and the selected fragment.
					if(currentFragment != null) {
						transaction.hide(currentFragment);
					}
					// Unlike addOrShowFragment, an already added fragment is hidden here, so both
					// end up hidden.
					transaction.hide(fragment).commit();
				}
				
				currentFragment = fragment;
			// Runs the commit at once, so isAdded is accurate on the next tap.
			fragmentManager.executePendingTransactions();
			}
		}
	
	public static void addOrShowFragment(FragmentManager fragmentManager, View v) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment = createById(v.getId());
			//Check current isn't equals selected, if they're equals mean you clicked it again.
			if(currentFragment != fragment) {
				boolean isAdded = fragment.isAdded();//Whether fragment which selected is added in fragment manager queue.
				if(!isAdded) {//If not, hide the current fragment and add the selected one.
					if(currentFragment == null) {
						currentFragment = fragment;
					} else {
						transaction.hide(currentFragment);
					}
					transaction.add(R.id.tab_content, fragment, String.valueOf(v.getId())).commit();
				} else {//if not mean fragment which you selected hidden, so we show it and hidden current fragment.
					if(currentFragment != null) {
						transaction.hide(currentFragment);
					}
					transaction.show(fragment).commit();
				}
				
				currentFragment = fragment;
			fragmentManager.executePendingTransactions();
			}
		}
	
	public static Fragment createById(int id) {
		Fragment fragment = null;
		if(id == TAB_MAIN) {
			fragment = SafeFragment.getInstance();
		} else if(id == TAB_SERVICE) {
			fragment = ServiceFragment.getInstance();
		} else if(id == TAB_NEW) {
			fragment = NewsFragment.getInstance();
		} else if(id == TAB_PAY) {
			fragment = PayFragment.getInstance();
		} else if(id == R.id.friends_tab) {
			fragment = FriendsFragment.getInstance();
		}
		
		return fragment;
	}

}
