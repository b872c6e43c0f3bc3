/*
 * Binds a list of hospital results to rows that show each hospital's name, reusing row views
 * through a holder kept in the view's tag. getCount treats a null list as empty, and getView binds
 * a row only when the list has entries.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.response.HospitalList;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class HospitalAdapter extends BaseAdapter
{
    public List<HospitalList.Results> hospitals;
    
    private DisplayImageOptions imageOptions;
    
    
    public HospitalAdapter(List<HospitalList.Results> hospitals)
    {
        this.hospitals = hospitals;
        // Universal Image Loader options: the default hospital drawable is shown while loading,
        // for an empty URI and on failure; images are cached in memory and on disk, EXIF
        // orientation is honoured, and corners are rounded with radius 20.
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
        // Returns null for every position rather than the hospital entry, so callers read
        // hospitals directly.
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
        // With an empty list, convertView is returned as it was passed, which may be null.
        if (hospitals.size() > 0)
        {
            ViewHolder holder;
            if (convertView == null)
            {
                holder = new ViewHolder();
                // Inflated with the parent's context because the adapter keeps no context of its
                // own.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_hospital, parent, false);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            HospitalList.Results results  = hospitals.get(position);
            holder.nameText.setText(results.getHospName());
            if (!StringUtils.isEmpty(results.getHospGraded()))
            {
            }
            
        }
        return convertView;
    }
    
    /**
     * Holds the name TextView, looked up once for each inflated row.
     */
    class ViewHolder
    {
        TextView nameText;
    }
    
}
