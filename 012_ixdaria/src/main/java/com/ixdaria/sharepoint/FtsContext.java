/*
 * Defines the byte order, charsets, code page and time zone used to encode and decode property
 * data. Subclasses supply these settings and the factories that wrap values in readers. The
 * concrete helpers turn the settings into behaviour: each primitive conversion goes through
 * ByteUtils with isBigEndian, strings use getCharsetName, and calendars use getTimeZoneId. No
 * state is held here.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import com.ixdaria.afc.util.ByteUtils;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

/**
 * Abstract class for different environment context
 */
public abstract class FtsContext {

    /**
     * Determine whether the endian is big-endian
     */
    public abstract boolean isBigEndian();

    public abstract String getTimeZoneId();

    public abstract String getCharsetName();

    public abstract int getCodePage();

    public abstract String getNarrowCharsetName();

    public abstract FtsValue createBuffer(PropertyValue pVal);

    public abstract FtsValue createBuffer(byte[] data, PropertyValue pVal);

    public abstract FtsValue createBuffer(List data, PropertyValue pVal);

    public abstract FtsValue createBuffer(DataReader input, PropertyValue pVal) throws IOException;

    public byte[] toBytes(short val) {
        return ByteUtils.shortToBytes(val, isBigEndian());
    }

    public short readShort(byte[] data, int offset) {
        return ByteUtils.bytesToShort(data, offset, isBigEndian());
    }

    public byte[] toBytes(int val) {
        return ByteUtils.intToBytes(val, isBigEndian());
    }

    /**
     * Subtracts offset from ByteUtils.putInt's result, so the return value is relative to offset
     * rather than an absolute index into data.
     */
    public int writeInt(int num, byte[] data, int offset) {
        return ByteUtils.putInt(num, data, offset, isBigEndian()) - offset;
    }

    public int readInt(byte[] data, int offset) {
        return ByteUtils.bytesToInt(data, offset, isBigEndian());
    }

    public byte[] toBytes(long val) {
        return ByteUtils.longToBytes(val, isBigEndian());
    }

    public long readLong(byte[] data, int offset) {
        return ByteUtils.bytesToLong(data, offset, isBigEndian());
    }

    /**
     * Float.floatToIntBits maps every NaN to one canonical bit pattern, so distinct NaN payloads
     * are not kept; readFloat reverses the int conversion.
     */
    public byte[] toBytes(float val) {
        return ByteUtils.intToBytes(Float.floatToIntBits(val), isBigEndian());
    }

    public float readFloat(byte[] data, int offset) {
        return Float.intBitsToFloat(ByteUtils.bytesToInt(data, offset, isBigEndian()));
    }

    public byte[] toBytes(double val) {
        return ByteUtils.longToBytes(Double.doubleToLongBits(val), isBigEndian());
    }

    public double readDouble(byte[] data, int offset) {
        return Double.longBitsToDouble(ByteUtils.bytesToLong(data, offset, isBigEndian()));
    }

    /**
     * Null and empty strings both yield a zero-length array; other strings may throw if the
     * context charset name is unsupported.
     */
    public byte[] toBytes(String str) throws UnsupportedEncodingException {
        if (str == null || "".equals(str) || str.length() == 0) {
            return new byte[0];
        }

        return str.getBytes(getCharsetName());
    }

    public String decodeString(byte[] data, int offset, int len) throws UnsupportedEncodingException {
        return new String(data, offset, len, getCharsetName());
    }

    /**
     * The UUID's two longs are written big-endian, ByteBuffer's default order. The first 4 bytes,
     * the next 2 and the next 2 are then reversed, and the last 8 stay as they are. Example:
     * 00112233-4455-6677-8899-aabbccddeeff becomes 33 22 11 00 55 44 77 66 88 99 aa bb cc dd ee
     * ff.
     */
    public byte[] encodeGuid(String str) {
        final UUID uuid = UUID.fromString(str);
        final ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());

        final byte[] data = bb.array();

        final byte[] guid = Arrays.copyOf(data, data.length);
        guid[0] = data[3];
        guid[1] = data[2];
        guid[2] = data[1];
        guid[3] = data[0];

        guid[4] = data[5];
        guid[5] = data[4];

        guid[6] = data[7];
        guid[7] = data[6];

        return guid;
    }

    /**
     * Reverses encodeGuid. Only the first 16 bytes are used and shorter input throws. The same
     * three groups are swapped back before two big-endian longs are read into the UUID.
     */
    public String decodeGuid(byte[] data) {
        final byte[] guid = new byte[16];

        if (data.length < guid.length) {
            throw new RuntimeException("[Utils.parseGuid] Un-expected data size");
        }

        System.arraycopy(data, 0, guid, 0, guid.length);

        guid[0] = data[3];
        guid[1] = data[2];
        guid[2] = data[1];
        guid[3] = data[0];

        guid[4] = data[5];
        guid[5] = data[4];

        guid[6] = data[7];
        guid[7] = data[6];

        final ByteBuffer bb = ByteBuffer.wrap(guid);

        return new UUID(bb.getLong(), bb.getLong()).toString();
    }

    /**
     * Each call returns a new Calendar at the current time; an unknown zone id falls back to GMT,
     * as TimeZone.getTimeZone does.
     */
    public Calendar getCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone(getTimeZoneId()));
    }

    public Calendar getEpochCalendar() {
        // Midnight on 1 Jan 1601 in the context's time zone; milliseconds are zeroed separately
        // because set does not clear them.
        final Calendar cal = getCalendar();
        cal.set(1601, 0, 1, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }
}
