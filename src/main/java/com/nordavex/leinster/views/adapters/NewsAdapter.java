/*
 * List adapter that renders News items with a headline, HTML-formatted article text and an image.
 * setCollection stores the items and, when the collection is not empty, makes a fresh image loader
 * from its count. getView reuses rows through ViewHolder and binds each one using that loader.
 */
package com.nordavex.leinster.views.adapters;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.nordavex.leinster.R;
import com.nordavex.leinster.models.News;
import com.nordavex.leinster.network.ImageLoaderFactory;
import com.torbevel.avm.base.adapter.BaseListAdapter;
import com.torbevel.avm.utils.Utils;

import java.util.Collection;

public class NewsAdapter extends BaseListAdapter<News> {

	/**
	 * Stays null until setCollection receives a non-empty collection.
	 */
	private ImageLoader imageLoader;

	@Override
	public void setCollection(Collection<News> values) {
		super.setCollection(values);
		// A null or empty collection keeps whatever loader was made before.
		if (values != null && !values.isEmpty()) {
			imageLoader = ImageLoaderFactory.getInstance().createNewImageLoader(values.size());
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_fragment_news, parent, false);
			vh = ViewHolder.create((LinearLayout) convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		News news = getItem(position);
		// The article is trimmed before HTML parsing, so surrounding whitespace is not rendered,
		// and its tags become styled text.
		vh.descriptionTextView.setText(Html.fromHtml(Utils.validString(news.getArticle()).trim()));
		vh.titleTextView.setText(Utils.validString(news.getHeadline()));
		vh.imageImageView.setImageUrl(news.getImageUrl(), imageLoader);

		return vh.rootView;
	}

	/**
	 * Caches the row's image, title and description views so that reused rows skip the lookups.
	 */
	private static class ViewHolder {
		public final LinearLayout rootView;
		public final NetworkImageView imageImageView;
		public final TextView titleTextView;
		public final TextView descriptionTextView;

		private ViewHolder(LinearLayout rootView, NetworkImageView imageImageView, TextView titleTextView,
				TextView descriptionTextView) {
			this.rootView = rootView;
			this.imageImageView = imageImageView;
			this.titleTextView = titleTextView;
			this.descriptionTextView = descriptionTextView;
		}

		public static ViewHolder create(LinearLayout rootView) {
			NetworkImageView imageImageView =
					(NetworkImageView) rootView.findViewById(R.id.list_item_fragment_news_image_image_view);
			TextView titleTextView = (TextView) rootView.findViewById(R.id.list_item_fragment_news_title_text_view);
			TextView descriptionTextView =
					(TextView) rootView.findViewById(R.id.list_item_fragment_news_description_text_view);

			return new ViewHolder(rootView, imageImageView, titleTextView, descriptionTextView);
		}
	}
}
