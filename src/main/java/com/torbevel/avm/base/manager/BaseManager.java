/*
 * Gives manager subclasses strings and resources through the context returned by
 * BaseContext.getContext(), which is looked up again on each call.
 */
package com.torbevel.avm.base.manager;

import android.content.res.Resources;

import com.torbevel.avm.base.BaseContext;

public abstract class BaseManager {
    protected String getString(int resId){
        return BaseContext.getContext().getString(resId);
    }

    protected Resources getResources(){
        return BaseContext.getContext().getResources();
    }
}
