/*
 * Shows the photos passed in the launching Intent as a swipeable pager that opens at a chosen
 * index. onCreate must bind the pager and read both extras before setViewPagerToAdapter runs,
 * because that method uses the photo list, the start index and the pager.
 */
package com.nordavex.leinster;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.nordavex.leinster.models.PhotosResponse;
import com.nordavex.leinster.views.adapters.GalleryPageAdapter;
import com.torbevel.avm.base.ui.BaseActivity;

/**
 * @FileName: com.nordavex.leinster.GalleryActivity.java
 */
public class GalleryActivity extends BaseActivity {

    private static final String TAG = GalleryActivity.class.getName();

    /**
     * Extra key for the page to open first; when the extra is absent the pager starts at index 0.
     */
    public static final String KEY_INTENT_CURRENT_POSITION = TAG + ".key_intent_CURRENT_POSITION";
    private PhotosResponse photosResponse;

    private int currentPosition;
    private ViewPager viewPager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gallery);

        findViews();

        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        getActionBar().setTitle("Photo preview");
        // A transparent stacked background keeps the action bar from covering the photos with a
        // solid colour.
        getActionBar().setStackedBackgroundDrawable(
                new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        photosResponse = getIntent().getParcelableExtra(PhotosResponse.KEY_INTENT);
        currentPosition = getIntent().getIntExtra(KEY_INTENT_CURRENT_POSITION, 0);

        setViewPagerToAdapter();

    }

    private void setViewPagerToAdapter() {
        // With no photo list the pager gets no adapter and stays empty.
        if (photosResponse.getPhotos() != null) {
            GalleryPageAdapter pageAdapter = new GalleryPageAdapter(getSupportFragmentManager(), photosResponse.getPhotos());
            viewPager.setAdapter(pageAdapter);
            // The index is applied only when it falls inside the list: with 3 photos, an index of
            // 3 or more leaves the pager on page 0.
            if (photosResponse.getPhotos().size() > currentPosition) {
                viewPager.setCurrentItem(currentPosition);
            }
        }
    }

    private void findViews() {
        viewPager = (ViewPager) findViewById(R.id.act_gallery_view_pager);
    }

}
