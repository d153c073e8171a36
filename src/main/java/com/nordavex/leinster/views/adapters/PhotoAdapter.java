/*
 * Grid adapter that shows each Photo's media file in a NetworkImageView. setCollection stores the
 * photos and, when there are any, makes an image loader for that count. getView reuses cells
 * through ViewHolder and hands the URL and the loader to the view.
 */
package com.nordavex.leinster.views.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.nordavex.leinster.R;
import com.nordavex.leinster.models.Photo;
import com.nordavex.leinster.network.ImageLoaderFactory;
import com.torbevel.avm.base.adapter.BaseListAdapter;

import java.util.Collection;

public class PhotoAdapter extends BaseListAdapter<Photo> {

    /**
     * Null until a non-empty collection arrives; a null or empty one keeps the previous loader.
     */
    private ImageLoader imageLoader;

    @Override
    public void setCollection(Collection<Photo> values) {
        super.setCollection(values);
        if (values != null && !values.isEmpty()) {
            imageLoader = ImageLoaderFactory.getInstance().createNewImageLoader(values.size());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item_photo, parent, false);
            vh = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        Photo photo = getItem(position);

        // Setting the URL on every bind makes a recycled cell show the current photo rather than
        // the one it held before.
        vh.imageView.setImageUrl(photo.getMediaFilename(), imageLoader);

        return vh.rootView;
    }

    private static class ViewHolder {

        public final LinearLayout rootView;
        public final NetworkImageView imageView;

        private ViewHolder(LinearLayout rootView, NetworkImageView imageView) {
            this.rootView = rootView;
            this.imageView = imageView;
        }

        public static ViewHolder create(LinearLayout rootView) {
            NetworkImageView imageView = (NetworkImageView) rootView.findViewById(R.id.grid_item_photo_image_view);

            return new ViewHolder(rootView, imageView);
        }
    }
}
