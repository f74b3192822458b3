/*
 * Holds the decoding settings for property data (Unicode flag, time zone, charset, word size,
 * locale) and the factories that build DataVar instances. Its concrete helpers use those settings
 * to turn strings, integers, GUIDs and calendars into or out of bytes.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

import com.ixdaria.afc.util.LongByteConverter;

public abstract class DataReader
{
	public abstract boolean isUnicode();

	public abstract String getTimeZoneId();

	public abstract String getCharsetName();

	public abstract int getWordSize();

	public abstract String getLocaleName();

	public abstract DataVar createVar(PropValue pValue);

	public abstract DataVar createVarFromBytes(byte[] data, PropValue pValue);

	public abstract DataVar createVarFromReader(DataReaderBase stream, PropValue parent)
			throws IOException;

	public byte[] intToBytes(int value)
	{
		return LongByteConverter.toBytes(value, this.isUnicode());
	}

	public byte[] stringToBytes(String pString) throws UnsupportedEncodingException
	{
		// Null and empty strings both give a zero-length array; any other string is encoded with
		// getCharsetName, and an unknown charset throws UnsupportedEncodingException.
		if(pString == null || "".equals(pString) || pString.length() == 0)
		{
			return new byte[0];
		}
		return pString.getBytes(this.getCharsetName());
	}

	public String bytesToString(byte[] data, int offset, int length)
			throws UnsupportedEncodingException
	{
		return new String(data, offset, length, this.getCharsetName());
	}

	public String parseGuid(byte[] value)
	{
		byte[] pBinaryArray = new byte[16];
		// At least 16 bytes are required; any bytes past the 16th are ignored.
		if(value.length < pBinaryArray.length)
		{
			throw new RuntimeException("[Utils.parseGuid] Un-expected data size");
		}

		System.arraycopy(value, 0, pBinaryArray, 0, pBinaryArray.length);

		// convert from little endian to big endian
		pBinaryArray[3] = value[0];
		pBinaryArray[2] = value[1];
		pBinaryArray[1] = value[2];
		pBinaryArray[0] = value[3];

		pBinaryArray[5] = value[4];
		pBinaryArray[4] = value[5];

		pBinaryArray[7] = value[6];
		pBinaryArray[6] = value[7];

		// ByteBuffer is big-endian by default, so the two getLong calls read bytes 0-7 and 8-15 as
		// the UUID's high and low halves.
		ByteBuffer buffer = java.nio.ByteBuffer.wrap(pBinaryArray);
		return new UUID(buffer.getLong(), buffer.getLong()).toString();
	}

	public Calendar getCalendar()
	{
		// Each call returns a new Calendar set to now; TimeZone.getTimeZone falls back to GMT for
		// an unknown ID.
		return Calendar.getInstance(TimeZone.getTimeZone(this.getTimeZoneId()));
	}

	public Calendar getEpochCalendar()
	{
		Calendar pCalendar = this.getCalendar();
		// Month 0 is January, so this is midnight on 1 January 1601 in the reader's zone;
		// milliseconds are cleared separately because this set call leaves them untouched.
		pCalendar.set(1601, 0, 1, 0, 0, 0);
		pCalendar.set(Calendar.MILLISECOND, 0);
		return pCalendar;
	}
}
