/*
 * List adapter that renders Comment items as timeline rows with a minute label, a description, and
 * connector lines above and below. setCollection replaces the items through the base class and
 * then makes a new image loader from the new item count. getView inflates a row or reuses one
 * through ViewHolder, then sets the visibility of each connector line from the row's position.
 */
package com.nordavex.leinster.views.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.nordavex.leinster.R;
import com.nordavex.leinster.models.Comment;
import com.nordavex.leinster.network.ImageLoaderFactory;
import com.torbevel.avm.base.adapter.BaseListAdapter;

import java.util.Collection;

public class CommentAdapter extends BaseListAdapter<Comment> {

	/**
	 * Created with 1 so that a loader exists before setCollection is first called.
	 */
	private ImageLoader imageLoader = ImageLoaderFactory.getInstance().createNewImageLoader(1);

	@Override
	public void setCollection(Collection<Comment> values) {
		super.setCollection(values);
		// getCount() reflects the collection just stored by super.setCollection, so this step must
		// follow that call; an empty list still gives 1.
		int size = getCount() < 1 ? 1 : getCount();
		imageLoader = ImageLoaderFactory.getInstance().createNewImageLoader(size);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_frg_comments, parent, false);
			vh = ViewHolder.create((RelativeLayout) convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		Comment comment = getItem(position);
		// The top line is hidden on the first row and the bottom line on the last, so with a
		// single comment both are hidden. Both are set on every bind because a recycled row keeps
		// its earlier visibility.
		if (position == 0) {
			vh.lineTop.setVisibility(View.INVISIBLE);
		} else {
			vh.lineTop.setVisibility(View.VISIBLE);
		}

		if (position == getCount() - 1) {
			vh.lineBottom.setVisibility(View.INVISIBLE);
		} else {
			vh.lineBottom.setVisibility(View.VISIBLE);
		}

		// The minute is followed by an apostrophe, so 42 is shown as 42'.
		vh.minutesTextView.setText(String.format("%s'", comment.getMinute()));
		vh.descriptionTextView.setText(comment.getDescription());

		return vh.rootView;
	}

	/**
	 * Caches the row's child views, looked up once in create, so that reused rows skip
	 * findViewById.
	 */
	private static class ViewHolder {
		public final RelativeLayout rootView;
		public final View lineTop;
		public final TextView minutesTextView;
		public final NetworkImageView iconImageView;
		public final TextView minutesSizeTextView;
		public final TextView descriptionTextView;
		public final View lineBottom;

		private ViewHolder(RelativeLayout rootView, View lineTop, TextView minutesTextView,
				NetworkImageView iconImageView, TextView minutesSizeTextView, TextView descriptionTextView,
				View lineBottom) {
			this.rootView = rootView;
			this.lineTop = lineTop;
			this.minutesTextView = minutesTextView;
			this.iconImageView = iconImageView;
			this.minutesSizeTextView = minutesSizeTextView;
			this.descriptionTextView = descriptionTextView;
			this.lineBottom = lineBottom;
		}

		public static ViewHolder create(RelativeLayout rootView) {
			View lineTop = rootView.findViewById(R.id.list_item_frg_comments_line_top);
			TextView minutesTextView = (TextView) rootView.findViewById(R.id.list_item_frg_comments_minutes_text_view);
			NetworkImageView iconImageView = (NetworkImageView) rootView.findViewById(R.id.list_item_frg_comments_icon_image_view);
			TextView minutesSizeTextView = (TextView) rootView.findViewById(R.id.list_item_frg_comments_minutes_size_text_view);
			TextView descriptionTextView = (TextView) rootView.findViewById(R.id.list_item_frg_comments_description_text_view);
			View lineBottom = rootView.findViewById(R.id.list_item_frg_comments_line_bottom);
			return new ViewHolder(rootView, lineTop, minutesTextView, iconImageView, minutesSizeTextView,
					descriptionTextView, lineBottom);
		}
	}
}
