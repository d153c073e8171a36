/*
 * Models a game as Gson reads it from JSON and as it travels between Android components in a
 * Parcel. Begin and end times are kept as strings in the formats_date_full pattern. Their
 * millisecond forms are derived lazily for the begin time and set together with the string for the
 * end time. Equality and hashing rest on id alone, and writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.nordavex.leinster.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.nordavex.leinster.Application;
import com.nordavex.leinster.R;
import com.torbevel.avm.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Game implements Parcelable {

	private static final String TAG = Game.class.getName();

	public static final String KEY_INTENT = TAG + ".key_intent_";
	public static final String KEY_BUNDLE = TAG + ".key_bundle";
	public static final String KEY_CACHE = TAG + ".key_cache";

	@SerializedName("id")
	private int id;

	@SerializedName("title")
	private String title;

	@SerializedName("starts_at")
	private String beginDateTime;

	@SerializedName("ends_at")
	private String endDateTime;

	/**
	 * No SerializedName here, so Gson maps it by the field name status, as it does comments and
	 * both Long fields.
	 */
	private String status;

	@SerializedName("league_id")
	private int leagueId;

	@SerializedName("places_count")
	private int placesCount;

	@SerializedName("sport")
	private Sport sport;

	@SerializedName("game_teams")
	private List<GameTeam> gameTeams;

	private List<Comment> comments;

	/**
	 * Milliseconds of beginDateTime, filled by getBeginDateTimeLong and cleared by
	 * setBeginDateTime.
	 */
	private Long beginDateTimeLong;

	private Long endDateTimeLong;

	public Game() {

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFromToDate() {
		// Reformats each time from formats_date_full to formats_date and joins them as begin,
		// space, hyphen, space, end.
		return String.format("%s - %s", DateUtils.getStringToCorrectFormat(beginDateTime, Application.getInstance()
			.getString(R.string.formats_date_full), Application.getInstance().getString(R.string.formats_date)), DateUtils.getStringToCorrectFormat(endDateTime, Application.getInstance()
			.getString(R.string.formats_date_full), Application.getInstance().getString(R.string.formats_date)));
	}

	public String getBeginDateTime() {
		return beginDateTime;
	}

	public void setBeginDateTime(String beginDateTime) {
		// Clears the cached milliseconds so the next getBeginDateTimeLong parses the new string
		// instead of returning the old time.
		beginDateTimeLong = null;
		this.beginDateTime = beginDateTime;
	}

	public Long getBeginDateTimeLong() {

		// Parses once and caches the result; a null string keeps the result null, which isLive in
		// GameManager treats as not live.
		if (beginDateTime != null && beginDateTimeLong == null) {
			beginDateTimeLong = DateUtils.getLongDateFromString(beginDateTime, Application.getInstance().getString(R.string.formats_date_full));
		}

		return beginDateTimeLong;
	}

	public void setEndDateTimeLong(Long endDateTimeLong) {

		if (endDateTimeLong == null) {
			this.endDateTime = null;
		} else {
			// Formats with Locale.US so the stored string follows the same pattern whatever the
			// device locale is.
			this.endDateTime = DateUtils.dateToString(DateUtils.convertFromLong(endDateTimeLong), Application.getInstance().getString(R.string.formats_date_full), Locale.US);
		}

		this.endDateTimeLong = endDateTimeLong;
	}

	public void setPlacesCount(int placesCount) {
		this.placesCount = placesCount;
	}

	public Sport getSport() {
		return sport;
	}

	public void setSport(Sport sport) {
		this.sport = sport;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	@Override
	public int hashCode() {
		// Uses id only, matching equals, so games with the same id hash alike even when other
		// fields differ.
		return id;
	}

	@Override
	public boolean equals(Object object) {
		// The getClass check means a subclass instance never equals a Game with the same id.
		return this == object || object != null && getClass() == object.getClass() && id == ((Game) object).id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getLeagueId() {
		return leagueId;
	}

	public void setLeagueId(int leagueId) {
		this.leagueId = leagueId;
	}

	public int getPlacesCount() {
		return placesCount;
	}

	public GameTeam getFirstGameTeam() {
		// Both team getters need at least two teams; a list of one team gives null from each.
		return gameTeams != null && gameTeams.size() > 1 ? gameTeams.get(0) : null;
	}

	public GameTeam getSecondGameTeam() {
		return gameTeams != null && gameTeams.size() > 1 ? gameTeams.get(1) : null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the reads in Game(Parcel) field for field, because a swap
		// would assign values to the wrong fields.
		dest.writeInt(this.id);
		dest.writeString(this.title);
		dest.writeString(this.beginDateTime);
		dest.writeString(this.endDateTime);
		dest.writeString(this.status);
		dest.writeInt(this.leagueId);
		dest.writeInt(this.placesCount);
		dest.writeParcelable(this.sport, flags);
		dest.writeList(this.gameTeams);
		dest.writeTypedList(this.comments);
		// writeValue lets the nullable Long caches travel, null included.
		dest.writeValue(this.beginDateTimeLong);
		dest.writeValue(this.endDateTimeLong);
	}

	public static final Creator<Game> CREATOR = new Creator<Game>() {
		@Override
		public Game createFromParcel(Parcel source) {
			return new Game(source);
		}

		@Override
		public Game[] newArray(int size) {
			return new Game[size];
		}
	};

	protected Game(Parcel in) {
		this.id = in.readInt();
		this.title = in.readString();
		this.beginDateTime = in.readString();
		this.endDateTime = in.readString();
		this.status = in.readString();
		this.leagueId = in.readInt();
		this.placesCount = in.readInt();
		this.sport = in.readParcelable(Sport.class.getClassLoader());
		// readList fills an existing list, so one is made first.
		this.gameTeams = new ArrayList<GameTeam>();
		in.readList(this.gameTeams, GameTeam.class.getClassLoader());
		this.comments = in.createTypedArrayList(Comment.CREATOR);
		this.beginDateTimeLong = (Long) in.readValue(Long.class.getClassLoader());
		this.endDateTimeLong = (Long) in.readValue(Long.class.getClassLoader());
	}
}
