/*
 * Abstract hook that runs a search action over a parsed Document. XmlStringSerializer calls
 * onWalk, passing itself and the document, to collect its output.
 */
package com.renronor.share;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public abstract class WalkCallback
{
    protected abstract boolean onWalk(XmlSearchAction action, Document doc) throws IOException, 
			ParserConfigurationException, TransformerException, SAXException;
}
