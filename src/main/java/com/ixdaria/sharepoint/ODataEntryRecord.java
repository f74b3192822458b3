// Written for this build: the common base of the flattened client's SharePoint REST entry records (BHRecord, BMRecord, ...) that the record/list loaders fill.
package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * One Atom entry of a SharePoint REST answer. Each d: child of m:properties becomes an
 * {@link ODataPrimitive} of its m:type (Edm.String when untyped) under its name, in document
 * order; an m:null property is kept with a null value so it can be told apart from an absent one.
 */
public abstract class ODataEntryRecord extends SerializableXmlEntity
{
	static final String ATOM_NS = "http://www.w3.org/2005/Atom";
	static final String METADATA_NS = "http://schemas.microsoft.com/ado/2007/08/dataservices/metadata";
	static final String DATA_NS = "http://schemas.microsoft.com/ado/2007/08/dataservices";

	private Map values = new LinkedHashMap();

	protected ODataEntryRecord()
	{
		super();
	}

	@Override
	protected void readXml( SerializationMode usage, XMLStreamReader rs ) throws XMLStreamException
	{
		Map map = new LinkedHashMap();
		while( rs.hasNext() )
		{
			if( rs.isStartElement() && "properties".equals( rs.getLocalName() ) && METADATA_NS.equals( rs.getNamespaceURI() ) )
			{
				readProperties( rs, map );
			}
			if( rs.isEndElement() && "entry".equals( rs.getLocalName() ) && ATOM_NS.equals( rs.getNamespaceURI() ) )
			{
				break;
			}
			rs.next();
		}
		values = map;
	}

	private static void readProperties( XMLStreamReader rs, Map map ) throws XMLStreamException
	{
		while( rs.hasNext() )
		{
			if( rs.isStartElement() && DATA_NS.equals( rs.getNamespaceURI() ) )
			{
				String name = rs.getLocalName();
				String type = rs.getAttributeValue( METADATA_NS, "type" );
				if( Boolean.parseBoolean( rs.getAttributeValue( METADATA_NS, "null" ) ) )
				{
					map.put( name, new ODataPrimitive( (String) null ) );
				}
				else
				{
					String text = rs.getElementText();
					map.put( name, new ODataPrimitive( type, text != null ? text : "" ) );
				}
			}
			if( rs.isEndElement() && "properties".equals( rs.getLocalName() ) && METADATA_NS.equals( rs.getNamespaceURI() ) )
			{
				break;
			}
			rs.next();
		}
	}

	public Map getValues()
	{
		return values;
	}

	public void setValues( Map values )
	{
		this.values = values != null ? values : new LinkedHashMap();
	}

	/**
	 * The raw text of a primitive property, null when it is absent, m:null or not primitive.
	 */
	public String getString( String name )
	{
		Object value = values.get( name );
		return value instanceof ODataPrimitive ? ( (ODataPrimitive) value ).getRawValue() : null;
	}
}
