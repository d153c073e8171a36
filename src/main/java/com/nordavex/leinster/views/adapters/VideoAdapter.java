/*
 * List adapter that renders Video items as a title and a YouTube thumbnail. setCollection stores
 * the videos and, for a non-empty collection, makes a new image loader from its size. getView
 * reuses rows through ViewHolder, sets the title, and derives the thumbnail URL from the video's
 * media URL.
 */
package com.nordavex.leinster.views.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.nordavex.leinster.R;
import com.nordavex.leinster.models.Video;
import com.nordavex.leinster.network.ImageLoaderFactory;
import com.nordavex.leinster.views.widgets.HelveticaTextView;
import com.torbevel.avm.base.adapter.BaseListAdapter;

import java.util.Collection;

public class VideoAdapter extends BaseListAdapter<Video> {

    /**
     * Null until a non-empty collection is set; a null or empty collection keeps the last one.
     */
    private ImageLoader imageLoader;

    @Override
    public void setCollection(Collection<Video> values) {
        super.setCollection(values);
        if (values != null && !values.isEmpty()) {
            imageLoader = ImageLoaderFactory.getInstance().createNewImageLoader(values.size());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_video, parent, false);
            vh = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        Video video = getItem(position);

        vh.nameTextView.setText(video.getTitle());

        // The part after "watch" is "?v=<id>"; the id is used for the YouTube thumbnail
        String[] videoUrlSplit = video.getMediaUrl().split("watch");
        // A thumbnail is set only when "watch" occurs once with text after it, and cleared
        // otherwise. substring(3) drops "?v=" and the split drops later parameters, so
        // ".../watch?v=abc123&t=30" gives "abc123".
        if (videoUrlSplit != null && videoUrlSplit.length == 2) {
            // A URL ending in "watch" gives only one part, since split drops trailing empty
            // strings, and so takes the branch below.
            vh.imageImageView.setImageUrl(String
                            .format("http://img.youtube.com/vi/%s/hqdefault.jpg", videoUrlSplit[1].substring(3).split("&")[0]),
                    imageLoader);
        } else {
            // A null URL replaces any thumbnail left from an earlier bind of a recycled row.
            vh.imageImageView.setImageUrl(null, imageLoader);
        }

        return vh.rootView;
    }

    /**
     * Caches the row's thumbnail, size image and title views.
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
         * Finds the views by their ids in list_item_video, once per inflated row.
         */
        public static ViewHolder create(LinearLayout rootView) {
            NetworkImageView imageImageView =
                    (NetworkImageView) rootView.findViewById(R.id.list_item_video_image_image_view);
            ImageView imageSizeImageImageView =
                    (ImageView) rootView.findViewById(R.id.list_item_video_image_size__image_image_view);
            HelveticaTextView nameTextView = (HelveticaTextView) rootView.findViewById(R.id.list_item_video_name_text_view);

            return new ViewHolder(rootView, imageImageView, imageSizeImageImageView, nameTextView);
        }
    }
}
