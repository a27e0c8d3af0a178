/*
 * Keeps the lock JSON as the only row of the MyLockBean table, through the DAO of the
 * application-wide session; getLock reads back that row or null.
 */
package com.dravirix.ihome.login.helper;

import android.content.Context;

import com.dravirix.ihome.application.IhomeApplication;
import com.dravirix.ihome.persistence.MyLockBean;
import com.dravirix.ihome.persistence.MyLockBeanDao;

import java.util.List;

/**
 * The user's lock data kept in the database: one row holding the lock JSON the server last sent,
 * replaced on each save and wiped when the user is signed out.
 */
public class LoginCleaner {

    private final MyLockBeanDao lockDao = IhomeApplication.instance.getSearchSession().getMyLockBeanDao();

    public void save(Context context, String lockJson) {
        // Emptying the table before the insert is what keeps it at one row; without it, every save
        // would add another row and getLock would keep returning the oldest.
        clearDatabase();
        lockDao.insert(new MyLockBean(null, lockJson));
    }

    public void clear(Context context, String lockJson) {
        save(context, lockJson);
    }

    public void saveLock(Context context, String lockJson) {
        save(context, lockJson);
    }

    /**
     * Null when nothing is saved.
     */
    public MyLockBean getLock() {
        List<MyLockBean> locks = lockDao.loadAll();
        return locks.isEmpty() ? null : locks.get(0);
    }

    public void clearDatabase() {
        lockDao.deleteAll();
    }
}
