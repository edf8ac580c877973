/*
 * Pages a list of BaseFragments in a ViewPager by index. Ids come from hash codes and every page
 * reports POSITION_NONE, so notifyDataSetChanged makes the pager drop its pages and fetch them
 * again.
 */
package com.norveto.project.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norveto.project.ui.base.BaseFragment;

import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    public List<BaseFragment> fragments;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags fragments by this id, so a different fragment at the same
        // index is not taken for the old one.
        return fragments.get(position).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    //当调用FragmentPagerAdapter的notifyDataSetChanged()时，会调用该方法处理返回值
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
