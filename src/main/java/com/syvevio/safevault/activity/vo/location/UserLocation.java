/*
 * Wraps a single User so it can travel through a Parcel. Only that one field is written and read,
 * so writeToParcel and the Parcel constructor must keep the same order.
 */
package com.syvevio.safevault.activity.vo.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户定位信息
 */
public class UserLocation implements Parcelable {

    public User user;

    public UserLocation() {

    }

    @Override
    public String toString() {
        return "UserLocation{" +
                "user=" + user +
                ", geo_point=" + null +
                ", timestamp=" + null +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
    }

    /**
     * Reads the user back with User's class loader, from the same slot that writeToParcel filled.
     */
    public UserLocation(Parcel in) {
        user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<UserLocation> CREATOR = new Creator<UserLocation>() {
        @Override
        public UserLocation createFromParcel(Parcel source) {
            return new UserLocation(source);
        }

        @Override
        public UserLocation[] newArray(int size) {
            return new UserLocation[size];
        }
    };
}
