/*
 * Captures five attributes of a Field element from a StAX reader and leaves the reader on that
 * element's end tag.
 */
package com.renronor.share;

import java.io.Serializable;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class FieldReference implements Serializable {

    private String name;
    private String showField;
    private String type;
    private String list;
    private String fieldRef;

    public FieldReference() {

    }

    FieldReference(XMLStreamReader reader) throws XMLStreamException {
        readFieldElement(reader);
    }

    /**
     * The reader must be positioned on the Field start element, because attributes are read from
     * the current event. The loop then advances until an end element named Field in the
     * dataservices namespace, skipping any nested content. A Field end tag without that namespace
     * does not stop it, and with no match it runs to the end of the stream.
     */
    private void readFieldElement(XMLStreamReader reader) throws XMLStreamException {
        name = reader.getAttributeValue(null, "Name");
        showField = reader.getAttributeValue(null, "ShowField");
        type = reader.getAttributeValue(null, "Type");
        list = reader.getAttributeValue(null, "List");
        fieldRef = reader.getAttributeValue(null, "FieldRef");

        // skip to the end of the current Field element
        while (reader.hasNext() && !(reader.isEndElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null
                && reader.getLocalName().equals("Field") && reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices"))) {
            reader.next();
        }

    }
}
