/*
 * Holds one item version's property values keyed by name and reads typed values from them. readXml
 * parses a version through SharePointListItem.readItemVersion and keeps that item's getFolder map
 * as the values.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class ListItemProperties extends SerializableXmlEntity
{
	private Map values = new LinkedHashMap();

	@Override
	protected void readXml(SerializationMode option, XMLStreamReader reader) throws XMLStreamException
	{
		SharePointListItem item = SharePointListItem.readItemVersion(option, reader);
		setValues(item.getFolder());
	}

	public Map getValues()
	{
		return values;
	}

	public void setValues(Map values)
	{
		this.values = values;
	}

	/**
	 * Throws RuntimeException when "VersionId" is missing or its value is not a primitive.
	 */
	public String getVersionId()
	{
		ODataValue value = (ODataValue)this.getValues().get("VersionId");
		if (value instanceof ODataPrimitive)
		{
			ODataPrimitive prim = (ODataPrimitive)value;
			String VersionId = prim.getRawValue();
			return VersionId;

		}
		else
		{
			throw new RuntimeException("VersionId not found");
		}
	}

	/**
	 * For example, "512" gives 512. Non-numeric text throws a RuntimeException that does not keep
	 * the parse error as its cause.
	 */
	public long getVersionNumber()
	{
		String txt = getVersionId();
		try
		{
			long versionNo = Long.parseLong(txt);
			return versionNo;
		}
		catch (NumberFormatException e)
		{
			throw new RuntimeException("VersionId cannot be parsed as long");
		}
	}

	/**
	 * Returns 0 when "Modified" is missing or not a primitive, or when anything thrown while
	 * reading or parsing it, such as a bad date, is caught.
	 */
	public long getModifiedTime()
	{
		long modifiedTime = 0;
		try
		{
			ODataValue modifieTimeProp = (ODataValue)this.getValues().get("Modified");
			if (!(modifieTimeProp instanceof ODataPrimitive))
			{
				return 0;
			}
			else
			{
				String txt = ((ODataPrimitive)modifieTimeProp).getRawValue();
				IsoDateValue value = new IsoDateValue(txt);
				modifiedTime = value.getMillis();
			}
		}
		catch (Throwable t)
		{
			modifiedTime = 0;
		}
		return modifiedTime;
	}
}
