/*
 * Builds HTTP errors with a given status, passes them through mapException, and checks which
 * exception class reaches the subscriber's error handler.
 */
package com.galdezo.goldenmanager.data.friends_league.net;

import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.RetrofitError;
import retrofit.client.Response;

/** Joining a room with a code: the server's refusals become the messages the user sees. */
@RunWith(RobolectricTestRunner.class)
public class FriendsLeagueRoomRestApiImplTest {
    private final FriendsLeagueRoomRestApiImpl api = new FriendsLeagueRoomRestApiImpl(RuntimeEnvironment.getApplication(), false, false);

    private Throwable failure(int status) {
        // The response has the status under test, an empty reason, no headers and no body.
        RetrofitError error = RetrofitError.httpError("http://host/api/rooms/BRT2/join",
                new Response("http://host/api/rooms/BRT2/join", status, "", Collections.emptyList(), null), null, null);
        Throwable[] seen = new Throwable[1];
        // The error handler stores the failure in seen[0]. That value is read right after
        // subscribe, so it is null unless the failure arrives during the call.
        api.mapException(error).subscribe(room -> { }, e -> seen[0] = e);
        return seen[0];
    }

    @Test
    public void anotherTimeZoneIsTold() {
        // Status 422 becomes DifferentTimeZoneException.
        assertTrue(failure(422) instanceof DifferentTimeZoneException);
    }

    @Test
    public void aRoomThatIsGoneIsTold() {
        assertTrue(failure(404) instanceof RoomNoLongerAvailableException);
    }

    @Test
    public void anyOtherRefusalIsAGenericError() {
        // Status 500 is not mapped to either specific case.
        assertTrue(failure(500) instanceof UnsupportedOperationException);
    }
}
