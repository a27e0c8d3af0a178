/*
 * Defines the two lock roles, whose ordinals LockCommands encodes into password frames.
 */
package com.dravirix.ihome.lock;

public class UserLockBean {

    public enum LOCK_ROLE
    {
        CUSTOMER, OWNER
    }
}
