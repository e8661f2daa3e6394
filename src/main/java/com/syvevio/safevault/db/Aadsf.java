package com.syvevio.safevault.db;

import android.os.Parcel;
import android.os.Parcelable;

public class Aadsf implements Parcelable {

    public String text;

    public Aadsf(Parcel in) {
        // Reads back the single string written by writeToParcel. A null text written as null comes
        // back as null.
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Aadsf> CREATOR = new Creator<Aadsf>() {
        @Override
        public Aadsf createFromParcel(Parcel in) {
            return new Aadsf(in);
        }

        @Override
        public Aadsf[] newArray(int size) {
            return new Aadsf[size];
        }
    };

}
