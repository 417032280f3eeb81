/*
 * Checks BarcodeDetectorProxy against a local Binder that acts as the remote detector. detect
 * writes the interface token, the image binder and the options into transaction 1, then reads an
 * array of barcodes from the reply or rethrows the exception the reply carries. Caller and binder
 * share one process, so the image arrives as the very same object.
 */
package barcode.client;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import l4.WrappedObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeDetectorProxyTest {
    private static final String DESCRIPTOR = "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector";

    /** A detector that records the call and answers with one barcode, or with an error. */
    static final class Detector extends Binder {
        boolean fail;
        int code;
        IBinder image;
        int[] frame;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // A parcel written without this interface token fails here, so the checks below run
            // only for a correctly addressed call.
            data.enforceInterface(DESCRIPTOR);
            this.code = code;
            image = data.readStrongBinder();
            // The options follow their presence marker 1.
            frame = new int[]{data.readInt(), data.readInt()};
            if (fail) {
                reply.writeException(new SecurityException("denied"));
                return true;
            }
            reply.writeNoException();
            // The reply is a typed array: length 1, the element's presence marker 1, then format
            // 256 and two strings, of which the proxy exposes the second as displayValue.
            reply.writeInt(1);
            reply.writeInt(1);
            reply.writeInt(256);
            reply.writeString("raw");
            reply.writeString("text");
            return true;
        }
    }

    @Test
    public void detectSendsTheFrameAndReadsTheBarcodes() throws Exception {
        Detector detector = new Detector();
        WrappedObject image = new WrappedObject("image");
        BarcodeResult[] found = new BarcodeDetectorProxy(detector).detect(image, new DetectionOptions(640, 480, 7, 99L, 1));
        assertEquals(1, detector.code);
        assertSame(image, detector.image);
        // 1 is the options' presence marker and 640 is the first options field, the width.
        assertArrayEquals(new int[]{1, 640}, detector.frame);
        assertEquals(1, found.length);
        assertEquals(256, found[0].format);
        assertEquals("text", found[0].displayValue);

        detector.fail = true;
        // The exception written into the reply comes back out of detect on the caller's side with
        // its type kept.
        assertThrows(SecurityException.class, () -> new BarcodeDetectorProxy(detector).detect(image, new DetectionOptions(1, 1, 0, 0L, 0)));
    }
}
