/*
 * Describes a training type with an id, a duration in seconds and four point values, and carries
 * all six through a Parcel. getType and getPoints each scan the point values in a fixed order to
 * pick one, getSlots halves the chosen points, and getDurationString turns the duration into a
 * short label.
 */
package com.galdezo.goldenmanager.model.pojos.trainings;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.constants.GlobalHelper;

import java.util.concurrent.TimeUnit;

public class TrainingType implements Parcelable {

  private String id;

  private long duration;

  private long attack;
  private long passing;
  private long defense;
  private long stamina;

  public TrainingType() {

  }

  public String getId() {
    return id;
  }

  public long getDuration() {
    return duration;
  }

  public long getStamina() {
    return stamina;
  }

  @Override public String toString() {
    return "TrainingType{"
        + "id='"
        + id
        + '\''
        + ", duration="
        + duration
        + ", attack="
        + attack
        + ", passing="
        + passing
        + ", defense="
        + defense
        + ", stamina="
        + stamina
        + '}';
  }

  /**
   * Checks attack, then passing, then defense, and the first positive one decides; STAMINA is
   * returned when none is positive. For example, attack 0 and passing 3 gives PASSING.
   */
  public GlobalHelper.TrainingTypeEnum getType() {
    GlobalHelper.TrainingTypeEnum type = GlobalHelper.TrainingTypeEnum.STAMINA;

    if (attack > 0) {
      type = GlobalHelper.TrainingTypeEnum.ATTACK;
    } else if (passing > 0) {
      type = GlobalHelper.TrainingTypeEnum.PASSING;
    } else if (defense > 0) {
      type = GlobalHelper.TrainingTypeEnum.DEFENSE;
    }

    return type;
  }

  /**
   * Checks attack, passing and stamina in that order and returns the first positive value; if none
   * is positive the defense value is returned, so all three at 0 with defense 4 gives 4.
   */
  public long getPoints() {
    long points = defense;

    if (attack > 0) {
      points = attack;
    } else if (passing > 0) {
      points = passing;
    } else if (stamina > 0) {
      points = stamina;
    }

    return points;
  }

  public int getSlots() {
    long points = getPoints();

    // Dividing by 2.0 and casting truncates toward zero, so 7 points give 3 slots and 1 point
    // gives 0.
    return (int) (points / 2.0);
  }

  public String getDurationString() {
    String durationString = "";

    // Duration is held in seconds and turned into milliseconds for TimeUnit; 5400 becomes
    // 5,400,000 ms, giving 1 hour, 90 minutes and 5400 seconds before the modulo steps.
    long timeSinceCreated = this.getDuration() * 1000;
    long seconds = TimeUnit.MILLISECONDS.toSeconds(timeSinceCreated);
    long minutes = TimeUnit.MILLISECONDS.toMinutes(timeSinceCreated);
    long hours = TimeUnit.MILLISECONDS.toHours(timeSinceCreated);

    minutes = minutes % 60;
    seconds = seconds % 60;

    // When hours are present, seconds are dropped, so 5400 yields "1:30 h". Parts are not
    // zero-padded, so 125 yields "2:5 min", and 45 yields "45 sec".
    if (hours > 0) {
      durationString += hours + (minutes > 0 ? ":" + minutes : "") + " h";
    } else {
      if (minutes > 0) {
        durationString += minutes + (seconds > 0 ? ":" + seconds : "") + " min";
      } else {
        durationString += seconds + " sec";
      }
    }

    return durationString;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeLong(this.duration);
    dest.writeLong(this.attack);
    dest.writeLong(this.passing);
    dest.writeLong(this.defense);
    dest.writeLong(this.stamina);
  }

  private TrainingType(Parcel in) {
    this.id = in.readString();
    this.duration = in.readLong();
    this.attack = in.readLong();
    this.passing = in.readLong();
    this.defense = in.readLong();
    this.stamina = in.readLong();
  }

  public static final Parcelable.Creator<TrainingType> CREATOR =
      new Parcelable.Creator<TrainingType>() {
        @Override public TrainingType createFromParcel(Parcel source) {
          return new TrainingType(source);
        }

        @Override public TrainingType[] newArray(int size) {
          return new TrainingType[size];
        }
      };
}
