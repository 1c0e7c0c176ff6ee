/*
 * Binds nearby-place items into rows showing the title, the snippet and a check mark, which is
 * visible only on the row at selectedPosition.
 */
package com.neusoft.brillianceauto.renault.map.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.map.ViewHolder;

import java.util.List;

public class PoiItemAdapter extends CommonAdapter<PoiItem>
{
    /**
     * Defaults to 0, so the first row shows as checked until setSelection is called.
     */
    private int selectedPosition;
    
    public PoiItemAdapter(Context context, List<PoiItem> items, int layoutId)
    {
        super(context, items, layoutId);
    }

    public void convert(ViewHolder viewHolder, PoiItem item, int position)
    {
        TextView title = (TextView) viewHolder.getView(R.id.adapter_amap_location_name);
        TextView address = (TextView) viewHolder.getView(R.id.adapter_amap_location_address);
        ImageView checked = (ImageView) viewHolder.getView(R.id.adapter_amap_location_checked);
        
        if(position == selectedPosition)
        {
            checked.setVisibility(View.VISIBLE);
        }else
        {
            checked.setVisibility(View.GONE);
        }
        
        title.setText(item.getTitle());
        address.setText(item.getSnippet());
    }
    
    /**
     * Only stores the index and does not redraw, so rows already shown keep their check mark until
     * they are bound again. PoiItemClickListener toggles the visible rows' marks directly.
     */
    public void setSelection(int position)
    {
        selectedPosition = position;
    }
}
