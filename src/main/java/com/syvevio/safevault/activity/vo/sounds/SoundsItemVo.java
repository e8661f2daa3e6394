/*
 * Carries a title and a selected flag across a Parcel, written and read in the same order: the
 * string first, then one byte.
 */
package com.syvevio.safevault.activity.vo.sounds;

import android.os.Parcel;
import android.os.Parcelable;

public class SoundsItemVo implements Parcelable {

    public String title;
    public boolean selected;

    public SoundsItemVo(Parcel in) {
        title = in.readString();
        // Any nonzero byte reads back as true, and writeToParcel stores 1 for true and 0 for
        // false.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SoundsItemVo> CREATOR = new Creator<SoundsItemVo>() {
        @Override
        public SoundsItemVo createFromParcel(Parcel in) {
            return new SoundsItemVo(in);
        }

        @Override
        public SoundsItemVo[] newArray(int size) {
            return new SoundsItemVo[size];
        }
    };

}
