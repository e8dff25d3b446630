/*
 * Holds four integer training values (attack, defense, passing, stamina) and carries them between
 * Android components as a Parcelable. The no-argument constructor seeds the values from static
 * fields of TrainingsManager, while the other constructors take them from the caller.
 */
package com.galdezo.goldenmanager.model.pojos.trainings;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.trainings.TrainingsManager;

public class TrainingLevel implements Parcelable {

  private int attack;
  private int defense;
  private int passing;
  private int stamina;

  public void setAttack(int attack) {
    this.attack = attack;
  }

  public void setDefense(int defense) {
    this.defense = defense;
  }

  public void setPassing(int passing) {
    this.passing = passing;
  }

  public void setStamina(int stamina) {
    this.stamina = stamina;
  }

  @Override public String toString() {
    return "TrainingLevel(attack=" + this.getAttack() + ", defense=" + this.getDefense() + ", passing=" + this.getPassing() + ", stamina=" + this.getStamina() + ")";
  }

  public int getAttack() {
    return attack;
  }

  public int getDefense() {
    return defense;
  }

  public int getPassing() {
    return passing;
  }

  public int getStamina() {
    return stamina;
  }

  /**
   * Copies the static TrainingsManager values as they stand at construction time; later changes to
   * those fields do not reach objects already built.
   */
  public TrainingLevel() {
    this.attack = TrainingsManager.attackSlots;
    this.defense = TrainingsManager.defenseSlots;
    this.passing = TrainingsManager.passSlots;
    this.stamina = TrainingsManager.staminaAmount;
  }

  public TrainingLevel(int attack, int defense, int passing, int stamina) {
    this.attack = attack;
    this.defense = defense;
    this.passing = passing;
    this.stamina = stamina;
  }

  /**
   * Stamina is not assigned here, so it keeps the int default of 0.
   */
  public TrainingLevel(int attack, int defense, int passing) {
    this.attack = attack;
    this.defense = defense;
    this.passing = passing;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order attack, defense, passing, stamina must match the reads in the private Parcel
   * constructor; changing one side alone would shift values into the wrong fields.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.attack);
    dest.writeInt(this.defense);
    dest.writeInt(this.passing);
    dest.writeInt(this.stamina);
  }

  private TrainingLevel(Parcel in) {
    this.attack = in.readInt();
    this.defense = in.readInt();
    this.passing = in.readInt();
    this.stamina = in.readInt();
  }

  public static final Parcelable.Creator<TrainingLevel> CREATOR =
      new Parcelable.Creator<TrainingLevel>() {
        @Override public TrainingLevel createFromParcel(Parcel source) {
          return new TrainingLevel(source);
        }

        @Override public TrainingLevel[] newArray(int size) {
          return new TrainingLevel[size];
        }
      };
}
