/*
 * Runs process-wide setup once, before any screen starts: the image loader, the REST client with
 * its base URL from resources, and the Facebook SDK.
 */
package com.nordavex.leinster;

import com.facebook.FacebookSdk;
import com.nordavex.leinster.models.RemoteMenu;
import com.nordavex.leinster.network.ImageLoaderFactory;
import com.nordavex.leinster.network.retrofit.ServiceGenerator;
import com.torbevel.avm.base.AVMApplication;

/**
 * @FileName: com.nordavex.leinster.Application.java
 */
public class Application extends AVMApplication {

    /**
     * Flag and menu below are plain in-memory state that any screen can read or set while the
     * process lives.
     */
    private boolean needShowWil;
    private RemoteMenu menu;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoaderFactory.getInstance().init(this);
        ServiceGenerator.init(getString(R.string.rewards_base_url), "");
        FacebookSdk.sdkInitialize(this);
    }

    public boolean needShowWil() {
        return needShowWil;
    }

    public void setNeedShowWil(boolean needShowWil) {
        this.needShowWil = needShowWil;
    }

    public RemoteMenu getMenu() {
        return menu;
    }

    public void setMenu(RemoteMenu menu) {
        this.menu = menu;
    }

}
