/*
 * Pairs a parameter value with the data type that tells callers how to read it. Typed constructors
 * box a primitive or keep an object and set the matching type. The string-plus-type constructor
 * parses text, falling back to a zero-like default on bad numbers, and toString turns the value
 * back into text, so DATE and TIMESTAMP values round-trip through the two. clone copies Date and
 * Timestamp values and reuses the immutable ones, building each copy with the Object constructor,
 * which does not check the value against the type.
 */
package com.ixdaria.atl.jsp;

import com.ixdaria.afc.util.DateUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.Date;

public class IConstant$CriteriaParam
{
	/**
	 * When built through the typed or parsing constructors, its class follows dataType: Integer
	 * for INTEGER, InputStream for BLOB and so on. Callers of getValue cast on that basis.
	 */
	Object											value;
	IConstant$DataType								dataType;

	public IConstant$CriteriaParam(byte value)
	{
		this.value = value;
		this.dataType = IConstant$DataType.BYTE;
	}

	public IConstant$CriteriaParam(boolean value)
	{
		this.value = value;
		this.dataType = IConstant$DataType.BOOLEAN;
	}

	public IConstant$CriteriaParam(short value)
	{
		this.value = value;
		this.dataType = IConstant$DataType.SHORT;
	}

	public IConstant$CriteriaParam(int value)
	{
		this.value = value;
		this.dataType = IConstant$DataType.INTEGER;
	}

	public IConstant$CriteriaParam(long value)
	{
		this.value = value;
		this.dataType = IConstant$DataType.LONG;
	}

	public IConstant$CriteriaParam(float value)
	{
		this.value = value;
		this.dataType = IConstant$DataType.FLOAT;
	}

	public IConstant$CriteriaParam(double value)
	{
		this.value = value;
		this.dataType = IConstant$DataType.DOUBLE;
	}

	public IConstant$CriteriaParam(Date value)
	{
		this.value = value;
		this.dataType = IConstant$DataType.DATE;
	}

	public IConstant$CriteriaParam(Timestamp value)
	{
		this.value = value;
		this.dataType = IConstant$DataType.TIMESTAMP;
	}

	public IConstant$CriteriaParam(String value)
	{
		this.value = value;
		this.dataType = IConstant$DataType.STRING;
	}

	public IConstant$CriteriaParam(InputStream value)
	{
		this.value = value;
		this.dataType = IConstant$DataType.BLOB;
	}

	public IConstant$CriteriaParam(String stringValue, IConstant$DataType dataType)
	{
		this.dataType = dataType;

		if (dataType == IConstant$DataType.BOOLEAN)
		{
			try
			{
				// parseBoolean gives true only for "true" in any letter case; any other text, null
				// included, gives false.
				this.value = Boolean.parseBoolean(stringValue);
			}
			catch (NumberFormatException nfe)
			{
				this.value = false;
			}
		}
		else if (dataType == IConstant$DataType.BYTE)
		{
			try
			{
				// Out-of-range, unparsable or null text, such as "300" for a byte, falls back to
				// zero of the same type instead of failing.
				this.value = Byte.parseByte(stringValue);
			}
			catch (NumberFormatException nfe)
			{
				this.value = (byte) 0;
			}
		}
		else if (dataType == IConstant$DataType.SHORT)
		{
			try
			{
				this.value = Short.parseShort(stringValue);
			}
			catch (NumberFormatException nfe)
			{
				this.value = (short) 0;
			}
		}
		else if (dataType == IConstant$DataType.INTEGER)
		{
			try
			{
				this.value = Integer.parseInt(stringValue);
			}
			catch (NumberFormatException nfe)
			{
				this.value = 0;
			}
		}
		else if (dataType == IConstant$DataType.LONG)
		{
			try
			{
				this.value = Long.parseLong(stringValue);
			}
			catch (NumberFormatException nfe)
			{
				this.value = 0L;
			}
		}
		else if (dataType == IConstant$DataType.FLOAT)
		{
			try
			{
				this.value = Float.parseFloat(stringValue);
			}
			catch (NumberFormatException nfe)
			{
				this.value = 0f;
			}
		}
		else if (dataType == IConstant$DataType.DOUBLE)
		{
			try
			{
				this.value = Double.parseDouble(stringValue);
			}
			catch (NumberFormatException nfe)
			{
				this.value = 0d;
			}
		}
		else if (dataType == IConstant$DataType.BLOB)
		{
			// The text is encoded with the platform default charset, while toString decodes BLOB
			// bytes as UTF-8.
			this.value = new ByteArrayInputStream(stringValue.getBytes());
		}
		else if (dataType == IConstant$DataType.STRING)
		{
			this.value = stringValue;
		}
		else if (dataType == IConstant$DataType.DATE)
		{
			if (stringValue != null)
				this.value = DateUtil.parseDate(stringValue, "yyyy-MM-dd", IConstant.LOCALE);
			else
				this.value = null;

			// Null input and a null result from DateUtil both end up as the epoch, so a DATE value
			// is never null after this constructor.
			if (this.value == null)
				this.value = new Date(0);
		}
		else if (dataType == IConstant$DataType.TIMESTAMP)
		{
			if (stringValue != null)
				this.value = Timestamp.valueOf(stringValue);
			else
				this.value = null;
		}
		else
		{
			// Any other type fails at construction.
			throw new RuntimeException("[IConstant.CriteriaParam.init] Unsupported DataType=" + dataType);
		}
	}

	public IConstant$CriteriaParam(Object value, IConstant$DataType dataType)
	{
		// Stores the pair as given, with no check that the value matches the type.
		this.value = value;
		this.dataType = dataType;
	}

