/*
 * Calls a remote barcode detector over Binder, sending a wrapped object and detection options and
 * returning the decoded results as an array.
 */
package barcode.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import n4.BinderProxy;
import l4.WrappedObject;

public final class BarcodeDetectorProxy extends BinderProxy {

	public BarcodeDetectorProxy(IBinder binder) {
		super(binder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector", 3);
	}

	public final BarcodeResult[] detect(WrappedObject wrapper, DetectionOptions settings) throws RemoteException {
		Parcel parcel = obtainParcel();
		int flag = ParcelUtils.FLAG;
		parcel.writeStrongBinder(wrapper);
		// marks the following parcelable as present
		parcel.writeInt(1);
		settings.writeToParcel(parcel, 0);
		Parcel reply = transact(parcel, 1);
		// The array is built before the reply is recycled, since a recycled parcel must not be
		// read again.
		BarcodeResult[] barcodes = reply.createTypedArray(BarcodeResult.CREATOR);
		reply.recycle();
		return barcodes;
	}

}
