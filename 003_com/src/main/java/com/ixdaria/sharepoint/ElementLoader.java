/*
 * Base for loaders that turn a SharePointElement into a SerializableEntity; subclasses implement
 * loadWith, and load calls it with fixed arguments.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.Serializable;

import javax.xml.stream.XMLStreamException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public abstract class ElementLoader implements Serializable
{
    public abstract SerializableEntity loadWith(SharePointElement source, int iOption, SerializationMode option, boolean bReload)
    throws SharePointException, IOException, InterruptedException, XMLStreamException;
    
    public SerializableEntity load(SharePointElement el)
    throws SharePointException, IOException, InterruptedException, XMLStreamException
    {
        // Passes option 1, a SerializationMode of 1 and no reload, so every caller of load gets
        // the same default request.
        return loadWith(el, 1, new SerializationMode(1), false);
    }
    
    /**
     * Returns {@code null} unless overridden.
     */
    public SerializableEntity loadSimple(SharePointElement el)
    throws SharePointException
    {
        return null;
    }
}
