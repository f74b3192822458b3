package com.ixdaria.sharepoint;

/**
 * A path to an item property: either a MAPI property tag (property id in the high 16 bits, MAPI
 * type in the low 16 bits, as ConstantTable writes them) or a field URI such as
 * "item:DateTimeReceived" (MeetingProperties). toString gives the EWS element, as FieldUriElement
 * does.
 */
public class PropertyPath extends FieldPath
{
	private final long tag;

	private final String fieldUri;

	public PropertyPath(long tag)
	{
		this.tag = tag;
		this.fieldUri = null;
	}

	public PropertyPath(String fieldUri)
	{
		this.tag = -1L;
		this.fieldUri = fieldUri;
	}

	/** The full tag, or -1 for a field URI path. */
	public long getTag()
	{
		return tag;
	}

	public int getPropertyId()
	{
		return (int)((tag >>> 16) & 0xFFFF);
	}

	public int getPropertyType()
	{
		return (int)(tag & 0xFFFF);
	}

	public String getFieldUri()
	{
		return fieldUri;
	}

	public boolean isTag()
	{
		return fieldUri == null;
	}

	/** The EWS name of the tag's MAPI type. */
	public String getTypeName()
	{
		switch ( getPropertyType() )
		{
			case 0x0002: return "Short";
			case 0x0003: return "Integer";
			case 0x0005: return "Double";
			case 0x0006: return "Currency";
			case 0x0007: return "ApplicationTime";
			case 0x000B: return "Boolean";
			case 0x0014: return "Long";
			case 0x001E:
			case 0x001F: return "String";
			case 0x0040: return "SystemTime";
			case 0x0048: return "CLSID";
			case 0x0102: return "Binary";
			case 0x1002: return "ShortArray";
			case 0x1003: return "IntegerArray";
			case 0x1014: return "LongArray";
			case 0x101E:
			case 0x101F: return "StringArray";
			case 0x1040: return "SystemTimeArray";
			case 0x1048: return "CLSIDArray";
			case 0x1102: return "BinaryArray";
			default: return "Null";
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if ( !(obj instanceof PropertyPath) )
		{
			return false;
		}
		PropertyPath other = (PropertyPath)obj;
		return tag == other.tag && (fieldUri == null ? other.fieldUri == null : fieldUri.equals(other.fieldUri));
	}

	@Override
	public int hashCode()
	{
		return fieldUri == null ? Long.hashCode(tag) : fieldUri.hashCode();
	}

	@Override
	public String toString()
	{
		if ( fieldUri != null )
		{
			return "<t:FieldURI FieldURI=\"" + fieldUri + "\" />";
		}
		return "<t:ExtendedFieldURI PropertyTag=\"0x" + Integer.toHexString(getPropertyId()) + "\" PropertyType=\""
			+ getTypeName() + "\" />";
	}
}
