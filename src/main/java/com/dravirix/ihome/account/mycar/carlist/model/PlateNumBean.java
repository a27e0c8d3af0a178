/*
 * Holds one car plate row for the list screen: the server plate id and number, plus two UI flags
 * (selected and editable) that MyCarsActivity toggles and PlateNumAdapter draws. It is Parcelable
 * and writes its fields in a fixed order that the Parcel constructor reads back. Its equality
 * rests on the number alone.
 */
package com.dravirix.ihome.account.mycar.carlist.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlateNumBean implements Parcelable {
    public static final Creator<PlateNumBean> CREATOR = new Creator<PlateNumBean>() {
        @Override
        public PlateNumBean createFromParcel(Parcel in) {
            return new PlateNumBean(in);
        }

        @Override
        public PlateNumBean[] newArray(int size) {
            return new PlateNumBean[size];
        }
    };
    private String number;
    private int plateId;
    private boolean selected = false;
    private boolean editable = false;

    public PlateNumBean(int plateId, String number, boolean selected, boolean editable) {
        this.number = number;
        this.plateId = plateId;
        this.selected = selected;
        this.editable = editable;
    }

    /**
     * Reads in the same order writeToParcel writes: number, then plateId, then the two flags as
     * bytes. Any nonzero byte means true.
     */
    protected PlateNumBean(Parcel in) {
        number = in.readString();
        plateId = in.readInt();
        selected = in.readByte() != 0;
        editable = in.readByte() != 0;
    }

    public int getPlateId() {
        return plateId;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getNumber() {
        return number;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeInt(plateId);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (editable ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlateNumBean that = (PlateNumBean) o;
        return number.equals(that.number);
    }

    @Override
    public int hashCode() {
        return number.hashCode();
    }
}
