package com.dravirix.ihome.main.seacher.db;

import com.dravirix.ihome.application.IhomeApplication;
import com.dravirix.ihome.network.model.park.seacher.ParkSeacherResponse;
import com.dravirix.ihome.persistence.MapSearch;
import com.dravirix.ihome.persistence.MapSearchDao;

import org.greenrobot.greendao.c.e;

/**
 * Single shared access point to the stored map search history.
 */
public class MapSearchHelper {
    /**
     * Resolved when the class loads, so IhomeApplication.instance must be set before this class is
     * first used.
     */
    private static MapSearchDao mapSearchDao = IhomeApplication.instance.getSearchSession().getMapSearchDao();

    private static MapSearchHelper instance = new MapSearchHelper();

    private MapSearchHelper() {

    }

    public static MapSearchHelper getInstance() {
        return instance;
    }

    public void insert(ParkSeacherResponse.DataBean.ParklotsBean parklotsBean) {
        // A null id lets the database assign the row key. insert does no duplicate check; isExist
        // is the separate test for a stored name.
        MapSearch mapSearch = new MapSearch(null, parklotsBean.getName(), parklotsBean.getId(),
                parklotsBean.getAddress(), parklotsBean.getType());
        mapSearchDao.insert(mapSearch);
    }

    public boolean isExist(String name) {
        e<MapSearch> results = mapSearchDao.
                queryBuilder().a(MapSearchDao.Properties.Name.
                        a(name)).a();
        // True only when at least one stored row matched the name.
        if (results.c() != null && results.c().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public e<MapSearch> queryAll() {
        return mapSearchDao.queryBuilder().a(MapSearchDao.Properties.Id).a();
    }

    public void clearAll() {
        mapSearchDao.deleteAll();
    }
}
