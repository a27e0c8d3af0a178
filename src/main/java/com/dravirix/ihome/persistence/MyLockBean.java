/*
 * One cached copy of the user's lock list, held as a single JSON string that MyLockBeanDao stores
 * in MY_LOCK_BEAN. The nullable id lets a new row receive its key from SQLite on insert.
 */
package com.dravirix.ihome.persistence;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The user's locks and door accesses as the server last sent them, as JSON, for use offline.
 */
@Entity
public class MyLockBean {

    @Id
    private Long id;

    private String lockString;

    /**
     * The argument order follows the column order that MyLockBeanDao.readEntity passes in.
     */
    public MyLockBean(Long id, String lockString) {
        this.id = id;
        this.lockString = lockString;
    }

    public MyLockBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLockString() {
        return this.lockString;
    }

    public void setLockString(String lockString) {
        this.lockString = lockString;
    }
}
