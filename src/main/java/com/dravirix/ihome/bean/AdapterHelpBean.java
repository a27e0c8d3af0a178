/*
 * A Parcelable with no fields. It writes nothing and reads nothing, so unparcelling returns a new
 * empty instance.
 */
package com.dravirix.ihome.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdapterHelpBean implements Parcelable {

    public static final Creator<AdapterHelpBean> CREATOR = new Creator<AdapterHelpBean>() {
        @Override
        public AdapterHelpBean createFromParcel(Parcel in) {
            return new AdapterHelpBean(in);
        }

        @Override
        public AdapterHelpBean[] newArray(int size) {
            return new AdapterHelpBean[size];
        }
    };

    protected AdapterHelpBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written here, and the Parcel constructor reads nothing to match.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
