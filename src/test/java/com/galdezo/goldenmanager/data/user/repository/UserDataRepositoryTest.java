/*
 * Feeds revalidation ids into UserDataRepository through a PublishSubject and records what
 * changed() emits. The repository's data store fails its first fetch and returns a user
 * afterwards.
 */
package com.galdezo.goldenmanager.data.user.repository;

import static org.junit.Assert.assertEquals;

import com.galdezo.goldenmanager.data.user.entity.UserEntity;
import com.galdezo.goldenmanager.data.user.repository.datastore.UserDataStore;
import com.galdezo.goldenmanager.data.user.repository.datastore.UserDataStoreFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.subjects.PublishSubject;

/** The user the server revalidates is fetched again and pushed to those watching for changes. */
@RunWith(RobolectricTestRunner.class)
public class UserDataRepositoryTest {

    @Test
    public void aFailedFetchDoesNotStopLaterChanges() throws Exception {
        UserEntity user = new UserEntity();
        int[] fetches = {0};
        PublishSubject<String> revalidate = PublishSubject.create();
        // Only createCloudDataStore is overridden here, so every fetch in this test goes through
        // the lambda below.
        UserDataRepository repository = new UserDataRepository(new UserDataStoreFactory(RuntimeEnvironment.getApplication(), false, false) {
            @Override
            public UserDataStore createCloudDataStore() {
                // The counter lives in an array so the lambda can change it. The first call gives
                // an error and every later call gives the same user.
                return userId -> ++fetches[0] == 1 ? Observable.error(new RuntimeException("no network")) : Observable.just(user);
            }
        }, revalidate);
        List<UserEntity> pushed = new ArrayList<>();
        repository.changed().subscribe(pushed::add);
        // Waits at most 100 × 20 ms, which is 2 seconds, for the repository to subscribe. A
        // PublishSubject drops any value sent before that.
        for (int i = 0; i < 100 && !revalidate.hasObservers(); i++) {
            Thread.sleep(20); // the repository subscribes on a background thread
        }
        revalidate.onNext("1"); // the first fetch fails
        revalidate.onNext("1");
        // Exactly one push arrives, from the second revalidation. The failed first fetch did not
        // end the stream.
        assertEquals(List.of(user), pushed);
    }
}
