package com.dravirix.ihome.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dravirix.ihome.login.model.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserUtilTest {

    /** Logged in = a stored user with a token; signing out forgets the user and the plate. */
    @Test
    public void storedUserDecidesLoginUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(KeyboardUtil.isLoggedIn(context));
        assertFalse(KeyboardUtil.canAutoLogin(context));
        assertEquals(-1, UserUtil.getUser(context).getUserType());

        UserUtil.saveUser(context, new UserBean("13800000000", 1, 7, "token"));
        UserUtil.savePlateNum(context, "粤B12345");
        assertTrue(KeyboardUtil.canAutoLogin(context));
        assertEquals(7, UserUtil.getUser(context).getUserId());

        UserUtil.clearUser(context);
        UserUtil.clearPlateNum(context);
        assertFalse(KeyboardUtil.isLoggedIn(context));
        assertEquals(null, UserUtil.getPlateNum(context));
    }
}
