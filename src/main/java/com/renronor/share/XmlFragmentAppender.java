/*
 * For each matched node, parses an XML fragment, collects the nodes found by each protect-info
 * search and appends deep copies of them as children of the matched node.
 */
package com.renronor.share;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class XmlFragmentAppender extends XmlSearchAction {

    private String xmlFragment;
    /**
     * Run in list order against the parsed fragment, and their results are appended in that order.
     */
    private List<WalkCallback> searches;


    public XmlFragmentAppender(final WalkCallback theSearch, final String theXmlFragment, final List<WalkCallback> theProtectInfoSearches) {
        super(theSearch);
        xmlFragment = theXmlFragment;
        searches = theProtectInfoSearches;
    }
    @Override
    protected boolean apply(final Document theParent, final Node theNode) throws IOException, ParserConfigurationException, TransformerException, SAXException {
        // A null node stops the action for the remaining matches.
        if (theNode == null) {
            return true;
        }
        String data = OdataEncoder.wrapXmlFragment(xmlFragment);
        Document xmlDom = null;
        try (InputStream xmlFragmentStream = new ByteArrayInputStream(data.getBytes(XmlStringSerializer.defaultEncoding))) {
            // The fragment is parsed again on each call, with external entities and external DTD
            // loading turned off.
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setNamespaceAware(true);
            // do not resolve external entities or DTDs
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

            xmlDom = documentBuilder.parse(xmlFragmentStream);
            for(WalkCallback search: searches) {
                List<Node> list = new LinkedList<>();
                NodeCollector collector =  new NodeCollector(search, list);
                collector.execute(xmlDom);
                for (Node node : list) {
                    // Each found node is deep-cloned so the fragment is left intact, then adopted
                    // into the target document, since DOM refuses to append a node owned by
                    // another document.
                    Node newNode = node.cloneNode(true);
                    // rebind node to new document
                    if (theParent  != null) {
                        theParent.adoptNode(newNode);
                    }
                    theNode.appendChild(newNode);
                }

            }

        }
        // Returning false lets the action continue with every other matched node.
        return false;
    }
}
