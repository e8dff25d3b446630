package com.galdezo.goldenmanager.jobs;

import static org.junit.Assert.assertTrue;

import com.galdezo.goldenmanager.activity.BaseActivity;

import org.junit.Test;

/** Jobs J1–J10: version check, log in, sign up, avatar, maintenance, no internet, deep links. */
public class StartJobsTest extends JobTest {

    @Test
    public void j2_facebookLogInReachesHome() throws Exception {
        BaseActivity home = home();
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("facebook_token")));
        assertTrue(home.getWindow().getDecorView().isShown());
    }
}
