/*
 * Describes which kind of match screen to open, builds that screen's fragment and carries the
 * description through an Android Parcel. A builder either holds a Type or holds only a tour taken
 * from a TourStep. Icon, title and tour check read the type first and fall back to the tour.
 * getMatchType returns a multiplayer fragment, a tour fragment that is given this builder, or
 * null. writeToParcel and the Parcel constructor must read and write the fields in the same order.
 */
package com.galdezo.goldenmanager.match.builder;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.match.fragment.LiveMatchFragment;
import com.galdezo.goldenmanager.match.fragment.MultiPlayerMatchFragment;
import com.galdezo.goldenmanager.world_tour.fragment.TourMatchFragment;
import com.galdezo.goldenmanager.world_tour.model.pojo.Tour;
import com.galdezo.goldenmanager.world_tour.model.pojo.TourStep;

public class MatchFragmentBuilder implements Parcelable {
    private String tourId;
    private String step;
    private Tour tour;
    private Type type;


    public void setStep(String step) {
        this.step = step;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public Type getType() {
        return type;
    }

    public MatchFragmentBuilder(Type type) {
        this.type = type;
        tour = null;

    }

    /**
     * tourId and step are not taken from the step here; they must be set through their setters.
     */
    public MatchFragmentBuilder(TourStep tourStep, Type type) {
        this.type = type;
        tour = tourStep.getTour();
    }

    public int getIcon() {
        // Without a type, the world tour icon is used.
        return type != null ? type.getIcon() : R.string.gmfont_world_tour;
    }

    public String getTitle(Context context) {
        // A title resource of 0, as on MULTIPLAYER, gives an empty string. Without a type the
        // tour's name is read, so a tour must be present in that case.
        return type != null ? type.getTitle() > 0 ? context.getString(type.getTitle()) : "" : tour.getName();
    }

    public boolean isTour() {
        // True for every TOUR_ constant. Without a type, it depends only on whether a tour is
        // held.
        return type != null ? type.isTour() : tour != null;
    }

    public LiveMatchFragment getMatchType(String matchId) {

        // MULTIPLAYER is checked first. A tour type, or a builder with no type that holds a tour,
        // gets TourMatchFragment. Anything else returns null.
        if (type == Type.MULTIPLAYER) {
            return MultiPlayerMatchFragment.newInstance(matchId);
        } else if (isTour()) {
            return TourMatchFragment.newInstance(matchId, this, new TourMatchFragment());
        } else {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tourId);
        dest.writeString(this.step);
        // -1 stands for no type. The ordinal only reads back correctly while Type keeps the same
        // constant order.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        // Only the tour's name is kept, as getTitle is all that reads it; 0 marks no tour.
        dest.writeInt(this.tour == null ? 0 : 1);
        dest.writeString(this.tour == null ? null : this.tour.getName());
    }

    /**
     * Each constant holds an icon string resource, a title string resource (0 for none) and
     * whether it is a tour.
     */
    public enum Type {
        MULTIPLAYER(R.string.gmfont_football, 0, false),
        TOUR_IRELAND(R.string.gmfont_world_tour, R.string.world_tour_irish_tour_title, true),
        TOUR_COLOMBIA(R.string.gmfont_world_tour, R.string.world_tour_colombian_tour_title, true),
        TOUR_DENMARK(R.string.gmfont_world_tour, R.string.world_tour_danish_tour_title, true),
        TOUR_FRANCE(R.string.gmfont_world_tour, R.string.world_tour_french_tour_title, true);

        private final int icon;
        private final int title;
        private final boolean isTour;

        Type(int icon, int title, boolean isTour) {
            this.icon = icon;
            this.title = title;
            this.isTour = isTour;
        }

        private int getIcon() {
            return icon;
        }

        private int getTitle() {
            return title;
        }

        public boolean isTour() {
            return isTour;
        }

        /**
         * Only these four codes map to a type, and any other code returns null. A null code throws
         * NullPointerException from the string switch.
         */
        public static Type fromTourCode(String tourCode) {
            Type type;
            switch (tourCode) {
                case "irish_tour":
                    type = TOUR_IRELAND;
                    break;
                case "colombian_tour":
                    type = TOUR_COLOMBIA;
                    break;
                case "danish_tour":
                    type = TOUR_DENMARK;
                    break;
                case "french_tour":
                    type = TOUR_FRANCE;
                    break;
                default:
                    type = null;
            }
            return type;
        }
    }

    /**
     * Android uses this to rebuild builders, such as this one when it is passed to
     * TourMatchFragment.
     */
    public static final Creator<MatchFragmentBuilder> CREATOR = new Creator<MatchFragmentBuilder>() {
        public MatchFragmentBuilder createFromParcel(Parcel source) {
            return new MatchFragmentBuilder(source);
        }

        public MatchFragmentBuilder[] newArray(int size) {
            return new MatchFragmentBuilder[size];
        }
    };

    /**
     * Reads tourId, step, type ordinal, tour flag and tour name, in the order writeToParcel wrote
     * them.
     */
    protected MatchFragmentBuilder(Parcel in) {
        this.tourId = in.readString();
        this.step = in.readString();
        int tmpType = in.readInt();
        // Any other value indexes Type.values() directly. For example, 2 gives TOUR_COLOMBIA.
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        boolean hasTour = in.readInt() == 1;
        String tourName = in.readString();
        // The tour comes back with its name only, so getTitle and isTour answer as before.
        this.tour = hasTour ? Tour.builder().name(tourName).build() : null;
    }


}
