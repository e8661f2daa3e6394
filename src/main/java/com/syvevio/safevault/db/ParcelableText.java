/*
 * Wraps one String for passing through a Parcel. The constructor reads exactly the single string
 * that writeToParcel writes.
 */
package com.syvevio.safevault.db;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableText implements Parcelable {

    public String text;

    public ParcelableText(Parcel in) {
        // A null text is written and read back as null, since Parcel's writeString and readString
        // both accept null.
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

    public static final Creator<ParcelableText> CREATOR = new Creator<ParcelableText>() {
        @Override
        public ParcelableText createFromParcel(Parcel in) {
            return new ParcelableText(in);
        }

        @Override
        public ParcelableText[] newArray(int size) {
            return new ParcelableText[size];
        }
    };

}
