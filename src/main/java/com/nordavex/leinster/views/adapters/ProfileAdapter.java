/*
 * List adapter that renders Player items as a photo and a full name. When setCollection gets a
 * non-empty collection, it stores the players and replaces the image loader with one made for that
 * many items. getView reuses rows through ViewHolder and binds the image URL and the name.
 */
package com.nordavex.leinster.views.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.nordavex.leinster.R;
import com.nordavex.leinster.models.Player;
import com.nordavex.leinster.network.ImageLoaderFactory;
import com.nordavex.leinster.views.widgets.HelveticaTextView;
import com.torbevel.avm.base.adapter.BaseListAdapter;

import java.util.Collection;

public class ProfileAdapter extends BaseListAdapter<Player> {

    /**
     * Null until setCollection gets a non-empty collection, and left unchanged by a null or empty
     * one.
     */
    private ImageLoader imageLoader;

    @Override
    public void setCollection(Collection<Player> values) {
        super.setCollection(values);
        if (values != null && !values.isEmpty()) {
            imageLoader = ImageLoaderFactory.getInstance().createNewImageLoader(values.size());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_profile, parent, false);
            vh = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        Player player = getItem(position);

        // Setting the URL on every bind makes a reused row show this player's image instead of the
        // one bound to it earlier.
        vh.imageImageView.setImageUrl(player.getImageFilename(), imageLoader);
        vh.nameTextView.setText(player.getFullname());

        return vh.rootView;
    }

    /**
     * Holds the row's image, size image and name views, found once in create.
     */
    private static class ViewHolder {

        public final LinearLayout rootView;
        public final NetworkImageView imageImageView;
        public final ImageView imageSizeImageImageView;
        public final HelveticaTextView nameTextView;

        private ViewHolder(LinearLayout rootView, NetworkImageView imageImageView,
                ImageView imageSizeImageImageView, HelveticaTextView nameTextView) {
            this.rootView = rootView;
            this.imageImageView = imageImageView;
            this.imageSizeImageImageView = imageSizeImageImageView;
            this.nameTextView = nameTextView;
        }

        /**
         * Looks up the views by their ids in list_item_profile and wraps them.
         */
        public static ViewHolder create(LinearLayout rootView) {
            NetworkImageView imageImageView =
                    (NetworkImageView) rootView.findViewById(R.id.list_item_profile_image_image_view);
            ImageView imageSizeImageImageView =
                    (ImageView) rootView.findViewById(R.id.list_item_profile_image_size__image_image_view);
            HelveticaTextView nameTextView =
                    (HelveticaTextView) rootView.findViewById(R.id.list_item_profile_name_text_view);
            return new ViewHolder(rootView, imageImageView, imageSizeImageImageView, nameTextView);
        }
    }
}
