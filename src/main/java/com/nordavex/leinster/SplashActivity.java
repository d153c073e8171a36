/*
 * Launch screen that loads the remote menu before anything else. onCreate hands the MenuController
 * to BaseActivity's closeables, then installs a handler whose success callback opens MainActivity,
 * and only then starts the menu task, so the answer cannot arrive before a handler is set.
 */
package com.nordavex.leinster;

import android.content.Intent;
import android.os.Bundle;

import com.nordavex.leinster.network.MenuController;
import com.torbevel.avm.base.ui.BaseActivity;
import com.torbevel.avm.webservice.handler.SimpleControllerHandler;

/**
 * @FileName: com.nordavex.leinster.SplashActivity.java
 *
 * Launcher. MenuTab's remote tabs read Application.getMenu() when the enum first loads, so the
 * remote menu is loaded here before MainActivity is created. On error the handler's alert shows.
 */
public class SplashActivity extends BaseActivity {

    private final MenuController menuController = new MenuController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addCloseable(menuController);

        menuController.setTaskCheckWilHandler(new SimpleControllerHandler<Void, Void>(this) {
            @Override
            protected void onPostExecute(Void result) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // finish removes the splash from the back stack, so Back from MainActivity never
                // returns here.
                finish();
            }
        });
        menuController.executeTaskCheckWil();
    }
}
