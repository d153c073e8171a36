/*
 * Displays one gallery image whose URL is handed in through fragment arguments. getInstance packs
 * the URL into a bundle, setArguments caches it, and onViewCreated binds the NetworkImageView and
 * gives it the URL together with this fragment's own Volley ImageLoader, which fetches and shows
 * the image.
 */
package com.nordavex.leinster.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.nordavex.leinster.R;
import com.nordavex.leinster.network.ImageLoaderFactory;
import com.torbevel.avm.base.ui.BaseFragment;

public class GalleryPageFragment extends BaseFragment {

    private static final String TAG = GalleryPageFragment.class.getName();

    /**
     * Bundle key shared by getInstance, which writes the URL, and setArguments, which reads it.
     */
    public static final String KEY_BUNDLE_URL = TAG + ".key_bundle_URL";

    private NetworkImageView imageImageView;

    private String url;

    private final ImageLoader imageLoader = ImageLoaderFactory.getInstance().createNewImageLoader(2);

    /**
     * Intended factory; the URL must be set this way because onViewCreated reads only the cached
     * field.
     */
    public static final GalleryPageFragment getInstance(String url) {
        GalleryPageFragment pageTopFragment = new GalleryPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BUNDLE_URL, url);
        pageTopFragment.setArguments(bundle);
        return pageTopFragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Caching the URL here means onViewCreated never has to read the bundle; a null args
        // bundle would throw.
        url = args.getString(KEY_BUNDLE_URL);
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_gallery, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews();

        // NetworkImageView starts the request itself through the given loader, so no listener is
        // needed here.
        imageImageView.setImageUrl(url, imageLoader);
    }

    private void findViews() {
        imageImageView = (NetworkImageView) findViewById(R.id.frg_gallery_image_image_view);
    }
}
