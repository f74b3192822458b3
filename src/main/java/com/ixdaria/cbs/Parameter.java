package com.ixdaria.cbs;

import com.ixdaria.afc.util.NumberUtil;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import lombok.SneakyThrows;

/**
 * Wire form of one entry is marker 80, 4-byte name length, name bytes, 4-byte value length, value
 * bytes, marker 80.
 */
public class Parameter implements Entry
{
	public static final byte[] NULL_BYTES = "null".getBytes();

	private byte[] nameBytes;

	private int nameOffset;

	private int nameLength;

	private byte[] valueBytes;

	private int valueOffset;

	private int valueLength;

	public Parameter(String name, String value)
	{
		setName(name);
		setValue(value);
	}

	public Parameter(String name, byte[] value)
	{
	setName(name);
	setValue(value);
	}

	public Parameter(String name, byte[] value, int offset, int len, boolean copy)
	{
		setName(name);
		setValue(value, offset, len, copy);
	}

	/**
	 * With copy false the arrays are shared, so later changes by the caller show through in this
	 * entry.
	 */
	public Parameter(byte[] nameBytes, byte[] valueBytes, boolean copy)
	{
		if (copy)
		{
			setName(nameBytes);
			setValue(valueBytes);
		}
		else
		{
			this.nameBytes = nameBytes;
			this.nameLength = nameBytes.length;
			this.nameOffset = 0;
			this.valueBytes = valueBytes;
			this.valueLength = valueBytes.length;
			this.valueOffset = 0;
		}
	}

	@Override
	public int size()
	{
		// Two marker bytes plus two 4-byte length fields; for name "ab" and value "xyz" this gives
		// 1+4+2+4+3+1 = 15.
		return 1 + 4 + nameLength + 4 + valueLength + 1;
	}

	public void setName(String name)
	{
		if (null == name)
		{
			// Default to "null" if name is null.
			setName(NULL_BYTES, 0, NULL_BYTES.length, false);

			return;
		}

		byte[] nameBytes;

		try
		{
			nameBytes = name.getBytes("UTF8");
		}
		catch (UnsupportedEncodingException e)
		{
			nameBytes = name.getBytes();
		}

		// The freshly encoded array is owned by this entry only, so sharing it without a copy is
		// enough.
		setName(nameBytes, 0, nameBytes.length, false);
	}

	public void setName(byte[] name)
	{
		if (null == name)
		{
			// Default to "null" if name is null.
			name = NULL_BYTES;
		}

		setName(name, 0, name.length, true);
	}

	public void setName(byte[] name, int offset, int len, boolean copy)
	{
		// Bad bounds do not throw; the name silently becomes "null".
		if (null == name || offset > name.length || offset < 0 || len < 0)
		{
			this.nameBytes = NULL_BYTES;
			this.nameOffset = 0;
			this.nameLength = NULL_BYTES.length;
		}
		else
		{
			// Clamp the length to the bytes available after the offset.
			int available = name.length - offset;

			// For a 10-byte array at offset 7 with len 5, only 3 bytes are kept.
			this.nameLength = len > available ? available : len;

			if (copy)
			{
				this.nameBytes = new byte[nameLength];
				this.nameOffset = 0;

				System.arraycopy(name, offset, this.nameBytes, nameOffset, nameLength);
			}
			else
			{
				this.nameBytes = name;
				this.nameOffset = offset;
			}
		}
	}

	@Override
	public String getName()
	{
		try
		{
			// Decoded as UTF-8 to match the encoding the String setter uses.
			return new String(nameBytes, nameOffset, nameLength, "UTF8");
		}
		catch (UnsupportedEncodingException e)
		{
			return new String(nameBytes, nameOffset, nameLength);
		}
	}

	public void setValue(String value)
	{
		if (null == value)
		{
			// Default to "null" if value is null.
			setValue(NULL_BYTES, 0, NULL_BYTES.length, false);

			return;
		}

		byte[] valueBytes;

		try
		{
			valueBytes = value.getBytes("UTF8");
		}
		catch (UnsupportedEncodingException e)
		{
			valueBytes = value.getBytes();
		}

		setValue(valueBytes, 0, valueBytes.length, false);
	}

	public void setValue(byte[] value)
	{
		if (null == value)
		{
			// Default to "null" if value is null.
			value = NULL_BYTES;
		}

		setValue(value, 0, value.length, true);
	}

