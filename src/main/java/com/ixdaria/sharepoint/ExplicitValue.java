package com.ixdaria.sharepoint;

import java.io.Serializable;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Represents an explicit or inherited property value.
 *
 */

public class ExplicitValue implements Serializable
{

    private boolean explicit;

    private String text;

    /**
     * Constructor; initializes to a value of false.
     */
    public ExplicitValue()
    {
    }

    /**
     * Constructor; assigns a value parsed from XML.
     *
     * @throws XMLStreamException
     */
    ExplicitValue(XMLStreamReader reader) throws XMLStreamException
    {
        this.readXml(reader);
    }

    private void readXml(XMLStreamReader reader) throws XMLStreamException
    {
        final String attributeValue = reader.getAttributeValue(null, "IsExplicit");

        // A missing or empty attribute leaves explicit false. Any value other than "true", in any
        // letter case, also gives false.
        if (attributeValue != null && attributeValue.length() > 0)
        {
            this.explicit = attributeValue.toLowerCase().equals("true");
        }

        // Must come after the attribute read: getElementText moves the reader to the end tag,
        // where attributes can no longer be read. The reader must start on the element's start
        // tag.
        this.text = reader.getElementText();
    }

    /**
     * Gets a value indicating whether this value is explicit or inherited.
     */
    public boolean isExplicit()
    {
        return this.explicit;
    }

    /**
     * Gets the string representation of this object's value.
     *
     * @return The string representation of this object's value.
     */
    public String getText()
    {
        return this.text;
    }
}
