package com.ixdaria.afc.adt;

/**
 * A fixed-layout record that is written to and read back from a byte array at a given offset
 * (the integrity check's block, chunk-result, index and v6 backup file records). getRecordType
 * is the record's type code; newRecord gives a blank record of the same kind, which readFrom
 * then fills.
 */
public interface ByteRecord
{
	public void readFrom(byte[] buf, int offset);

	public void writeTo(byte[] buf, int offset);

	public int getRecordType();

	public ByteRecord newRecord();
}
