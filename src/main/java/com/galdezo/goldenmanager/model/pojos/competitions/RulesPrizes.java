/*
 * Holds one prize entry from a competition's rules: a position with its ingot and money amounts,
 * plus level, metal and type labels. It moves between Android components as a Parcel, and the
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.galdezo.goldenmanager.model.pojos.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

public class RulesPrizes extends IdentifiedObject implements Parcelable {

    //region BUBBLE DATA
    int ingots;
    String level;
    String metal;
    long money;
    int position;
    String type;
    //endregion

    @SuppressWarnings("UnusedDeclaration")
    public RulesPrizes() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, ending with the inherited id.
     * A change to either order must be mirrored in the other, or every later field gets the wrong
     * value.
     */
    public RulesPrizes(Parcel in) {
        ingots = in.readInt();
        level = in.readString();
        metal = in.readString();
        money = in.readLong();
        position = in.readInt();
        type = in.readString();
        id = in.readLong();
    }

    public int getIngots() {
        return ingots;
    }

    public long getMoney() {
        return money;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ingots);
        dest.writeString(level);
        dest.writeString(metal);
        dest.writeLong(money);
        dest.writeInt(position);
        dest.writeString(type);
        dest.writeLong(id);
    }

    /**
     * Declared with the raw Creator type, but the anonymous class is generic and builds
     * RulesPrizes objects through the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<RulesPrizes>() {
        @Override
        public RulesPrizes createFromParcel(Parcel source) {
            return readRulesPrizes(source);
        }

        @Override
        public RulesPrizes[] newArray(int size) {
            return newRulesPrizesArray(size);
        }

        public RulesPrizes readRulesPrizes(Parcel source) {
            return new RulesPrizes(source);
        }

        public RulesPrizes[] newRulesPrizesArray(int source) {
            return new RulesPrizes[source];
        }
    };
}
