/*
 * A list adapter and item-click handler for the navigation choice dialog. Its items are string
 * resource ids: the entry for each external app whose launcher flag is set, then the in-app
 * default, which is always last. A click runs the matching navigate method on the launcher, then
 * dismisses its dialog. notifyDataSetChanged rescans installed apps before rebuilding the list.
 */
package com.neusoft.brillianceauto.renault.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;

import java.util.ArrayList;
import java.util.List;

class NavigationOptionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    List<Integer> items;

    final NavigationLauncher navigation;

    public NavigationOptionAdapter(NavigationLauncher navigation) {
        this.navigation = navigation;
        // Runs in the constructor, so the launcher's flags must be set before this adapter is
        // built.
        refreshItems();
    }

    private void refreshItems() {
        if (items == null) {
            items = new ArrayList<Integer>();
        }
        // One list is reused across refreshes, so it is cleared first to avoid duplicates. E.g.
        // with only the first app installed the list is [service_navigation_amap,
        // service_navigation_default], so the count is 2.
        items.clear();
        if (navigation.amapInstalled) {
            items.add(R.string.service_navigation_amap);
        }
        if (navigation.baiduInstalled) {
            items.add(R.string.service_navigation_baidu);
        }
        items.add(R.string.service_navigation_default);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(navigation.context).inflate(R.layout.navigation_dialog_item, null);
        }
        // Sets the label only when the item layout's root is a TextView; the stored Integer is
        // used as a string resource id.
        if (view instanceof TextView) {
            ((TextView) view).setText((Integer) getItem(position));
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rescans first so that refreshItems sees current flags before the list view is told to
        // redraw.
        navigation.detectInstalledMaps();
        refreshItems();
        super.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Switches on the resource id rather than on the position, because positions shift when an
        // app is absent. E.g. with only the second app installed, position 0 holds
        // service_navigation_baidu.
        switch ((Integer) getItem(position)) {
            case R.string.service_navigation_amap:
                navigation.navigateWithAmap();
                break;
            case R.string.service_navigation_baidu:
                navigation.navigateWithBaidu();
                break;
            case R.string.service_navigation_default:
            // Any other id falls through to in-app navigation.
            default:
                navigation.navigateWithSystem();
                break;
        }
        // Dismissal happens after the navigate call has started its activity.
        if (navigation.dialog != null) {
            navigation.dialog.dismiss();
        }
    }
}
