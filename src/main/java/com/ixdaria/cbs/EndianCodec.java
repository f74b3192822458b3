/*
 * Turns integers, floating values, strings, GUIDs and calendars into bytes and back, under the
 * byte order, charset and time zone that a concrete subclass supplies. Each integer method passes
 * isLittleEndian to NumberUtil, floats and doubles go through their raw IEEE bit patterns, and
 * strings use getCharsetName. Subclasses also build CodecProvider wrappers around property values,
 * byte arrays and lists, and read properties from a BinaryReader.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.util.NumberUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public abstract class EndianCodec
{
    public abstract boolean isLittleEndian();

    public abstract String getTimeZoneId();

    public abstract String getCharsetName();

    public abstract int getCodepage();

    public abstract String getLanguageTag();

    /**
     * Charset of 8-bit text held in binary values (String8 and body bytes): the codec's
     * getLanguageTag, which the PST codec names getDefaultBinary2StringCharset.
     */
    public String getBinaryString()
    {
        return getLanguageTag();
    }

    public abstract CodecProvider wrapProperty(PropertyValue<?> value);

    public abstract CodecProvider wrapBytes(byte[] data, PropertyValue<?> value);

    public abstract CodecProvider wrapList(List<? extends PropertyValue<?>> list, PropertyValue<?> value);

    public abstract CodecProvider readProperty(BinaryReader reader, PropertyValue<?> value) throws IOException;

    public byte[] encodeShort(short value)
    {
        return NumberUtil.shortToBytes(value, isLittleEndian());
    }

    public short decodeShort(byte[] data, int offset)
    {
        return NumberUtil.readShort(data, offset, isLittleEndian());
    }

    public byte[] encodeInt(int value)
    {
        return NumberUtil.intToBytes(value, isLittleEndian());
    }

    /** encodeInt under the name PSTFile uses for the block checksum it writes. */
    public byte[] toBytes(int value) { return encodeInt(value); }

    public int encodeIntInto(int value, byte[] data, int offset)
    {
        // Reports how far the position returned by NumberUtil.writeInt lies past offset.
        return NumberUtil.writeInt(value, data, offset, isLittleEndian()) - offset;
    }

    /** decodeInt under the name the PST context iterators use. */
    public int readInt(byte[] data, int offset) { return decodeInt(data, offset); }

    public int decodeInt(byte[] data, int offset)
    {
        return NumberUtil.readInt(data, offset, isLittleEndian());
    }

    public byte[] encodeLong(long value)
    {
        return NumberUtil.longToBytes(value, isLittleEndian());
    }

    public long decodeLong(byte[] data, int offset)
    {
        return NumberUtil.readLong(data, offset, isLittleEndian());
    }

    public byte[] encodeFloat(float value)
    {
        // The float's bits are written as an int so that the codec's byte order applies to them;
        // decodeFloat reverses this through readInt.
        int intValue = Float.floatToIntBits(value);

        return NumberUtil.intToBytes(intValue, isLittleEndian());
    }

    public float decodeFloat(byte[] data, int offset)
    {
        return Float.intBitsToFloat(NumberUtil.readInt(data, offset, isLittleEndian()));
    }

    public byte[] encodeDouble(double value)
    {
        long longValue = Double.doubleToLongBits(value);

        return NumberUtil.longToBytes(longValue, isLittleEndian());
    }

    public double decodeDouble(byte[] data, int offset)
    {
        return Double.longBitsToDouble(NumberUtil.readLong(data, offset, isLittleEndian()));
    }

    public byte[] encodeString(String value) throws UnsupportedEncodingException
    {
        // Null or empty input gives a zero-length array, so an absent string encodes to nothing
        // instead of failing.
        return value != null && !"".equals(value) && value.length() != 0 ? value.getBytes(getCharsetName()) : new byte[0];
    }

    public String decodeString(byte[] data, int offset, int length) throws UnsupportedEncodingException
    {
        return new String(data, offset, length, getCharsetName());
    }

    public byte[] encodeGuid(String guid)
    {
        // UUID.fromString throws IllegalArgumentException on text that is not in UUID form.
        UUID uuid = UUID.fromString(guid);
        // ByteBuffer writes big-endian by default, so before the swaps below, data holds the UUID
        // in the same order as its text.
        ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        
        byte[] data = bb.array();

        byte[] out = Arrays.copyOf(data, data.length);
        
        // Reverses the first four bytes and then each of the next two pairs, giving the
        // mixed-endian GUID layout: 00112233-4455-6677-8899-aabbccddeeff becomes 33 22 11 00 55 44
        // 77 66 88 99 aa bb cc dd ee ff.
        out[0] = data[3];
        out[1] = data[2];
        out[2] = data[1];
        out[3] = data[0];
        
        out[4] = data[5];
        out[5] = data[4];
        
        out[6] = data[7];
        out[7] = data[6];
        
        return out;
    }

    public String decodeGuid(byte[] data)
    {
        // The first three GUID fields are stored byte-reversed.

        byte[] encodedBuffer = new byte[16];

        // Requires at least 16 bytes; any bytes past the sixteenth are ignored.
        if (data.length < encodedBuffer.length)
            throw new RuntimeException("[Utils.parseGuid] Un-expected data size");

        System.arraycopy(data, 0, encodedBuffer, 0, encodedBuffer.length);

        // Undoes the swaps that encodeGuid makes, so decodeGuid(encodeGuid(s)) gives back s in
        // lowercase UUID text form.
        encodedBuffer[3] = data[0];
        encodedBuffer[2] = data[1];
        encodedBuffer[1] = data[2];
        encodedBuffer[0] = data[3];
        encodedBuffer[5] = data[4];
        encodedBuffer[4] = data[5];
        encodedBuffer[7] = data[6];
        encodedBuffer[6] = data[7];

        ByteBuffer dataBuffer = ByteBuffer.wrap(encodedBuffer);

        // ByteBuffer reads big-endian, and Java evaluates arguments left to right, so the high 64
        // bits are taken first and the low 64 bits second.
        UUID uuid = new UUID(dataBuffer.getLong(), dataBuffer.getLong());

        return uuid.toString();
    }

    public Calendar newCalendar()
    {
        // TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
        return Calendar.getInstance(TimeZone.getTimeZone(this.getTimeZoneId()));
    }

    public Calendar newFileTimeCalendar()
    {
        Calendar calendar = newCalendar();

        // Month 0 is January, so this is 1 January 1601 at midnight in the codec's time zone, the
        // Windows FILETIME epoch. Clearing the milliseconds stops the current instant's
        // milliseconds from leaking into the result.
        calendar.set(1601, 0, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }
}
