/*
 * Backs the club screen. It fetches a team's awards through RequestManager and wraps each one in
 * an AwardBundle for display. It also relays division-open requests through a static subject that
 * all instances share.
 */
package com.galdezo.goldenmanager.fragment.club;

import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.club.model.Award;
import com.galdezo.goldenmanager.club.model.response.AwardsResponse;
import com.galdezo.goldenmanager.model.bundle.club.AwardBundle;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ClubViewModel extends BaseViewModel {

    private static final PublishSubject<Void> openDivisionSubject = PublishSubject.create();

    public ClubViewModel() {
        super();
    }

    public Observable<Void> openDivisionCommand() {
        // throttleFirst passes the first request and drops any others within the next 2 seconds,
        // so repeated taps open the division once.
        return openDivisionSubject.asObservable().throttleFirst(2, TimeUnit.SECONDS);
    }

    public Observable<List<Award>> getAwardsForTeam(final long teamId) {
        return RequestManager.performRequest(null, teamId, 132020015)
                .map(o -> ((AwardsResponse) o).getAwards());
    }

    public GenericCollection<AwardBundle> getRecordBundles(List<Award> awards) {
        GenericCollection<AwardBundle> trophiesCollection = new GenericCollection<>();
        // An empty list gives an empty collection; the bundles keep the same order as the awards.
        for (Award award : awards) {
            AwardBundle bundle = new AwardBundle(award);
            trophiesCollection.add(bundle);
        }
        return trophiesCollection;
    }

    public void openDivision() {
        openDivisionSubject.onNext(null);
    }
}
