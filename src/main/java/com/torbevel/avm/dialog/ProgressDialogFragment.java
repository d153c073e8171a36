/*
 * Progress dialog without a title that shows a message passed in through its arguments bundle.
 * createInstance stores the message, and onCreateView reads it back, so it survives re-creation.
 * show(FragmentManager) always uses the class name as the tag. It first removes any fragment
 * already under that tag, so a second call replaces the earlier dialog instead of stacking on it.
 * isShowing only reflects calls made through show and dismiss here.
 */
package com.torbevel.avm.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.torbevel.avm.R;
import com.torbevel.avm.base.BaseContext;

/**
 * <p/>
 * Dialog fragment, without title and custom text
 */
public class ProgressDialogFragment extends DialogFragment {

    private static final String TAG = ProgressDialogFragment.class.getName();

    /**
     * Arguments key for the message. The tag prefix keeps it from clashing with other keys in the
     * bundle.
     */
    public static final String KEY_BUNDLE_MESSAGE = TAG + ".key_bundle_MESSAGE";
    private boolean isShowing;


    public static ProgressDialogFragment createInstance() {
        return createInstance(BaseContext.getString(R.string.msg_loading));
    }

    public static ProgressDialogFragment createInstance(String message) {
        final ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BUNDLE_MESSAGE, message);
        progressDialogFragment.setArguments(bundle);
        return progressDialogFragment;
    }

    /**
     * Use createInstance. The framework re-creates a shown dialog through this constructor, and
     * the message argument comes back with it.
     */
    public ProgressDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before content is added to the window; here the
        // dialog has no content yet.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_act_progress, container, false);
        TextView textView = (TextView) view.findViewById(R.id.dialog_act_progress_text_view);
        // The fallback string applies only when the key is absent; a stored null message is
        // returned as null.
        textView.setText(getArguments().getString(KEY_BUNDLE_MESSAGE, getString(R.string.msg_loading)));
        return view;
    }

    public void show(FragmentManager manager) {
        if (manager.findFragmentByTag(TAG) != null) {
            // The remove and the following show are committed separately but run in the order they
            // were queued, so the old dialog goes first.
            manager.beginTransaction().remove(manager.findFragmentByTag(TAG)).commit();
        }
        isShowing = true;
        super.show(manager, TAG);
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void dismiss() {
        try {
            // Cleared before super.dismiss(), so the flag is false even when dismissing throws,
            // for example once state is saved.
            isShowing = false;
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
