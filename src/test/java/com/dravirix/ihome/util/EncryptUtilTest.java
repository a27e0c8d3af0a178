package com.dravirix.ihome.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptUtilTest {

    /** What the app sends hidden, the server reads back with the shared key. */
    @Test
    public void serverReadsWhatTheAppEncrypts() {
        String sent = EncryptUtil.encrypt("13800000000");
        assertNotEquals("13800000000", sent);
        assertEquals("13800000000", EncryptUtil.decrypt(sent));
    }
}
