/*
 * Stores and reads the search history of parking lots through a greenDAO MapSearchDao from the
 * application's search session. One instance is created eagerly and returned by getInstance. The
 * DAO is a static field set when the class loads, so IhomeApplication.instance must already be set
 * before first use.
 */
package com.dravirix.ihome.main.seacher.db;

import com.dravirix.ihome.application.IhomeApplication;
import com.dravirix.ihome.network.model.park.seacher.ParkSeacherResponse;
import com.dravirix.ihome.persistence.MapSearch;
import com.dravirix.ihome.persistence.MapSearchDao;

import org.greenrobot.greendao.query.Query;

public class MapSearchHelper {
    private static MapSearchDao mapSearchDao = IhomeApplication.instance.getSearchSession().getMapSearchDao();

    private static MapSearchHelper instance = new MapSearchHelper();

    private MapSearchHelper() {

    }

    public static MapSearchHelper getInstance() {
        return instance;
    }

    public void insert(ParkSeacherResponse.DataBean.ParklotsBean parklotsBean) {
        // A null id leaves the key to greenDAO on insert; the name is not checked for duplicates
        // here, and isExist is the separate lookup by name.
        MapSearch mapSearch = new MapSearch(null, parklotsBean.getName(), parklotsBean.getId(),
                parklotsBean.getAddress(), parklotsBean.getType());
        mapSearchDao.insert(mapSearch);
    }

    public boolean isExist(String name) {
        Query<MapSearch> results = mapSearchDao.
                queryBuilder().where(MapSearchDao.Properties.Name.
                        eq(name)).build();
        // True when at least one stored record has exactly this name.
        if (results.list() != null && results.list().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public Query<MapSearch> queryAll() {
        // Builds a query that lists records oldest id first; callers run it to get the list.
        return mapSearchDao.queryBuilder().orderAsc(MapSearchDao.Properties.Id).build();
    }

    public void clearAll() {
        mapSearchDao.deleteAll();
    }
}
