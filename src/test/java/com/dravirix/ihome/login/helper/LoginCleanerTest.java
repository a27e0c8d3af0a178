package com.dravirix.ihome.login.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginCleanerTest {

    /** The lock JSON kept for offline use: the latest save wins, a sign-out wipes it. */
    @Test
    public void keepsOnlyTheLatestLockJsonUntilCleared() {
        LoginCleaner cleaner = new LoginCleaner();
        cleaner.save(RuntimeEnvironment.getApplication(), "{\"lockList\":[1]}");
        cleaner.saveLock(RuntimeEnvironment.getApplication(), "{\"lockList\":[2]}");
        assertEquals("{\"lockList\":[2]}", new LoginCleaner().getLock().getLockString());

        cleaner.clearDatabase();
        assertNull(new LoginCleaner().getLock());
    }
}
