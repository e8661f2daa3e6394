/*
 * Round-trips three parcelable value types through an Android Parcel, and checks Message2's
 * equality, hashing, cloning and text form, under Robolectric so Parcel works on the JVM.
 */
package app.core.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvevio.safevault.activity.vo.location.User;
import com.syvevio.safevault.activity.vo.location.UserLocation;
import com.syvevio.safevault.activity.vo.sounds.SoundsItemVo;
import com.syvevio.safevault.db.ParcelableText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelsAndMessagesTest {

    /**
     * Writes the value into a fresh parcel and rewinds to position 0 so the creator reads from the
     * start rather than past the end. The parcel is recycled only after the copy is built.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void parcelablesReadBackWhatTheyWrote() {
        // Builds the first item from a hand-written layout: a title string, then a selected byte
        // of 1. After the round trip the copy shows title "rain" and selected true.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("rain");
        parcel.writeByte((byte) 1);
        parcel.setDataPosition(0);
        SoundsItemVo item = SoundsItemVo.CREATOR.createFromParcel(parcel);
        SoundsItemVo copy = roundTrip(item, SoundsItemVo.CREATOR);
        assertEquals("rain", copy.title);
        assertTrue(copy.selected);

        Parcel note = Parcel.obtain();
        note.writeString("note");
        note.setDataPosition(0);
        assertEquals("note", roundTrip(ParcelableText.CREATOR.createFromParcel(note), ParcelableText.CREATOR).text);

        UserLocation location = new UserLocation();
        // A location without a user comes back with null, and one with a user comes back with a
        // non-null user.
        assertNull(roundTrip(location, UserLocation.CREATOR).user);
        location.user = new User();
        assertNotNull(roundTrip(location, UserLocation.CREATOR).user);
    }

    @Test
    public void messagesCompareByFieldsAndPrint() throws Exception {
        Message2 a = new Message2();
        Message2 b = new Message2();
        a.what = b.what = 3;
        a.arg1 = b.arg1 = 4;
        a.arg2 = b.arg2 = 5L;
        assertEquals(a, b);
        a.obj = "x";
        // Equality is checked both ways because only one side has obj set.
        assertFalse(a.equals(b));
        assertFalse(b.equals(a));
        b.obj = "x";
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(a, a.clone());
        b.arg2 = 6L;
        assertFalse(a.equals(b));
        // arg2 is a long of 5 and prints without a suffix; fields print in the order what, obj,
        // arg1, arg2.
        assertEquals("Message2,what=3,obj=x,arg1=4,arg2=5", a.toString());
    }
}
