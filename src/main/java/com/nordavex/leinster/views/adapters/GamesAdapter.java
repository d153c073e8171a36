/*
 * List adapter that renders Game items as fixture rows with each team's image and score, the title
 * and the begin time. getView reuses rows through ViewHolder and fills or clears each team side.
 * It converts the begin time from DATE_TIME to FIXTURE_DATE_TIME through DateFormatUtil, which
 * also shifts it from UTC to GMT+1. Unlike the other list adapters here, this one makes its image
 * loader once rather than on each collection change.
 */
package com.nordavex.leinster.views.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.nordavex.leinster.R;
import com.nordavex.leinster.models.Game;
import com.nordavex.leinster.network.ImageLoaderFactory;
import com.nordavex.leinster.utils.DateFormatUtil;
import com.nordavex.leinster.views.widgets.HelveticaTextView;
import com.torbevel.avm.base.adapter.BaseListAdapter;

public class GamesAdapter extends BaseListAdapter<Game> {

	/**
	 * Created once with 10 and kept for the adapter's life, since no setCollection override
	 * replaces it.
	 */
	private ImageLoader imageLoader = ImageLoaderFactory.getInstance().createNewImageLoader(10);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_game, parent, false);
			vh = ViewHolder.create((LinearLayout) convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		Game game = getItem(position);
		// Each side is filled only when that team is present, and cleared otherwise, since rows are
		// recycled.
		if(game.getFirstGameTeam() != null) {
			// Only the game team is null-checked; getTeam() on a present side is used directly.
			vh.team1ImageView.setImageUrl(game.getFirstGameTeam().getTeam().getImageFilename(), imageLoader);
			vh.team1ScoreTextView.setText(game.getFirstGameTeam().getScore());
		} else {
			vh.team1ImageView.setImageUrl(null, imageLoader);
			vh.team1ScoreTextView.setText(null);
		}
		if(game.getSecondGameTeam() != null) {
			vh.team2ImageView.setImageUrl(game.getSecondGameTeam().getTeam().getImageFilename(), imageLoader);
			vh.team2ScoreTextView.setText(game.getSecondGameTeam().getScore());
		} else {
			vh.team2ImageView.setImageUrl(null, imageLoader);
			vh.team2ScoreTextView.setText(null);
		}
		vh.titleTextView.setText(game.getTitle());

		// Made visible on every bind, so a recycled row always shows the date.
		vh.dateTextView.setVisibility(View.VISIBLE);
		// A begin time of 18:30:00 is shown as 19:30 in dd.MM.yyyy HH:mm form, because
		// DateFormatUtil parses in UTC and formats in GMT+1.
		vh.dateTextView.setText(DateFormatUtil.stringToString(game.getBeginDateTime(), DateFormatUtil.DATE_TIME, DateFormatUtil.FIXTURE_DATE_TIME));

		return vh.rootView;
	}

	/**
	 * Holds the row's views, found once per inflated row in create and stored as the view's tag.
	 */
	private static class ViewHolder {
		public final LinearLayout rootView;
		public final NetworkImageView team1ImageView;
		public final HelveticaTextView team1ScoreTextView;
		public final HelveticaTextView team2ScoreTextView;
		public final NetworkImageView team2ImageView;
		public final HelveticaTextView titleTextView;
		public final HelveticaTextView dateTextView;

		private ViewHolder(LinearLayout rootView, NetworkImageView team1ImageView,
				HelveticaTextView team1ScoreTextView, HelveticaTextView team2ScoreTextView,
				NetworkImageView team2ImageView, HelveticaTextView titleTextView, HelveticaTextView dateTextView) {
			this.rootView = rootView;
			this.team1ImageView = team1ImageView;
			this.team1ScoreTextView = team1ScoreTextView;
			this.team2ScoreTextView = team2ScoreTextView;
			this.team2ImageView = team2ImageView;
			this.titleTextView = titleTextView;
			this.dateTextView = dateTextView;
		}

		public static ViewHolder create(LinearLayout rootView) {
			NetworkImageView team1ImageView = (NetworkImageView) rootView.findViewById(R.id.list_item_game_team_1_image_view);
			HelveticaTextView team1ScoreTextView = (HelveticaTextView) rootView.findViewById(R.id.list_item_game_team_1_score_text_view);
			HelveticaTextView team2ScoreTextView = (HelveticaTextView) rootView.findViewById(R.id.list_item_game_team_2_score_text_view);
			NetworkImageView team2ImageView = (NetworkImageView) rootView.findViewById(R.id.list_item_game_team_2_image_view);
			HelveticaTextView titleTextView = (HelveticaTextView) rootView.findViewById(R.id.list_item_game_title_text_view);
			HelveticaTextView dateTextView = (HelveticaTextView) rootView.findViewById(R.id.list_item_game_date_text_view);
			return new ViewHolder(rootView, team1ImageView, team1ScoreTextView, team2ScoreTextView, team2ImageView,
					titleTextView, dateTextView);
		}
	}
}
