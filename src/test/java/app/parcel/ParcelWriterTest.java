/*
 * Checks that ParcelWriter frames each field of a Parcel as a size, a key and the data, and that a
 * reader can step forward by those sizes to a requested key.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelWriterTest {
    @Test
    public void fieldsAreSizedAndFoundByKey() {
        Parcel parcel = Parcel.obtain();
        ParcelWriter writer = new ParcelWriter(parcel);
        writer.beginKey(1);
        parcel.writeString("one");
        writer.beginKey(2);
        parcel.writeInt(42);
        writer.beginKey(3);
        int end = parcel.dataPosition();

        // Each size spans its own header and data, so the sizes lead from field to field.
        parcel.setDataPosition(0);
        int firstSize = parcel.readInt();
        assertEquals(1, parcel.readInt());
        assertEquals("one", parcel.readString());
        assertEquals(firstSize, parcel.dataPosition());
        int secondSize = parcel.readInt();
        // A 4-byte size, a 4-byte key and the 4-byte int give 12.
        assertEquals(12, secondSize);
        // The last header (size and key, 8 bytes) has no data after it, so the two sizes add up to
        // the end position less 8.
        assertEquals(end - 8, firstSize + secondSize);

        parcel.setDataPosition(0);
        ParcelWriter reader = new ParcelWriter(parcel);
        assertTrue(reader.skipToKey(2));
        assertEquals(42, parcel.readInt());
        // Skipping moves only forward: key 1 lies behind the position reached after key 2, so it
        // is not found.
        assertFalse(reader.skipToKey(1));
    }
}
