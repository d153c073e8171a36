/*
 * Holds the groups of an expandable list in a single list that getGroup and getGroupCount read
 * from, and leaves child counts and all views to subclasses. Group and child ids are just the
 * positions, so an id follows whatever item currently sits at that position. Most bulk changes
 * edit the list in place and then call notifyDataSetChanged so the attached view redraws.
 */
package com.torbevel.avm.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.torbevel.avm.base.BaseContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseExpandableListAdapter<Group> extends android.widget.BaseExpandableListAdapter{
    protected final List<Group> groups;
    protected LayoutInflater mInflater;
    public BaseExpandableListAdapter() {
        groups = new ArrayList<Group>();
        mInflater = (LayoutInflater) BaseContext.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Keeps the given list itself as backing storage rather than a copy, so it must be non-null
     * and mutable, and later changes made here also show in the caller's list.
     */
    public BaseExpandableListAdapter(List<Group> items) {
        groups = items;
        mInflater = (LayoutInflater) BaseContext.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public Group getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    protected String getString(int resId){
        return BaseContext.getString(resId);
    }

    public List<Group> getCollection() {
        return groups;
    }

    /**
     * Replaces the contents in place instead of swapping the reference, so a list passed to the
     * constructor stays the backing list.
     */
    public void setCollection(Collection<Group> items) {
        groups.clear();
        groups.addAll(items);
        notifyDataSetChanged();
    }

    public boolean removeItem(Group item){
        boolean isRemoved = groups.remove(item);
        notifyDataSetChanged();
        return isRemoved;
    }

    /**
     * Returns false instead of throwing when position is outside 0 to size-1; for example, with
     * three groups, position 3 returns false.
     */
    public boolean removeItem(int position){
        if(position >= 0 && groups.size() > position) {
            groups.remove(position);
            return true;
        } else {
            return false;
        }
    }

    public void addCollection(Collection<Group> items){
        groups.addAll(items);
        notifyDataSetChanged();
    }

    public void clearCollection(){
        groups.clear();
        notifyDataSetChanged();
    }
}
