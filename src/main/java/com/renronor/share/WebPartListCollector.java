// Written for this build: the search action WebPartPage2.getWebParts uses to collect the XML of each matched "WebPart" element.
package com.renronor.share;

import java.io.StringWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Adds the XML text of every element the search matches to the caller's list, in document order.
 * Each element is copied (deep, with the namespaces in scope) into a document of its own and
 * written without an XML declaration; non-element nodes add nothing.
 */
public class WebPartListCollector extends XmlSearchAction
{
	private final List<String> xmlList;

	public WebPartListCollector(WalkCallback search, List<String> xmlList)
	{
		super(search);
		this.xmlList = xmlList;
	}

	@Override
	protected boolean apply(Document parent, Node node) throws ParserConfigurationException, TransformerException
	{
		if (node instanceof Element)
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			doc.appendChild(doc.importNode(node, true));

			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			t.transform(new DOMSource(doc), new StreamResult(writer));
			xmlList.add(writer.toString());
		}
		// false: go on with the remaining matches
		return false;
	}
}
