package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public abstract class SerializableXmlEntity
		extends BaseEntity
{
	/**
	 * Defaults to write-only (access 1) until a flagged mode replaces it.
	 */
	protected SerializationMode mode = new SerializationMode( 1 );
	private String				xml;
	
	protected SerializableXmlEntity()
	{
		super();
	}
	
	public void setXml( SerializationMode usage, String xml ) throws IOException, XMLStreamException
	{
		// Raw XML is kept only for readable modes and parsed only for writable ones; access 0 does
		// both.
		if( usage.isReadable() )
		{
			this.xml = xml;
		}
		else
		{
			this.xml = null;
		}
		if( usage.isWritable() )
		{
			parseXmlString( usage, xml );
		}
	}
	
	public void readStream( SerializationMode usage, InputStream input ) throws IOException, XMLStreamException
	{
		// The stream can be read only once, so when the raw text is kept it is read fully first
		// and parsed from that copy.
		if( usage.isReadable() )
		{
			xml = XmlEscaper2.readString( input );
			if( usage.isWritable() )
			{
				parseXmlString( usage, xml );
			}
		}
		else
		{
			xml = null;
			if( usage.isWritable() )
			{
				parseXmlStream( usage, input );
			}
		}
	}
	
	/** The name the record loaders read an answer stream by. */
	public void load( SerializationMode usage, InputStream input ) throws IOException, XMLStreamException
	{
		readStream( usage, input );
	}
	
	/** The names the entry handlers hand one extracted entry by. */
	public void loadFragment( SerializationMode usage, String xml ) throws IOException, XMLStreamException
	{
		setXml( usage, xml );
	}
	
	public void readString( SerializationMode usage, String xml ) throws IOException, XMLStreamException
	{
		setXml( usage, xml );
	}
	
	public void readReader( SerializationMode usage, XMLStreamReader rs ) throws XMLStreamException
	{
		// Raw XML is never kept here, so serialize throws afterwards until setXml or readStream
		// stores text.
		xml = null;
		if( usage.isWritable() )
		{
			if( usage.isFlagged() )
			{
				// A flagged mode swaps the entity's own mode for a flagged write-only one;
				// unflagged calls leave it as it is.
				mode = new SerializationMode( 1, usage.isFlagged() );
			}
			readXml( usage, rs );
		}
	}
	
	public String getXml()
	{
		return xml;
	}
	
	public String serialize()
	{
		return toJsonObject( new JsonObjectWrapper() ).toString();
	}
	
	protected JsonObjectWrapper toJsonObject( JsonObjectWrapper object )
	{
		if( xml == null )
		{
			throw new RuntimeException( "[SerializableXmlEntity.getDescriptor] Attribute is NULL" );
		}
		// Stored under the key "AttrDef" as a plain string.
		object.putString( "AttrDef", xml );
		return object;
	}
	
	protected void parseXmlString( SerializationMode usage, String xml ) throws IOException, XMLStreamException
	{
		// Encoded as UTF-8 to match the reader built in parseXmlStream.
		InputStream input = new ByteArrayInputStream( xml.getBytes( "UTF-8" ) );
		try
		{
			parseXmlStream( usage, input );
		}
		finally
		{
			input.close();
		}
	}
	
	protected void parseXmlStream( SerializationMode usage, InputStream input ) throws UnsupportedEncodingException, XMLStreamException
	{
		XMLInputFactory factory = XMLInputFactory.newInstance();
		// Do not resolve external entities of untrusted documents
		factory.setProperty( XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE );
		XMLStreamReader rs = factory.createXMLStreamReader( new InputStreamReader( input, "UTF-8" ) );
		try
		{
			if( usage.isFlagged() )
			{
				mode = new SerializationMode( 1, usage.isFlagged() );
			}
			readXml( usage, rs );
			
		}
		finally
		{
			// Closing the reader does not close the input stream, which the caller still owns.
			rs.close();
		}
	}
	
	protected abstract void readXml( SerializationMode usage, XMLStreamReader rs ) throws XMLStreamException;
}
