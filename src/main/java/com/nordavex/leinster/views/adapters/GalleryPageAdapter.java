/*
 * Pager adapter that creates one GalleryPageFragment per Photo and passes it the photo's media
 * filename.
 */
package com.nordavex.leinster.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nordavex.leinster.fragment.GalleryPageFragment;
import com.nordavex.leinster.models.Photo;

import java.util.List;

public class GalleryPageAdapter extends FragmentPagerAdapter {

    private int count;
    private List<Photo> photos;

    public GalleryPageAdapter(FragmentManager fm, List<Photo> photos) {
        super(fm);
        // The page count is fixed here, so items later added to or removed from the list do not
        // change getCount.
        this.count = photos.size();
        this.photos = photos;
    }

    @Override
    public Fragment getItem(int position) {
        Photo photo = photos.get(position);
        return GalleryPageFragment.getInstance(photo.getMediaFilename());
    }

    @Override
    public int getCount() {
        return count;
    }
}
