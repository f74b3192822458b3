/*
 * Implements XMLStreamReader by passing every call unchanged to the wrapped reader, so on its own
 * it behaves exactly like that reader. Subclasses can override single methods to alter or observe
 * parsing and inherit the rest. All cursor state, including the current event, lives in the
 * wrapped reader, so calls on the wrapper and calls on the wrapped reader advance the same
 * position.
 */
package com.ixdaria.blockdb;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.stream.Location;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class XmlStreamReaderWrapper implements XMLStreamReader
{
	/**
	 * Protected so subclasses can reach the underlying reader directly, and final so it cannot be
	 * replaced after construction.
	 */
	final protected XMLStreamReader reader;
	
	/**
	 * Nothing checks for null here; a null reader fails only on the first forwarded call.
	 */
	public XmlStreamReaderWrapper(XMLStreamReader reader)
	{
		this.reader=reader;
	}
	@Override
	public Object getProperty(String name) {
		return reader.getProperty(name);
	}

	/**
	 * Advances the shared cursor and returns the new event type, one of the XMLStreamConstants
	 * values.
	 */
	@Override
	public int next() throws XMLStreamException {
		return reader.next();
	}

	/**
	 * Throws XMLStreamException when the current event does not match the given type, namespace or
	 * local name. A null namespace or name is not checked.
	 */
	@Override
	public void require(int type, String namespaceURI, String localName)
			throws XMLStreamException {
		reader.require(type, namespaceURI, localName);
	}

	@Override
	public String getElementText() throws XMLStreamException {
		return reader.getElementText();
	}

	/**
	 * Skips whitespace, comments and processing instructions up to the next start or end element.
	 */
	@Override
	public int nextTag() throws XMLStreamException {
		return reader.nextTag();
	}

	@Override
	public boolean hasNext() throws XMLStreamException {
		return reader.hasNext();
	}

	@Override
	public void close() throws XMLStreamException {
		reader.close();
	}

	@Override
	public String getNamespaceURI(String prefix) {
		return reader.getNamespaceURI(prefix);
	}

	@Override
	public boolean isStartElement() {
		return reader.isStartElement();
	}

	@Override
	public boolean isEndElement() {
		return reader.isEndElement();
	}

	@Override
	public boolean isCharacters() {
		return reader.isCharacters();
	}

	@Override
	public boolean isWhiteSpace() {
		return reader.isWhiteSpace();
	}

	@Override
	public String getAttributeValue(String namespaceURI, String localName) {
		return reader.getAttributeValue(namespaceURI, localName);
	}

	@Override
	public int getAttributeCount() {
		return reader.getAttributeCount();
	}

	@Override
	public QName getAttributeName(int index) {
		return reader.getAttributeName(index);
	}

	@Override
	public String getAttributeNamespace(int index) {
		return reader.getAttributeNamespace(index);
	}

	@Override
	public String getAttributeLocalName(int index) {
		return reader.getAttributeLocalName(index);
	}

	@Override
	public String getAttributePrefix(int index) {
		return reader.getAttributePrefix(index);
	}

	@Override
	public String getAttributeType(int index) {
		return reader.getAttributeType(index);
	}

	@Override
	public String getAttributeValue(int index) {
		return reader.getAttributeValue(index);
	}

	@Override
	public boolean isAttributeSpecified(int index) {
		return reader.isAttributeSpecified(index);
	}

	@Override
	public int getNamespaceCount() {
		return reader.getNamespaceCount();
	}

	@Override
	public String getNamespacePrefix(int index) {
		return reader.getNamespacePrefix(index);
	}

	@Override
	public String getNamespaceURI(int index) {
		return reader.getNamespaceURI(index);
	}

	@Override
	public NamespaceContext getNamespaceContext() {
		return reader.getNamespaceContext();
	}

	@Override
	public int getEventType() {
		return reader.getEventType();
	}

	@Override
	public String getText() {
		return reader.getText();
	}

	/**
	 * The returned array may be the reader's internal buffer. Only the range that starts at
	 * getTextStart and runs for getTextLength characters belongs to the current event.
	 */
	@Override
	public char[] getTextCharacters() {
		return reader.getTextCharacters();
	}

	/**
	 * Copies up to length characters of the current text, starting at sourceStart, into target at
	 * targetStart, and returns how many were copied.
	 */
	@Override
	public int getTextCharacters(int sourceStart, char[] target,
			int targetStart, int length) throws XMLStreamException {
		return reader.getTextCharacters(sourceStart, target, targetStart, length);
	}

	@Override
	public int getTextStart() {
		return reader.getTextStart();
	}

	@Override
	public int getTextLength() {
		return reader.getTextLength();
	}

	@Override
	public String getEncoding() {
		return reader.getEncoding();
	}

	@Override
	public boolean hasText() {
		return reader.hasText();
	}

	@Override
	public Location getLocation() {
		return reader.getLocation();
	}

	@Override
	public QName getName() {
		return reader.getName();
	}

	@Override
	public String getLocalName() {
		return reader.getLocalName();
	}

	@Override
	public boolean hasName() {
		return reader.hasName();
	}

	@Override
	public String getNamespaceURI() {
		return reader.getNamespaceURI();
	}

	@Override
	public String getPrefix() {
		return reader.getPrefix();
	}

	@Override
	public String getVersion() {
		return reader.getVersion();
	}

	@Override
	public boolean isStandalone() {
		return reader.isStandalone();
	}

	/**
	 * Tells whether the XML declaration set standalone at all; isStandalone has meaning only when
	 * this is true.
	 */
	@Override
	public boolean standaloneSet() {
		return reader.standaloneSet();
	}

	@Override
	public String getCharacterEncodingScheme() {
		return reader.getCharacterEncodingScheme();
	}

	/**
	 * Valid only on a processing instruction event.
	 */
	@Override
	public String getPITarget() {
		return reader.getPITarget();
	}

	@Override
	public String getPIData() {
		return reader.getPIData();
	}

}
