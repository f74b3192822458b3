// Written for this build from its implementor (009 afc.adt.LongValue2, in no other file): a fixed-size value read from and
// written to a byte array at an offset, with its type code; not the afc.cxp / afc.setting BinaryValue settings values.
package com.ixdaria.afc.adt;

public interface BinaryValue
{
	/** Sets the value from the bytes at offset. */
	void read(byte[] data, int offset);

	/** Writes the value into data at offset, in the layout read takes. */
	void write(byte[] data, int offset);

	/** The number that names the value's type (LongValue2: 3). */
	int getTypeCode();

	/** A fresh value of the same type. */
	BinaryValue newInstance();
}
