/*
 * Holds one version's field values, read from XML through ListItem.readEntry. Getters read the
 * "VersionId" and "Modified" values from that map.
 */
package com.renronor.share;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class VersionEntry extends SerializableXmlEntity {
	private Map<String, NamedItem> values;

	public VersionEntry() {
		this.values = new LinkedHashMap<String, NamedItem>();
	}

	@Override
	protected void parseXml(EntityOptions context, XMLStreamReader reader) throws XMLStreamException {
		// The parsed entry's map replaces the empty map made in the constructor.
		setValues(ListItem.readEntry(context, reader).getValues());
	}

	public Map<String, NamedItem> getValues() {
		return this.values;
	}

	public void setValues(Map<String, NamedItem> values) {
		this.values = values;
	}

	public String getVersionId() {
		NamedItem item = this.getValues().get("VersionId");

		// A missing key or a value that is not an ODataPrimitiveValue throws.
		if (item instanceof ODataPrimitiveValue) {
			return ((ODataPrimitiveValue) item).getRawValue();
		}
		else {
			throw new RuntimeException("VersionId not found");
		}
	}

	public long getVersionNumber() {

		try {
			// A raw id of "512" gives 512, while "1.0" fails to parse and is rethrown as a
			// RuntimeException.
			return Long.parseLong(getVersionId());
		}
		catch (NumberFormatException e) {
			throw new RuntimeException("VersionId cannot be parsed as long");
		}

	}

	public long getModifiedTime() {

		// A missing or non-primitive value gives 0, and any failure while reading the date is also
		// caught and gives 0.
		try {
			NamedItem item = this.getValues().get("Modified");

			if (item instanceof ODataPrimitiveValue) {
				return new DateValue(((ODataPrimitiveValue) item).getRawValue()).getMillis();
			}

			return 0l;
		}
		catch (Throwable e) {
			return 0l;
		}

	}

}
