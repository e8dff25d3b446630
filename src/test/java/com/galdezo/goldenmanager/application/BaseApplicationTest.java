/*
 * Registers the test on the default EventBus, passes wallet lists to the application, and checks
 * which wallet the session keeps and which events are posted.
 */
package com.galdezo.goldenmanager.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wallet updates: a server answer or push replaces the session's wallet and tells the screens. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    /**
     * Collects every GenericEvent the default bus delivers while this test is registered.
     */
    private final List<GenericEvent> posted = new ArrayList<>();

    /**
     * EventBus finds this handler by its onEvent name and its parameter type.
     */
    public void onEvent(GenericEvent event) {
        posted.add(event);
    }

    private static Wallet wallet(long ingots) {
        Wallet wallet = new Wallet();
        wallet.setAvailableIngots(ingots);
        return wallet;
    }

    @Test
    public void theFirstWalletOfAnAnswerBecomesTheSessionsWallet() {
        BaseApplication app = BaseApplication.getInstance();
        EventBus.getDefault().register(this);
        try {
            Wallet mine = wallet(45);
            app.updateWallet(new ArrayList<>(List.of(mine, wallet(7))));
            assertSame(mine, app.getGoldenSession().getWallet());
            // Only the most recent event is checked, because other events may also be posted.
            assertEquals(185522104, posted.get(posted.size() - 1).getRequestType());
            // an answer without wallets leaves it as it was
            int events = posted.size();
            app.updateWallet(new ArrayList<>());
            assertSame(mine, app.getGoldenSession().getWallet());
            assertEquals(events, posted.size());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this object on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(this);
        }
    }
}
