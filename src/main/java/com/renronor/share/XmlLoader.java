/*
 * Base class for stream loaders. Each instance has its own StAX factory with DTD and external
 * entity support turned off, plus an enabled flag that defaults to true. Subclasses implement
 * parse and build readers from the shared factory.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public abstract class XmlLoader {

	/**
	 * Protected so subclasses such as XmlElementChecker can create readers with these settings.
	 */
	protected XMLInputFactory factory = XMLInputFactory.newInstance();

	protected boolean enabled = true;

	protected XmlLoader() {
		// Delegating here means the factory settings are applied in one place for both
		// constructors.
		this(true);
	}

	protected XmlLoader(boolean enabled) {
		this.factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		this.factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		this.enabled = enabled;
	}

	protected abstract void parse(InputStream inputStream) throws IOException, ParserConfigurationException, XMLStreamException,
			TransformerException, SAXException;

	public boolean isEnabled() {
		return this.enabled;
	}

}
