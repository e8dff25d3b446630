/*
 * Describes one kit owned by a team: its id, its kit type id, colours, model name, match role and
 * the worn and mobile flags. Gson fills it from snake_case JSON keys, and Lombok supplies the
 * getters and setters. It is parceled field by field in a fixed order.
 */
package com.galdezo.goldenmanager.kits.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class TeamKit implements Parcelable {

    /**
     * Gson uses the no-argument constructor, so these initial values stay in place for keys that
     * are missing from the JSON.
     */
    @SerializedName("id")
    private long id = 0;

    @SerializedName("team_kit_type_id")
    private long teamKitTypeId = 0;

    @SerializedName("primary_color")
    private String primaryColor;

    @SerializedName("secondary_color")
    private String secondaryColor;

    @SerializedName("model_name")
    private String modelName;

    @SerializedName("match_role")
    private long matchRole;

    @SerializedName("worn")
    private boolean worn = false;

    @SerializedName("mobile")
    private boolean mobile = false;

    public TeamKit() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Each boolean is one byte, and any nonzero
     * byte counts as true.
     */
    protected TeamKit(Parcel in) {
        this.id = in.readLong();
        this.teamKitTypeId = in.readLong();
        this.primaryColor = in.readString();
        this.secondaryColor = in.readString();
        this.modelName = in.readString();
        this.matchRole = in.readLong();
        this.worn = in.readByte() != 0;
        this.mobile = in.readByte() != 0;
    }

    /**
     * Builds a kit that is both worn and mobile, leaving id and matchRole at 0 and both colours
     * null.
     */
    public TeamKit(String modelName, long teamKitTypeId){
        this.modelName = modelName;
        this.teamKitTypeId = teamKitTypeId;
        this.mobile = true;
        this.worn = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must stay in step with TeamKit(Parcel), or later fields are read from
     * the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.teamKitTypeId);
        dest.writeString(this.primaryColor);
        dest.writeString(this.secondaryColor);
        dest.writeString(this.modelName);
        dest.writeLong(this.matchRole);
        dest.writeByte(this.worn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mobile ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<TeamKit> CREATOR = new Parcelable.Creator<TeamKit>() {
        @Override
        public TeamKit createFromParcel(Parcel source) {
            return new TeamKit(source);
        }

        @Override
        public TeamKit[] newArray(int size) {
            return new TeamKit[size];
        }
    };
}
