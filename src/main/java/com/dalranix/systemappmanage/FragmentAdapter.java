/*
 * Supplies a swappable list of BaseFragment pages to a pager through FragmentStatePagerAdapter.
 * Because getItemPosition returns POSITION_NONE for every page, each notifyDataSetChanged from
 * setFragments drops all current pages and rebuilds them from the new list.
 */
package com.dalranix.systemappmanage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalterix.basic_frame.mvpbase.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> framents = new ArrayList<>();

    private final FragmentManager mFragmentManager;

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
        this.mFragmentManager = fm;
    }
    public List<BaseFragment> getFraments() {
        return framents;
    }

    /**
     * The caller's list is stored as given rather than copied, so it stays shared with the caller
     * and is what getItem and getCount read.
     */
    public void setFragments(List<BaseFragment> framents) {
        this.framents = framents;
        this.notifyDataSetChanged();
    }


    //返回POSITION_NONE，notifyDataSetChanged时所有页面都会重新创建
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie between 0 and getCount() - 1.
        return framents.get(position);
    }

    @Override
    public int getCount() {
        return framents.size();
    }

}
