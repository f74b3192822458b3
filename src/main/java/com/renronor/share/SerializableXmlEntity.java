/*
 * Base for entities whose state is an XML definition, "AttrDef". Loading from a string, stream or
 * JSON entry keeps the raw XML only when the options are readable. It parses the XML into the
 * subclass through parseXml only when they are writable. getDescriptor writes the kept XML back as
 * JSON. Strings and streams are parsed as UTF-8 by a StAX reader with DTDs and external entities
 * off, and enabled options replace the stored option before parsing.
 */
package com.renronor.share;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public abstract class SerializableXmlEntity extends AbstractJsonMapEntity
{
	/**
	 * Default options, kept until a load with enabled options replaces them.
	 */
	protected EntityOptions option = new EntityOptions(1);
	/**
	 * Raw XML from the last load; null when the options were not readable or the entity came from
	 * a reader, and getDescriptor then throws.
	 */
	private String attrDef;
	
	protected SerializableXmlEntity()
	{ }

	public void loadFromString(EntityOptions so, String xmlStr)
	{
		if (so.isReadable())
		{
			attrDef = xmlStr;
		}
		else
		{
			attrDef = null;
		}
		
		if (so.isWritable())
		{
			loadFromXmlString(so, xmlStr);
		}
	}
		
	public void loadFromStream(EntityOptions so, InputStream xis) throws IOException, XMLStreamException
	{
		if (so.isReadable())
		{
			// The stream is read fully into a string so that it can be both kept and parsed; when
			// the options are not writable, it is kept but not parsed.
			String xmlStr = attrDef = OdataEncoder.readStream(xis);
			if (so.isWritable())
			{
				loadFromXmlString(so, xmlStr);
			}
		}
		else
		{
			attrDef = null;
			if (so.isWritable())
			{
				// Not readable: the stream is parsed directly, without being buffered.
				parseStream(so, xis);
			}
		}
	}
	
	/** The name the loaders call loadFromString by. */
	public void loadXml(EntityOptions so, String xmlStr)
	{
		loadFromString(so, xmlStr);
	}

	/** The name the list responses call loadFromString by. */
	public void loadFromXml(EntityOptions so, String xmlStr)
	{
		loadFromString(so, xmlStr);
	}

	/** The name the loaders call loadFromStream by. */
	public void load(EntityOptions so, InputStream xis) throws IOException, XMLStreamException
	{
		loadFromStream(so, xis);
	}

	public void loadFromReader(EntityOptions so, XMLStreamReader xsr) throws XMLStreamException
	{
		// A reader gives no raw text to keep, so the definition is always cleared here.
		attrDef = null;
		if (so.isWritable())
		{
			if (so.isEnabled())
			{
				option = new EntityOptions(1, so.isEnabled());
			}
			parseXml(so, xsr);
		}
	}
	
	public String getAttrDef()
	{
		return attrDef;
	}

	@Override
	protected void loadEntry(EntityOptions so, JsonObjectWrapper wrapper, String key)
	{
		if (key.equals("AttrDef"))
		{
			String xmlStr = wrapper.getString(key);
			if (so.isReadable())
			{
				this.attrDef = xmlStr;
			}
			else
			{
				attrDef = null;
			}
			
			if (so.isWritable())
			{
				loadFromXmlString(so, xmlStr);
			}
		}
	}

	@Override
	public String getDescriptor()
	{
		return writeDescriptor(new JsonObjectWrapper()).toString();
	}

	protected JsonObjectWrapper writeDescriptor(JsonObjectWrapper wrapper)
	{
		if (attrDef == null)
		{
			// An entity without a kept definition cannot be serialized.
			throw new RuntimeException("[SerializableXmlEntity.getDescriptor] Attribute is NULL");
		}
		wrapper.putString("AttrDef", attrDef);
		return wrapper;
	}

	protected void loadFromXmlString(EntityOptions so, String xmlStr)
	{
		try
		{
			// A null xmlStr fails here; any exception, checked ones included, leaves unchecked
			// through sneakyThrow.
			ByteArrayInputStream xis = new ByteArrayInputStream(xmlStr.getBytes("UTF-8"));
			try
			{
				parseStream(so, xis);
			}
			finally
			{
				xis.close();
			}
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	protected void parseStream(EntityOptions so, InputStream xis) throws UnsupportedEncodingException, XMLStreamException
	{
		XMLInputFactory factory = XMLInputFactory.newInstance();
		// External entities and DTD support are turned off for every parse.
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		XMLStreamReader xsr = factory.createXMLStreamReader(new InputStreamReader(xis, "UTF-8"));
		try
		{
			// Only enabled options replace the stored option; otherwise the previous one stays.
			if (so.isEnabled())
			{
				option = new EntityOptions(1, so.isEnabled());
			}
			parseXml(so, xsr);
		}
		finally
		{
			// Closing the StAX reader does not close the underlying stream, so the caller still
			// owns xis.
			xsr.close();
		}
	}

	/**
	 * Subclasses read their own fields from the reader, guided by the given options.
	 */
	protected abstract void parseXml(EntityOptions so, XMLStreamReader xsr) throws XMLStreamException;

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
