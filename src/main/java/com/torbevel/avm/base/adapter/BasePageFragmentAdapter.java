/*
 * Builds one fragment per list item for a ViewPager and installs itself as that pager's adapter
 * during construction. Subclasses create each page in getIndexFragment, and getItem records each
 * result by index so getFragment can return it later. The offscreen page limit is set to one less
 * than the item count, which keeps every built page alive while the user swipes.
 */
package com.torbevel.avm.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePageFragmentAdapter<T, F extends Fragment> extends FragmentPagerAdapter {
    private List<T> itemList;
    private ViewPager viewPager;
    /**
     * Maps a page index to the last fragment getItem produced for it; entries are overwritten but
     * never removed.
     */
    private Map<Integer, F> mPageReferenceMap = new HashMap<Integer, F>();
    private final FragmentTransaction mCurTransaction;

    public BasePageFragmentAdapter(FragmentManager fm, List<T> itemList, ViewPager viewPager) {
        super(fm);
        this.itemList = itemList;
        // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
        if(this.itemList == null){
            this.itemList = new ArrayList<T>();
        }
        this.viewPager = viewPager;
        mCurTransaction = fm.beginTransaction();
        setViewPager();
    }

    protected void setViewPager(){
        // Skipped for an empty list, because size-1 would be -1.
        if(!this.itemList.isEmpty()) {
            viewPager.setOffscreenPageLimit(this.itemList.size() - 1);
        }
        viewPager.setAdapter(BasePageFragmentAdapter.this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public F getItem(int index) {
        F fragment = getIndexFragment(index);
        mPageReferenceMap.put(index, fragment);
        return fragment;
    }

    public T getCollectionItem(int index) {
        return this.itemList.get(index);
    }



    @Override
    public int getCount() {
        return this.itemList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        Fragment f = (Fragment)object;
        mCurTransaction.remove(f);
    }

    public List<T> getItemList() {
        return itemList;
    }

    public F getFragment(int key) {
        return mPageReferenceMap.get(key);
    }

    /**
     * getItem calls this whenever the pager needs a fragment for that index.
     */
    public abstract F getIndexFragment(int index);
}
