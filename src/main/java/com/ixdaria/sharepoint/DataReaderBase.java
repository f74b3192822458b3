/*
 * Defines a sequential source of typed values (primitives, strings and several binary forms) that
 * property values read from. PvalString, PvalString8 and PvalUnspecified use readString,
 * readRawString8 and readUnspecified, and LimitedDataStream pulls chunks through readBytes.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class DataReaderBase
{
	public abstract int readInt() throws IOException;

	public abstract boolean readBoolean() throws IOException;

	public abstract short readShort() throws IOException;

	public abstract float readFloat() throws IOException;

	public abstract long readLong() throws IOException;

	public abstract double readDouble() throws IOException;

	// returns the actual byte(s) read, -1 means eof
	public abstract int readBytes(byte[] pBuffer, int iOffset, int iCount) throws IOException;

	public abstract String readString() throws IOException;

	public abstract byte[] readRawString8() throws IOException;

	public abstract String readString8() throws IOException;

	public abstract byte[] readBinaryBlock() throws IOException;

	public abstract byte[] readBinaryLarge() throws IOException;

	public abstract byte[] readBinaryMedium() throws IOException;

	public abstract byte[] readUnspecified() throws IOException;

	/**
	 * Unlike the other reads, readRemaining declares no IOException.
	 */
	public abstract byte[] readRemaining();

	public abstract byte[] readBinaryTail() throws IOException;

}
