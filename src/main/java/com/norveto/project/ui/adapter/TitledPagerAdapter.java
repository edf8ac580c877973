/*
 * Pager adapter over two parallel lists, fragments and titles, that the pager reads by position.
 * FragmentStatePagerAdapter may destroy pages and ask for them again. getItem then returns the
 * same stored fragment instance each time a position is rebuilt.
 */
package com.norveto.project.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norveto.project.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves one page per title. Page i is fragments.get(i) and is labelled titles.get(i).
 */
public class TitledPagerAdapter extends FragmentStatePagerAdapter {
    public List<BaseFragment> fragments;
    public List<String> titles;

    public TitledPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are kept by reference, not copied, so changes need notifyDataSetChanged to
        // show.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count follows titles, not fragments. Every title index must therefore have a
        // fragment, or getItem throws.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
