package com.syvevio.safevault.activity.vo.location;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserLocationTest {

    private static UserLocation roundTrip(UserLocation location) {
        Parcel parcel = Parcel.obtain();
        location.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UserLocation copy = UserLocation.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void userLocationReadsBackItsUser() {
        UserLocation location = new UserLocation();
        assertNull(roundTrip(location).user);
        location.user = new User();
        assertNotNull(roundTrip(location).user);
    }
}
