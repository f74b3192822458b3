/*
 * Turns each "entry" element of a response into a WebEntity. The extractor passes each entry's raw
 * XML to onExtracted, which loads it with the inherited context and appends it in document order.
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

public class WebListLoader extends BaseResponse {

	/**
	 * The list is never cleared; repeated parses accumulate.
	 */
	List<WebEntity> items = new LinkedList<WebEntity>();

	public WebListLoader(EntityOptions context) {
		super(context);
	}

	@Override
	protected void parse(InputStream in) throws IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		new XmlPathExtractor() {
			@Override
			protected void onExtracted(String rawXml) {
				WebEntity value = new WebEntity();
				value.loadXml(context, rawXml);
				items.add(value);
			}

		}.extract(in, "entry");
	}

	/**
	 * This returns the live list, not a copy.
	 */
	public List<WebEntity> getItems() {
		return this.items;
	}

}
