/*
 * Base for list adapters: it obtains a LayoutInflater from BaseContext.getContext() at
 * construction, uses each row's position as its id, and resolves string resources through
 * BaseContext.
 */
package com.torbevel.avm.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.torbevel.avm.base.BaseContext;

public abstract class BaseAdapter extends android.widget.BaseAdapter {
	protected final LayoutInflater mInflater;
	
	public BaseAdapter() {
		mInflater = (LayoutInflater) BaseContext.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public String getString(int resId){
		return BaseContext.getString(resId); 
	}


}
