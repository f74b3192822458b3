/*
 * Turns each "entry" element of a response into a FieldEntity. The extractor hands every entry's
 * raw XML to onExtracted, which loads it with the inherited context and appends it in document
 * order.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class FieldListLoader extends BaseResponse {

	/**
	 * The list is never cleared, so parsing twice adds both results.
	 */
	List<FieldEntity> items = new LinkedList<FieldEntity>();

	public FieldListLoader(EntityOptions context) {
		super(context);
	}

	@Override
	protected void parse(InputStream in) throws IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		new XmlPathExtractor() {
			@Override
			protected void onExtracted(String rawXml) {
				FieldEntity value = new FieldEntity();
				value.loadXml(context, rawXml);
				items.add(value);
			}

		}.extract(in, "entry");
	}

	/**
	 * The caller gets the live list, not a copy.
	 */
	public List<FieldEntity> getItems() {
		return this.items;
	}
}
