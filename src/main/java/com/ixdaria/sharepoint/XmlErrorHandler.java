package com.ixdaria.sharepoint;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * SAX error handler that rethrows recoverable errors, which stops the parse, and prints warnings
 * indented to standard output.
 */
class XmlErrorHandler implements ErrorHandler {
    
    public void error(SAXParseException e) throws SAXParseException {
        throw e;
    }

    public void fatalError(SAXParseException e) {
    }
    
    public void warning(SAXParseException err)
    {
        System.out.println("   " + err.getMessage()); //$NON-NLS-1$
    }
}