	@Override
	public String toString()
	{
		// A null value prints as an empty string whatever the type.
		if (this.value == null)
			return "";

		if (dataType == IConstant$DataType.BOOLEAN)
		{
			return this.value.toString();
		}
		else if (dataType == IConstant$DataType.BYTE)
		{
			return this.value.toString();
		}
		else if (dataType == IConstant$DataType.SHORT)
		{
			return this.value.toString();
		}
		else if (dataType == IConstant$DataType.INTEGER)
		{
			return this.value.toString();
		}
		else if (dataType == IConstant$DataType.LONG)
		{
			return this.value.toString();
		}
		else if (dataType == IConstant$DataType.FLOAT)
		{
			return this.value.toString();
		}
		else if (dataType == IConstant$DataType.DOUBLE)
		{
			return this.value.toString();
		}
		else if (dataType == IConstant$DataType.STRING)
		{
			return (String) this.value;
		}
		else if (dataType == IConstant$DataType.DATE)
		{
			// Uses the pattern the parsing constructor reads, so the text can be parsed back to a
			// DATE.
			return DateUtil.formatDate((Date) this.value, "yyyy-MM-dd", IConstant.LOCALE);
		}
		else if (dataType == IConstant$DataType.TIMESTAMP)
		{
			// Timestamp.toString gives the JDBC escape form that Timestamp.valueOf accepts.
			return this.value.toString();
		}
		else if (dataType == IConstant$DataType.BLOB)
		{
			InputStream in = (InputStream) this.value;
			ByteArrayOutputStream out = new ByteArrayOutputStream(8192);
			try
			{
				byte[] ba = new byte[2048];
				int reads;

				try
				{
					// Reads the stream to its end and does not reset it, so a second call on the
					// same stream sees only what is left.
					while ((reads = in.read(ba)) != -1)
						out.write(ba, 0, reads);
				}
				finally
				{
					out.close();
				}

				return new String(out.toString("UTF8"));
			}
			catch (IOException ioe)
			{
				throw new RuntimeException("[IConstant.CriteriaParam.getString] Cannot convert InputStream to String=" + dataType);
			}
		}
		else
		{
			throw new RuntimeException("[IConstant.CriteriaParam.getString] Unsupported DataType=" + dataType);
		}
	}

	public IConstant$DataType getDataType()
	{
		return dataType;
	}

	public void setDataType(IConstant$DataType dataType)
	{
		this.dataType = dataType;
	}

	public Object getValue()
	{
		return value;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}

	@Override
	public IConstant$CriteriaParam clone()
	{
		Boolean cloneBoolean;
		Byte cloneByte;
		Short cloneShort;
		Integer cloneInteger;
		Long cloneLong;
		Float cloneFloat;
		Date cloneDate;
		Double cloneDouble;
		Timestamp cloneTimestamp;

		// Boxed wrappers and String cannot change, so these clones reuse the same value object.
		if (dataType == IConstant$DataType.BOOLEAN)
		{
			cloneBoolean = (Boolean) this.value;
			return new IConstant$CriteriaParam(cloneBoolean, this.dataType);
		}

		if (dataType == IConstant$DataType.BYTE)
		{
			cloneByte = (Byte) this.value;
			return new IConstant$CriteriaParam(cloneByte, this.dataType);
		}

		if (dataType == IConstant$DataType.SHORT)
		{
			cloneShort = (Short) this.value;
			return new IConstant$CriteriaParam(cloneShort, this.dataType);
		}

		if (dataType == IConstant$DataType.INTEGER)
		{
			cloneInteger = (Integer) this.value;
			return new IConstant$CriteriaParam(cloneInteger, this.dataType);
		}

		if (dataType == IConstant$DataType.LONG)
		{
			cloneLong = (Long) this.value;
			return new IConstant$CriteriaParam(cloneLong, this.dataType);
		}

		if (dataType == IConstant$DataType.FLOAT)
		{
			cloneFloat = (Float) this.value;
			return new IConstant$CriteriaParam(cloneFloat, this.dataType);
		}

		if (dataType == IConstant$DataType.STRING)
		{
			return new IConstant$CriteriaParam((String)this.value, this.dataType);
		}
		else if (dataType == IConstant$DataType.DATE)
		{
			//Date must be "CLONED" if not mutate the parameter date
			cloneDate = new Date(((Date)this.value).getTime());
			return new IConstant$CriteriaParam(cloneDate, this.dataType);
		}
		else if (dataType == IConstant$DataType.DOUBLE)
		{
			cloneDouble = (Double) this.value;
			return new IConstant$CriteriaParam(cloneDouble, this.dataType);
		}
		else if (dataType == IConstant$DataType.TIMESTAMP)
		{
			//Timestamp must be "CLONED" if not mutate the parameter timestamp
			cloneTimestamp = new Timestamp(((Timestamp)this.value).getTime());
			return new IConstant$CriteriaParam(cloneTimestamp, this.dataType);
		}
		else if (dataType == IConstant$DataType.BLOB)
		{
			// The stream is shared, not copied, so reading one param, for example through
			// toString, consumes it for the other.
			return new IConstant$CriteriaParam((InputStream)this.value, IConstant$DataType.BLOB);
		}
		else
		{
			throw new RuntimeException("[CriteriaParam.clone] Unsupported DataType=" + dataType);
		}

	}

	@Override
	public boolean equals(Object obj)
	{
		IConstant$CriteriaParam cp;
		if ((obj == null) || !(obj instanceof IConstant$CriteriaParam))
		{
			return false;
		}

		cp = (IConstant$CriteriaParam) obj;

		// Needs the same dataType and equal values, with two null values counting as equal. BLOB
		// streams compare by identity, since InputStream keeps Object.equals.
		return ((this.dataType == cp.dataType) && (this.value == null ? cp.value == null : this.value.equals(cp.value)));
	}

}
