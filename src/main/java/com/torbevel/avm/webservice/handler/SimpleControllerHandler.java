/*
 * Handler base that shows a progress dialog before its work when given a FragmentManager; on error
 * it hides that dialog and, when given a Context, shows an alert with the exception's title and
 * user message. Every constructor creates the dialog, either with the default text or with a given
 * message.
 */
package com.torbevel.avm.webservice.handler;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.torbevel.avm.core.BaseException;
import com.torbevel.avm.dialog.ProgressDialogFragment;
import com.torbevel.avm.utils.SimpleDialogManager;
import com.torbevel.avm.webservice.ControllerHandler;

public abstract class SimpleControllerHandler<Result, Update> extends
        ControllerHandler<Result, Update> {

    private final ProgressDialogFragment progressDialogFragment;

    private Context context;

    private FragmentManager fragmentManager;

    protected SimpleControllerHandler() {
        progressDialogFragment = ProgressDialogFragment.createInstance();
    }

    protected SimpleControllerHandler(Context context) {
        this();
        this.context = context;
    }

    protected SimpleControllerHandler(Context context, FragmentManager fragmentManager) {
        this(context);
        this.fragmentManager = fragmentManager;
    }

    /**
     * Sets the fields directly instead of chaining to this(), because the dialog field is final
     * and this constructor must build it with the message.
     */
    protected SimpleControllerHandler(Context context, FragmentManager fragmentManager,
            String message) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        progressDialogFragment = ProgressDialogFragment.createInstance(message);
    }

    /**
     * Runs the parent's error handling first, then hides the dialog; the alert is skipped when no
     * Context was supplied.
     */
    @Override
    public void onError(BaseException exception) {
        super.onError(exception);
        hideProgressBar();
        if (context != null) {
            SimpleDialogManager.showAlert(context, exception.getTitle(), exception.getUserMessage());
        }
    }

    @Override
    protected void onPreExecute() {
        if (fragmentManager != null) {
            progressDialogFragment.show(fragmentManager);
        }
    }

    /**
     * Dismisses only a visible dialog, so calling it twice, or before the dialog was shown, does
     * nothing.
     */
    public void hideProgressBar() {
        if (progressDialogFragment.isVisible()) {
            progressDialogFragment.dismiss();
        }
    }

}
