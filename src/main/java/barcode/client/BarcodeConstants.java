/*
 * Holds one shared default Config built from fixed constructor arguments.
 */
package barcode.client;

import v5.Config;

public abstract class BarcodeConstants {
	public static final Config DEFAULT = new Config(23, null);
}
