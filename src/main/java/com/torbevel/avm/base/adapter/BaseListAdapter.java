/*
 * Keeps a flat list of items behind an Android adapter and answers getCount and getItem from it,
 * while subclasses build the row views. Mutators change the list in place, and most of them then
 * call notifyDataSetChanged.
 */
package com.torbevel.avm.base.adapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<Item> extends BaseAdapter {
    private final List<Item> items;

	public BaseListAdapter() {
        items = new ArrayList<Item>();
    }
    /**
     * Uses the given list directly as backing storage, so it must be non-null and mutable for
     * setCollection, removeItem and the other mutators.
     */
    public BaseListAdapter(List<Item> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }


    public Item getItem(int position) {
        return items.get(position);
    }

    public List<Item> getCollection() {
        return items;
    }

    public void setCollection(Collection<Item> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    
    public boolean removeItem(Item item){
    	boolean isRemoved = items.remove(item);
    	notifyDataSetChanged();
    	return isRemoved;
    }
    public boolean removeItem(int position){
    	if(position >= 0 && items.size() > position) {
    		items.remove(position);
	    	return true;
    	} else {
    		return false;
    	}
    }
    public void addCollection(Collection<Item> items){
    	this.items.addAll(items);
    	notifyDataSetChanged();
    }
    
    public void clearCollection(){
    	items.clear();
    	notifyDataSetChanged();
    }
}
