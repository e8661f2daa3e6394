package com.syvevio.safevault.activity.vo.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user part of a UserLocation; it is written into UserLocation's Parcel and carries no fields
 * of its own.
 */
public class User implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User();
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
