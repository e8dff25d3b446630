/*
 * Models a market auction for a player, filled from JSON through the Gson SerializedName keys and
 * passed between Android components as a Parcelable. The ending time is kept as the raw string
 * received: getEndingTime rewrites its zone suffix, while getEndingDate hands the raw string to
 * Utils for parsing. isFinished does not read the finished field; it compares the parsed ending
 * date against the application's server clock, so its answer changes as time passes. writeToParcel
 * and the Parcel constructor must keep the same field order, with the inherited id last.
 */
package com.galdezo.goldenmanager.model.pojos.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Auction extends IdentifiedObject implements Parcelable {

  private static final DateTimeFormatter DATE_TIME_FORMATTER =
      DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");
  /**
   * Rebuilds an Auction through the protected Parcel constructor; newArray only allocates the
   * typed array Android asks for.
   */
  public static Parcelable.Creator<Auction> CREATOR = new Parcelable.Creator<Auction>() {
    @Override public Auction createFromParcel(Parcel source) {
      return new Auction(source);
    }

    @Override public Auction[] newArray(int size) {
      return new Auction[size];
    }
  };
  @SerializedName("ending_time")
  private String endingTime;
  /**
   * Defaults to false; isFinished in this class ignores it, but the Parcel round trip keeps it,
   * including a null value.
   */
  @SerializedName("finished")
  protected Boolean finished = false;
  @SerializedName("player_id")
  private long playerId;
  @SerializedName("winning_bid")
  private long winningBid;
  @SerializedName("winner_id")
  private long winnerId;
  /**
   * Starts empty, so a JSON payload without participant_ids still leaves a non-null list after the
   * no-argument constructor runs.
   */
  @SerializedName("participant_ids")
  private ArrayList<Long> participantIds = new ArrayList<>();
  @SerializedName("bid_id")
  private long bidId;

  public Auction() {
  }

  public void setBidId(long bidId) {
    this.bidId = bidId;
  }

  public void setEndingTime(String endingTime) {
    this.endingTime = endingTime;
  }

  public void setFinished(Boolean finished) {
    this.finished = finished;
  }

  public void setParticipantIds(ArrayList<Long> participantIds) {
    this.participantIds = participantIds;
  }

  public void setPlayerId(long playerId) {
    this.playerId = playerId;
  }

  public void setWinnerId(long winnerId) {
    this.winnerId = winnerId;
  }

  public void setWinningBid(long winningBid) {
    this.winningBid = winningBid;
  }

  @Override public String toString() {
    return "Auction(" +
        "endingTime="
        + getEndingTime()
        + ", finished="
        + finished
        + ", playerId="
        + getPlayerId()
        + ", winningBid="
        + getWinningBid()
        + ", winnerId="
        + getWinnerId()
        + ", participantIds="
        + getParticipantIds()
        + ", bidId="
        + getBidId()
        + ")";
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; finished comes back through
   * readValue so a null survives, and participantIds is cast back from the serialized ArrayList.
   */
  protected Auction(Parcel in) {
    endingTime = in.readString();
    finished = (Boolean) in.readValue(Boolean.class.getClassLoader());
    playerId = in.readLong();
    winningBid = in.readLong();
    winnerId = in.readLong();
    participantIds = (ArrayList<Long>) in.readSerializable();
    bidId = in.readLong();
    id = in.readLong();
  }

  /**
   * Replaces every Z in the stored string with +00:00, so a value ending in 10:30:00Z is returned
   * ending in 10:30:00+00:00; throws NullPointerException if no ending time was set.
   */
  public String getEndingTime() {
    return endingTime.replace("Z", "+00:00");
  }

  /**
   * True only when the ending date is strictly before the server time, taken as milliseconds; an
   * auction ending exactly at that instant still reports false.
   */
  public Boolean isFinished() {
    long serverTime = BaseApplication.getInstance().getServerTime();

    if (getEndingDate().before(new Date(serverTime))) {
      return true;
    }

    return false;
  }

  public long getPlayerId() {
    return playerId;
  }

  public long getWinningBid() {
    return winningBid;
  }

  public long getWinnerId() {
    return winnerId;
  }

  public ArrayList<Long> getParticipantIds() {
    return participantIds;
  }

  public long getBidId() {
    return bidId;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes id last, after the auction fields; any change here needs the same change in the Parcel
   * constructor.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(endingTime);
    dest.writeValue(finished);
    dest.writeLong(playerId);
    dest.writeLong(winningBid);
    dest.writeLong(winnerId);
    dest.writeSerializable(participantIds);
    dest.writeLong(bidId);
    dest.writeLong(id);
  }

  /**
   * Parses the raw stored string, not the rewritten one that getEndingTime returns.
   */
  public Date getEndingDate() {
    return Utils.getStandardDate(endingTime);
  }
}