	public void setValue(byte[] value, int offset, int len, boolean copy)
	{
		// Bad bounds do not throw; the value silently becomes "null".
		if (null == value || offset > value.length || offset < 0 || len < 0)
		{
			this.valueBytes = NULL_BYTES;
			this.valueOffset = 0;
			this.valueLength = NULL_BYTES.length;
		}
		else
		{
			// Clamp the length to the bytes available after the offset.
			int available = value.length - offset;

			this.valueLength = len > available ? available : len;

			if (copy)
			{
				this.valueBytes = new byte[valueLength];
				this.valueOffset = 0;
				System.arraycopy(value, offset, this.valueBytes, valueOffset, this.valueLength);
			}
			else
			{
				this.valueBytes = value;
				this.valueOffset = offset;
			}
		}
	}
	@Override
	public byte[] getValue()
	{
		if (null == valueBytes)
		{
			return NULL_BYTES;
		}

		// Returns the internal array with no copy when it spans exactly the value, so a caller's
		// changes reach this entry.
		if (valueOffset == 0 && valueBytes.length == valueLength)
		{
		   return this.valueBytes;
		}
		else
		{
			byte[] val = new byte[valueLength];
			System.arraycopy(valueBytes, valueOffset, val, 0, valueLength);
			return val;
		}
	}

	public byte[] toBytes()
	{
		byte[] buffOut = new byte[size()];

		// Begin marker; parse and read reject an entry without it.
		buffOut[0] = 80;

		byte[] nameLenBytes = NumberUtil.intToBytes(nameLength);
		System.arraycopy(nameLenBytes, 0, buffOut, 1, nameLenBytes.length);

		System.arraycopy(nameBytes, nameOffset, buffOut, 1 + 4, nameLength);

		byte[] valueLenBytes = NumberUtil.intToBytes(valueLength);
		System.arraycopy(valueLenBytes, 0, buffOut, 1 + 4 + nameLength, valueLenBytes.length);

		System.arraycopy(valueBytes, valueOffset, buffOut, 1 + 4 + nameLength + 4, valueLength);

		// End marker; parse and read check it after the value.
		buffOut[buffOut.length - 1] = 80;

		return buffOut;
	}

	@SneakyThrows
	public static Entry parse(byte[] buff, int offset)
	{
		// Offset must point inside the buffer before the begin marker is read.
		if (buff.length <= offset)
		{
			// Start offset must be less than the data length.
			throw new HeaderParseException("[error] [ParameterList40.parse]: Start offset > data length");
		}

		if (buff[offset] != 80)
		{
			// Begin parameter ID is missing.
			throw new HeaderParseException("[error] [ParameterList40.parse]: Begin parameter ID is missing");
		}

		// Parameter name length.
		if (buff.length <= offset + 1 + 4)
		{
			// Parameter name length field is larger than data size.
			throw new HeaderParseException("[error] [ParameterList40.parse]: Parameter name length field is larger than data size");
		}

		byte[] sizeBytes = new byte[4];

		// Parameter name content.
		System.arraycopy(buff, offset + 1, sizeBytes, 0, 4);
		int nameLength = NumberUtil.readInt(sizeBytes);
		// Uses "<=" because at least the value length field and end marker must still follow the
		// name.
		if (nameLength < 0 || buff.length - offset - 1 - 4 <= nameLength)
		{
			// Parameter name content field is larger than data size.
			throw new HeaderParseException("[error] [ParameterList40.parse]: Parameter name content field is larger than data size");
		}

		byte[] nameBytes = new byte[nameLength];
		System.arraycopy(buff, offset + 1 + 4, nameBytes, 0, nameLength);

		// Parameter value length.
		if (buff.length <= offset + 1 + 4 + nameLength + 4)
		{
			// Parameter value length field is larger than data size.
			throw new HeaderParseException("[error] [ParameterList40.parse]: Parameter value length field is larger than data size");
		}

		System.arraycopy(buff, offset + 1 + 4 + nameLength, sizeBytes, 0, 4);
		int valueLength = NumberUtil.readInt(sizeBytes);
		// Uses "<=" so the byte after the value, the end marker, is still inside the buffer.
		if (valueLength < 0 || buff.length - offset - 1 - 4 - nameLength - 4 <= valueLength)
		{
			// Parameter value content field is larger than data size.
			throw new HeaderParseException("[error] [ParameterList40.parse]: Parameter value content field is larger than data size");
		}

		// Parameter value content.
		byte[] valueBytes = new byte[valueLength];
		System.arraycopy(buff, offset + 1 + 4 + nameLength + 4, valueBytes, 0, valueLength);

		// End parameter ID.
		if (buff[offset + 1 + 4 + nameLength + 4 + valueLength] != 80)
		{
			// End parameter ID is missing.
			throw new HeaderParseException("[error] [ParameterList40.parse]: End parameter ID is missing");
		}

		// The arrays are new copies made above, so they need not be copied again.
		return new Parameter(nameBytes, valueBytes, false);
	}

	public int writeTo(OutputStream os) throws IOException
	{
		os.write(80);
		byte[] nameLenBuff = NumberUtil.intToBytes(nameLength);
		os.write(nameLenBuff);
		os.write(nameBytes, nameOffset, nameLength);

		byte[] valueLenBuff = NumberUtil.intToBytes(valueLength);
		os.write(valueLenBuff);
		os.write(valueBytes, valueOffset, valueLength);
		os.write(80);

		return 1 + 4 + nameLength + 4 + valueLength + 1;
	}

