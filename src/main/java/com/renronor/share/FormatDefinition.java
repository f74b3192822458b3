/*
 * Reads the Type and Value attributes of a FormatDef element from a StAX reader, then skips past
 * the element's content.
 */
package com.renronor.share;

import java.io.Serializable;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class FormatDefinition implements Serializable {
    private String type, value;

    public FormatDefinition() {
    }

    /**
     * The reader must sit on the FormatDef start element, because the attributes are read from the
     * current event.
     */
    FormatDefinition(XMLStreamReader reader) throws XMLStreamException {
        readFormatDef(reader);
    }

    private void readFormatDef(XMLStreamReader reader) throws XMLStreamException {
        type = reader.getAttributeValue(null, "Type");
        value = reader.getAttributeValue(null, "Value");
        // The loop stops on the matching FormatDef end element, leaving the reader there; if there
        // is no such element, it runs to the end of input.
        while (reader.hasNext()) {
            if (reader.isEndElement() &&
                    reader.getLocalName() != null && reader.getNamespaceURI() != null &&
                    reader.getLocalName().equals("FormatDef") &&
                    reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices"))
                break;
            reader.next();
        }
    }
}
