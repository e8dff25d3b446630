/*
 * Requests the achievements and exposes them as an RxJava Observable of Feature lists.
 */
package com.galdezo.goldenmanager.achievements;

import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.model.pojos.user.Feature;
import com.galdezo.goldenmanager.model.response.user.AchievementsResponse;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;

import rx.Observable;

public class AchievementsViewModel extends BaseViewModel {

  public Observable<ArrayList<Feature>> requestAchievements() {

    // The response is cast to AchievementsResponse. Any other response type ends the stream with a
    // ClassCastException.
    return RequestManager.performRequest(null, null, 125803065)
        .map(response -> ((AchievementsResponse) response).getAchievements());
  }
}
