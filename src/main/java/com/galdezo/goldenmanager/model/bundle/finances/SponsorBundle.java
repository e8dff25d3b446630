/*
 * Groups a sponsor, its sponsorship and a list of sponsor offers so they travel together as one
 * Parcelable. Offers go in through addSponsorOffer, which puts dedication offers first, and
 * getSponsorOffers returns the list field itself, so callers' changes reach the bundle.
 */
package com.galdezo.goldenmanager.model.bundle.finances;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.finances.Sponsor;
import com.galdezo.goldenmanager.model.pojos.finances.SponsorOffer;
import com.galdezo.goldenmanager.model.pojos.finances.Sponsorship;

import java.util.ArrayList;

public class SponsorBundle implements Parcelable {

	/**
	 * Created here so the parcel constructor can fill it in place through readTypedList.
	 */
	ArrayList<SponsorOffer> sponsorOffers = new ArrayList<>();

	Sponsor sponsor;

	Sponsorship sponsorship;

	public SponsorBundle() {

	}

	///////////////////////////////////////////////////////////////////////////
	// Getters & Setters
	///////////////////////////////////////////////////////////////////////////

	public Sponsor getSponsor() {
		return sponsor;
	}

	public void setSponsor(Sponsor sponsor) {
		this.sponsor = sponsor;
	}

	public Sponsorship getSponsorship() {
		return sponsorship;
	}

	public void setSponsorship(Sponsorship sponsorship) {
		this.sponsorship = sponsorship;
	}

	public ArrayList<SponsorOffer> getSponsorOffers() {
		return sponsorOffers;
	}

	///////////////////////////////////////////////////////////////////////////
	// Class & Parcelable
	///////////////////////////////////////////////////////////////////////////

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order (sponsor, offers, sponsorship) must match the reading constructor.
		dest.writeParcelable(sponsor, 0);
		dest.writeTypedList(sponsorOffers);
		dest.writeParcelable(sponsorship, 0);
	}

	private SponsorBundle(Parcel in) {
		this.sponsor = in.readParcelable(Sponsor.class.getClassLoader());
		in.readTypedList(sponsorOffers, SponsorOffer.CREATOR);
		this.sponsorship = in.readParcelable(Sponsorship.class.getClassLoader());
	}

	public static final Parcelable.Creator<SponsorBundle> CREATOR = new Parcelable.Creator<SponsorBundle>() {
		public SponsorBundle createFromParcel(Parcel source) {
			return new SponsorBundle(source);
		}

		public SponsorBundle[] newArray(int size) {
			return new SponsorBundle[size];
		}
	};

    public void addSponsorOffer(SponsorOffer sponsorOffer) {
        // A dedication_offer (case ignored) goes to index 0 when the list already has items; any
        // other offer, or any offer added to an empty list, is appended. For example, offers A and
        // B followed by dedication offer D give D, A, B.
        if(getSponsorOffers().size() > 0 &&
                sponsorOffer.getType().equalsIgnoreCase("dedication_offer")) {
            getSponsorOffers().add(0, sponsorOffer);
        } else getSponsorOffers().add(sponsorOffer);
    }
}
