package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's login button (the Facebook sign-in service is not rebuilt
 * here). It keeps the permissions, host fragment and callback it is given, but signs nobody in:
 * a click reports to the registered callback that sign-in is not available.
 */
public class LoginButton extends Button {

    /** The request code the sign-in screen's result would come back under. */
    public static final int REQUEST_CODE = 0xface;

    public static final String SIGN_IN_UNAVAILABLE = "Facebook sign-in is not available";

    private List<String> mReadPermissions = Collections.emptyList();
    private Fragment mFragment;
    private FacebookCallback<LoginResult> mCallback;

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Unlike the SDK's button, which opens Facebook sign-in, a click here only reports an
        // error to the callback, and does nothing when no callback is set.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onError(new FacebookException(SIGN_IN_UNAVAILABLE));
                }
            }
        });
    }

    public void setReadPermissions(String... permissions) {
        mReadPermissions = Arrays.asList(permissions);
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * The callback gets sign-in results handed to the manager under {@link #REQUEST_CODE}: a
     * cancelled result is a cancel, any other is an error, since no token can come from here.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        mCallback = callback;
        ((CallbackManager.Impl) callbackManager).registerHandler(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // Never onSuccess, unlike the SDK: any result other than cancel becomes an error.
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException(SIGN_IN_UNAVAILABLE));
                }
            }
        });
    }
}
