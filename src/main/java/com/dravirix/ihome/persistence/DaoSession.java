/*
 * Holds one DAO per entity for a single session. Each DAO gets its own copy of the master's
 * config, so its identity cache belongs to this session alone. Obtain a session from
 * DaoMaster.newSession and take the DAOs from it; clear empties the cached objects of both.
 */
package com.dravirix.ihome.persistence;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

// THIS CODE IS WRITTEN IN THE FORM OF GREENDAO 3.2.2 GENERATOR OUTPUT.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig mapSearchDaoConfig;
    private final DaoConfig myLockBeanDaoConfig;

    private final MapSearchDao mapSearchDao;
    private final MyLockBeanDao myLockBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope apart from the master's map and from other
        // sessions; without it, sessions would share cached entities.
        mapSearchDaoConfig = daoConfigMap.get(MapSearchDao.class).clone();
        mapSearchDaoConfig.initIdentityScope(type);

        myLockBeanDaoConfig = daoConfigMap.get(MyLockBeanDao.class).clone();
        myLockBeanDaoConfig.initIdentityScope(type);

        mapSearchDao = new MapSearchDao(mapSearchDaoConfig, this);
        myLockBeanDao = new MyLockBeanDao(myLockBeanDaoConfig, this);

        // Maps each entity class to its DAO, so the inherited generic insert, load and delete
        // methods can find it.
        registerDao(MapSearch.class, mapSearchDao);
        registerDao(MyLockBean.class, myLockBeanDao);
    }
    
    public void clear() {
        mapSearchDaoConfig.clearIdentityScope();
        myLockBeanDaoConfig.clearIdentityScope();
    }

    public MapSearchDao getMapSearchDao() {
        return mapSearchDao;
    }

    public MyLockBeanDao getMyLockBeanDao() {
        return myLockBeanDao;
    }

}
