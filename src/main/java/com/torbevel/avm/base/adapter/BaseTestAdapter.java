/*
 * Fills a list adapter with count placeholder objects so a subclass can render that many rows
 * before real data exists.
 */
package com.torbevel.avm.base.adapter;

import java.util.ArrayList;

/**
 * Adapter for fake content
 */
public abstract class BaseTestAdapter extends BaseListAdapter<Object> {

	protected BaseTestAdapter(int count) {
		ArrayList<Object> arrayList = new ArrayList<Object>();
		for (int i = 0; i < count; i++) {
			arrayList.add(new Object());
		}
		setCollection(arrayList);
	}

	
}
