/*
 * An immutable pair of a space's id and display name, set only in the constructor and read through
 * the getters.
 */
package com.dravirix.ihome.bean;

import java.io.Serializable;

/**
 * One of the owner's parking spaces on the publish screens: its id and the name the wheel shows.
 * Serializable, as PublishParkingAddActivity hands a list of them on in its intent.
 */
public class ParkingSpaceBean implements Serializable {

    private int id;

    private String name;

    public ParkingSpaceBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
