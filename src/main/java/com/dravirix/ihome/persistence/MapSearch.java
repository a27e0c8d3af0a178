/*
 * A search-history row that MapSearchDao keeps in MAP_SEARCH. The id is a Long, so a new entry can
 * hold null and receive its key on insert. parkingId and type are primitives stored in NOT NULL
 * columns, so an unset value is saved as 0.
 */
package com.dravirix.ihome.persistence;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One entry of the parking-lot search history.
 */
@Entity
public class MapSearch {

    @Id
    private Long id;

    private String name;

    private int parkingId;

    private String address;

    private int type;

    /**
     * The parameter order matches the column order, which MapSearchDao.readEntity relies on when
     * it builds an entry from a cursor.
     */
    public MapSearch(Long id, String name, int parkingId, String address, int type) {
        this.id = id;
        this.name = name;
        this.parkingId = parkingId;
        this.address = address;
        this.type = type;
    }

    public MapSearch() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParkingId() {
        return this.parkingId;
    }

    public void setParkingId(int parkingId) {
        this.parkingId = parkingId;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
