/*
 * Handles taps on the control grid. While SafeFragment.operationLocked is set, a tap only shows an
 * in-progress dialog. Otherwise the tapped item's tag becomes the static selectedTag, its status
 * is shown and the adapter redraws.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.DialogBuilder;

/**
 * 网格控制项点击监听。
 */
class SafeItemClickListener implements AdapterView.OnItemClickListener {
    final SafeFragment safeFragment;

    SafeItemClickListener(SafeFragment safeFragment) {
        this.safeFragment = safeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        if (!SafeFragment.operationLocked) {
            // The tag must be numeric text: "4" gives 4, while non-numeric text makes
            // Integer.valueOf throw NumberFormatException.
            int selectedTag = Integer.valueOf(safeFragment.gridItems.get(position)
                    .getTag());
            SafeFragment.selectedTag = selectedTag;
            safeFragment.showStatus(selectedTag);
            safeFragment.itemAdapter.notifyDataSetChanged();
        } else {
            DialogBuilder dialogBuilder = new DialogBuilder(safeFragment.getActivity());
            dialogBuilder.setMessage(safeFragment.getString(R.string.insting));
            dialogBuilder.setPositiveButton(safeFragment.getString(R.string.btn_ok),
                    new SafeItemDismissListener(this));
            dialogBuilder.create().show();
        }

    }
}
