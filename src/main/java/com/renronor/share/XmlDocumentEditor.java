package com.renronor.share;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Provides the ability to edit XML document though callback action.
 *
 * A function can be given to be executed whenever a particular element is matched. An action can then be specified to be called.
 * If the search matches more than one node, the action is called for each node matched.
 */
public abstract class XmlDocumentEditor {
    /**
     * Conducts a search for each action given. Search to be conducted is specified in the action to be executed.
     *
     * @param theDataSection
     * @param theActions
     * @throws IOException
     * @throws ParserConfigurationException
     * @throws TransformerException
     * @throws SAXException
     */
    public static String editXml(final InputStream theDataSection, final XmlSearchAction[] theActions, final XmlStringSerializer theSerializer) throws IOException, ParserConfigurationException, TransformerException, SAXException {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is on so that the search actions and serializer see prefixes and
        // namespace URIs.
        documentBuilderFactory.setNamespaceAware(true);
        // do not resolve external entities or DTDs
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

        // parse using builder to get DOM representation of the XML file
        Document dom = null;
        // A null stream means editing starts from an empty document.
        if (theDataSection != null) {
            dom = documentBuilder.parse(theDataSection);
        } else {
            dom = documentBuilder.newDocument();
        }

        // Actions run in array order, so each one sees the changes made by the ones before it.
        if (theActions != null) {
            // apply each action to the document
            for (XmlSearchAction action : theActions) {
                action.execute(dom);
            }
        }

        // With no serializer the edits are still made, but null is returned.
        if (theSerializer != null) {
            return theSerializer.serialize(dom);
        } else {
            return null;
        }
    }

    public static String editXml(final String theXmlString, final XmlSearchAction[] theActions, final XmlStringSerializer theSerializer) {
        String ret = null;
        // The string is encoded with the serializer's encoding, or the default when there is none,
        // so parsing uses the same bytes the output will use.
        try (InputStream xmlStringStream = new ByteArrayInputStream(theXmlString.getBytes(theSerializer != null ? theSerializer.encoding : XmlStringSerializer.defaultEncoding))) {
            ret = editXml(xmlStringStream, theActions, theSerializer);
        } catch (Throwable e) {
            // Checked exceptions are rethrown unchanged without being wrapped, though this
            // overload does not declare them.
            throw sneakyThrow(e);
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
