/*
 * Signs the user in to the rewards service with their Facebook identity. The Facebook login button
 * reports to a callback registered through a CallbackManager, and onActivityResult forwards
 * Facebook's result to that manager. A successful Facebook login or a retry click calls login(),
 * which reads the current Facebook access token and sends the user id and token to the rewards
 * API. On success, the login is stored in RewardsSettings and the parent RewardsFragment switches
 * to the success screen. On failure, a toast shows the error and the two buttons swap.
 */
package com.nordavex.leinster.fragment.rewards;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.nordavex.leinster.R;
import com.nordavex.leinster.managers.RewardsSettings;
import com.nordavex.leinster.models.Facebook;
import com.nordavex.leinster.models.User;
import com.nordavex.leinster.network.retrofit.ApiService;
import com.nordavex.leinster.network.retrofit.ServiceGenerator;
import com.torbevel.avm.base.menu.BaseMenuFragment;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class RewardsLoginFragment extends BaseMenuFragment {

    public static final String TAG = RewardsLoginFragment.class.getSimpleName();
    private LoginButton mLoginBtn;
    private Button mRetryBtn;
    private CallbackManager mCallbackManager;
    private ApiService mApiService;

    private String mFacebookAccessToken;
    private String mFacebookUserId;
    private RewardsSettings mRewardsSettings;
    private Subscription mLoginSubscription;

    public RewardsLoginFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApiService = ServiceGenerator.createService(ApiService.class);
        mRewardsSettings = new RewardsSettings(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_rewards_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews();

        // If a Facebook token already exists, toggleButtons is called once so the retry button,
        // which calls login directly, is offered in place of the Facebook button, unless retry is
        // already visible.
        if (AccessToken.getCurrentAccessToken() != null) {
            toggleButtons();
        }

        // onActivityResult feeds this same manager, so it has to be the instance the button's
        // callback is registered with.
        mCallbackManager = CallbackManager.Factory.create();
        mLoginBtn.setReadPermissions("user_friends");
        // Binding the button to this fragment makes the Facebook login result arrive in this
        // fragment's onActivityResult.
        mLoginBtn.setFragment(this);
        mLoginBtn.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d(TAG, "onSuccess: ");
                // After a successful Facebook login the token is current, so login() can read it.
                login();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ");
            }

            // A Facebook error only shows a toast; the buttons keep their visibility.
            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "onError: ");
                error.printStackTrace();
                Toast.makeText(getActivity(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Retry reuses the Facebook token that is already current, without opening the Facebook
        // login again.
        mRetryBtn.setOnClickListener(v -> {
            login();
        });
    }

    /**
     * A rewards login still pending is dropped, so its result never reaches a fragment that is gone.
     */
    @Override
    public void onDestroy() {
        if (mLoginSubscription != null) {
            mLoginSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the callback registered on the login button would never fire.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void findViews() {
        mLoginBtn = (LoginButton) findViewById(R.id.btn_facebook_login);
        mRetryBtn = (Button) findViewById(R.id.btn_retry);
    }

    /**
     * Requires a current Facebook access token and throws a RuntimeException when there is none;
     * the token and user id are copied into fields before the request is built.
     */
    private void login() {
        if (AccessToken.getCurrentAccessToken() != null) {
            mFacebookAccessToken = AccessToken.getCurrentAccessToken().getToken();
            mFacebookUserId = AccessToken.getCurrentAccessToken().getUserId();
            Log.d(TAG, "login: mFacebookAccessToken received");
            Log.d(TAG, "login: mFacebookUserId = " + mFacebookUserId);
        } else {
            throw new RuntimeException("You must first log into Facebook");
        }

        // The request body is a User wrapping a Facebook object built from the user id and then
        // the access token.
        User user = new User(new Facebook(mFacebookUserId, mFacebookAccessToken));

        // The network call runs on the io scheduler, off the main thread; the results come back on
        // the main thread, where the settings, fragments and toast are touched.
        mLoginSubscription = mApiService.rewardsLogin(user).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post)).subscribe(aVoid -> {
            Log.d(TAG, "login: response received");
            // The stored flag makes RewardsFragment open the success screen directly the next time
            // it is first created.
            mRewardsSettings.login(true);
            toggleFragments();
        }, throwable -> {
            Log.d(TAG, "login: error received");
            Toast.makeText(getActivity(), throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            // After a failure from the Facebook button state, the login button is hidden and retry
            // is shown; a failed retry swaps them back.
            toggleButtons();
        }, () -> {
            Log.d(TAG, "login: completed");
        });
    }

    /**
     * Swaps which of the two buttons is shown, using retry's visibility as the test: if retry is
     * VISIBLE, login becomes VISIBLE and retry GONE; otherwise login becomes GONE and retry
     * VISIBLE.
     */
    private void toggleButtons() {
        if (mRetryBtn.getVisibility() == View.VISIBLE) {
            mLoginBtn.setVisibility(View.VISIBLE);
            mRetryBtn.setVisibility(View.GONE);
        } else {
            mLoginBtn.setVisibility(View.GONE);
            mRetryBtn.setVisibility(View.VISIBLE);
        }
    }

    private void toggleFragments() {
        // The switch only happens when the parent is a RewardsFragment; under any other parent the
        // rewards login is still stored, but the screen stays on the login view.
        if (getParentFragment() instanceof RewardsFragment) {
            ((RewardsFragment) getParentFragment()).showSuccessFragment();
        }
    }
}
