/*
 * Holds a plate number, its type and two flags, and can be passed in a Parcel. Equality depends
 * only on the plate number. Two beans for the same plate with different type or flags are equal
 * and collapse into one entry in sets and map keys.
 */
package com.dravirix.ihome.bean;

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

    private String plateNum;

    private int plateType;

    private boolean checked;

    private boolean verified;

    /**
     * The parameters put type before number, which is the reverse of the field and parcel order.
     */
    public PlateNumBean(int plateType, String plateNum, boolean checked, boolean verified) {
        this.plateNum = plateNum;
        this.plateType = plateType;
        this.checked = checked;
        this.verified = verified;
    }

    /**
     * The read order must match writeToParcel exactly: string, int, then two bytes. Any non-zero
     * byte reads back as true.
     */
    protected PlateNumBean(Parcel in) {
        plateNum = in.readString();
        plateType = in.readInt();
        checked = in.readByte() != 0;
        verified = in.readByte() != 0;
    }

    public int getPlateType() {
        return plateType;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isVerified() {
        return verified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plateNum);
        dest.writeInt(plateType);
        // Each boolean is stored as a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (verified ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PlateNumBean that = (PlateNumBean) o;

        // plateNum is dereferenced here and in hashCode, so it must be non-null whenever equals or
        // hashCode is used.
        return plateNum.equals(that.plateNum);

    }

    @Override
    public int hashCode() {
        return plateNum.hashCode();
    }
}
