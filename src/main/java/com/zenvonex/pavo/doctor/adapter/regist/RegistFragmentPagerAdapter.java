/*
 * Pages through a list of fragments supplied by the caller and returns them by position. Because
 * it extends FragmentStatePagerAdapter, pages that leave the kept range are destroyed with their
 * state saved and later rebuilt through getItem, which returns the same instance from the list.
 * Each destruction is logged at debug level.
 */
package com.zenvonex.pavo.doctor.adapter.regist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.zenvonex.pavo.doctor.utils.LogUtils;

import java.util.List;

public class RegistFragmentPagerAdapter extends FragmentStatePagerAdapter
{
    // fragment列表
    private List<? extends Fragment> fragments;
    
    public RegistFragmentPagerAdapter(FragmentManager fm,List<? extends Fragment> fragments)
    {
        super(fm);
        this.fragments = fragments;
    }
    
    
    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment = fragments.get(position);
            return fragment;
    }
    
    @Override
    public int getCount()
    {
        // The page count follows the list size at the time of the call.
        return fragments.size();
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Delegates unchanged; the superclass reuses a fragment it already added or else calls
        // getItem.
        Object objFragment = super.instantiateItem(container, position);
        return objFragment;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        super.destroyItem(container, position, object);
        LogUtils.debug("destroyItem>>>>>>>>>>>>>>>>>>>>>>>>");
    }
}
