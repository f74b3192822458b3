// Written for this build: the common base of the SharePoint REST entry entities (content type, field, folder, view, web, ...) that the loaders fill.
package com.renronor.share;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * One Atom entry of a SharePoint REST answer: the d: properties under m:properties are read into a
 * map that keeps their order, as {@link VersionEntry} does for a version entry.
 */
public abstract class ODataEntryEntity extends SerializableXmlEntity
{
	private Map<String, NamedItem> values = new LinkedHashMap<String, NamedItem>();

	protected ODataEntryEntity()
	{
		super();
	}

	@Override
	protected void parseXml(EntityOptions so, XMLStreamReader reader) throws XMLStreamException
	{
		setValues(ListItem.readEntry(so, reader).getValues());
	}

	public Map<String, NamedItem> getValues()
	{
		return values;
	}

	public void setValues(Map<String, NamedItem> values)
	{
		this.values = values != null ? values : new LinkedHashMap<String, NamedItem>();
	}

	/**
	 * The raw text of a primitive property, null when it is absent, m:null or not primitive.
	 */
	public String getString(String name)
	{
		NamedItem item = values.get(name);
		return item instanceof ODataPrimitiveValue ? ((ODataPrimitiveValue) item).getRawValue() : null;
	}

	public boolean hasValue(String name)
	{
		return values.containsKey(name);
	}
}
