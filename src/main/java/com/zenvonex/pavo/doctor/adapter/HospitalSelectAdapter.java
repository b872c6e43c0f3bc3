/*
 * Lists hospital results so one can be picked, and shows an arrow on the row whose hospital id
 * matches selectedHospId. The selection is set from outside through setSelectedHospId and is read
 * only inside getView, so a change appears when rows are drawn again. Row views are reused through
 * a holder in the tag, and the name and arrow views are looked up once for each inflated row.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.response.HospitalList;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class HospitalSelectAdapter extends BaseAdapter
{
    public List<HospitalList.Results> hospitals;
    
    private DisplayImageOptions imageOptions;
    
    /**
     * Id of the chosen hospital. While it is null, no row shows its arrow, because equals(null) is
     * false for any id.
     */
    private String selectedHospId;
    
    public HospitalSelectAdapter(List<HospitalList.Results> hospitals)
    {
        this.hospitals = hospitals;
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_hospital_img_default)
                .showImageForEmptyUri(R.drawable.ic_hospital_img_default)
                .showImageOnFail(R.drawable.ic_hospital_img_default).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).displayer(new RoundedBitmapDisplayer(20)).build();
    }
    
    @Override
    public int getCount()
    {
        return (hospitals != null) ? hospitals.size() : 0;
    }
    
    @Override
    public Object getItem(int position)
    {
        // Returns null for every position; items are read from hospitals instead.
        return null;
    }
    
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // With an empty list, the passed convertView is returned unbound, possibly null.
        if (hospitals.size() > 0)
        {
            ViewHolder holder;
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_hospital, parent, false);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
                
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            
            HospitalList.Results results = hospitals.get(position);
            
            // A null entry skips the arrow update and only clears the background.
            if (results != null)
            {
                String hospName = "";
                if (!StringUtils.isEmpty(results.getHospName()))
                {
                    hospName = results.getHospName();
                }
                // The null check on the id comes first so equals is never called on null; a match
                // makes the arrow visible.
                if(results.getHospId()!=null && results.getHospId().equals(selectedHospId))
                {
                    holder.arrow.setVisibility(View.VISIBLE);
                }
                else
                {
                    // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does
                    // not shift between selected and unselected rows.
                    holder.arrow.setVisibility(View.INVISIBLE);
                    // 0x000000 has a zero alpha byte, so this sets a fully transparent background.
                    convertView.setBackgroundColor(0x000000);
                }
                
            }
            else
            {
                convertView.setBackgroundColor(0x000000);
            }
            // Reads the same entry again to set the name on every bound row.
            HospitalList.Results  res= hospitals.get(position);
            holder.nameText.setText(res.getHospName());
            
            if (!StringUtils.isEmpty(res.getHospGraded()))
            {
            }
        }
        return convertView;
    }
    
    class ViewHolder
    {
        TextView nameText;
        ImageView arrow;
    }
    
    /**
     * Only stores the id; rows show the new selection once getView runs for them again.
     */
    public void setSelectedHospId(String selectedHospId)
    {
        this.selectedHospId = selectedHospId;
    }
}