	public int writeValue(OutputStream os) throws IOException
	{
		os.write(valueBytes, valueOffset, valueLength);

		return valueLength;
	}

	/**
	 * The caller must make data at least size() bytes long past offset, or arraycopy throws.
	 */
	public int writeTo(byte[] data, int offset)
	{
		int posn = offset;
		data[posn++] = 80;

		byte[] nameLenBuff = NumberUtil.intToBytes(nameLength);
		System.arraycopy(nameLenBuff, 0, data, posn, 4);
		posn += 4;

		System.arraycopy(nameBytes, nameOffset, data, posn, nameLength);
		posn += nameLength;

		byte[] valueLenBuff = NumberUtil.intToBytes(valueLength);
		System.arraycopy(valueLenBuff, 0, data, posn, 4);
		posn += 4;

		System.arraycopy(valueBytes, valueOffset, data, posn, valueLength);
		posn += valueLength;

		data[posn] = 80;
	
		return 1 + 4 + nameLength + 4 + valueLength + 1;
	}

	/**
	 * Returns null only when the stream is at end before an entry starts.
	 */
	public static Parameter read(InputStream is) throws IOException
	{
		byte beginParamId = (byte) is.read();
		// The cast turns end of stream (-1) into byte -1; no valid first byte has that value.
		if (beginParamId == -1)
		{
			return null;
		}

		if (beginParamId != 80)
		{
			// Begin parameter ID is missing.
			throw new HeaderParseException("[error] [ParameterList40.parse]: Begin parameter ID is missing");
		}

		byte[] sizeBytes = new byte[4];

		// Parameter name length.
		readFully(is, sizeBytes);

		// Parameter name content.
		byte[] nameBytes = readBytes(is, NumberUtil.readInt(sizeBytes));

		// Parameter value length.
		readFully(is, sizeBytes);

		// Parameter value content.
		byte[] valueBytes = readBytes(is, NumberUtil.readInt(sizeBytes));

		// End parameter ID.
		if ((byte) is.read() != 80)
		{
			// End parameter ID is missing.
			throw new HeaderParseException("[error] [ParameterList40.parse]: End parameter ID is missing");
		}

		return new Parameter(nameBytes, valueBytes, false);
	}

	/**
	 * Reads the given number of bytes from the stream, growing the buffer as data arrives.
	 */
	private static byte[] readBytes(InputStream in, int len) throws IOException
	{
		if (len < 0)
		{
			throw new HeaderParseException("[error] [ParameterList40.parse]: Negative parameter length");
		}

		// Starting at no more than 8192 bytes keeps a huge length field from allocating memory
		// before the data has arrived.
		byte[] buff = new byte[Math.min(len, 8192)];
		int total = 0;
		while (total < len)
		{
			if (total == buff.length)
			{
				// Doubling in long avoids int overflow and is capped at len; 8192 grows to 16384
				// and so on.
				buff = Arrays.copyOf(buff, (int) Math.min(len, (long) buff.length * 2));
			}

			int bytesRead = in.read(buff, total, buff.length - total);
			if (bytesRead == -1)
			{
				// A stream ending early is reported as corruption, not as a short read.
				throw new HeaderParseException("Block Corruption");
			}

			total += bytesRead;
		}

		return buff;
	}

	/**
	 * Reads from the stream in a loop until the buffer is full.
	 *
	 * @param  in     an InputStream.
	 * @param  buff   the buffer to fill.
	 * @exception IOException if an I/O error occurs.
	 * @exception HeaderParseException if the stream ends before the buffer is full.
	 */
	private static void readFully(InputStream in, byte[] buff) throws IOException
	{
		int bytesReadSoFar = 0;
		while (true)
		{
			// Loops because one read may return fewer bytes than asked for.
			int bytesRead = in.read(buff, bytesReadSoFar, buff.length - bytesReadSoFar);
			if (bytesRead == -1)
			{
				throw new HeaderParseException("Block Corruption");
			}

			bytesReadSoFar += bytesRead;
			if (bytesReadSoFar == buff.length)
			{
				break;
			}
		}
	}

	/**
	 * Compare if two parameters equal by checking their names and values are the same.
	 */
	@Override
	public boolean equals(Object paramObj)
	{
		if (paramObj == null) return false;
		if (!(paramObj instanceof Parameter)) return false;
		Parameter param = (Parameter) paramObj;
		// Compares by content: decoded name and value bytes, whatever the offsets.
		if (param.getName() != null && param.getName().equals(this.getName()))
		{
			if (Arrays.equals(param.getValue(), this.getValue()))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return 31 * getName().hashCode() + Arrays.hashCode(getValue());
	}

}
