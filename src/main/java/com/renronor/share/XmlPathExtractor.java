/*
 * Finds elements along a path of local names in an XML stream, wraps each match in shallow copies
 * of its ancestors, and hands the result to onExtracted as serialized XML. extract parses the
 * stream and starts at the children of the document's first node, and extractRecursive walks the
 * tree, moving through the names as they match. cloneAncestors and findRoot rebuild the chain of
 * enclosing elements around a deep copy of the matched node.
 */
package com.renronor.share;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public abstract class XmlPathExtractor
{
    public void extract(InputStream input, String... names)
            throws IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        if (input == null)
            return;

        DocumentBuilderFactory xmlFactory = DocumentBuilderFactory.newInstance();
        // Matching compares getLocalName, which the parser fills in for elements only in
        // namespace-aware mode.
        xmlFactory.setNamespaceAware(true);
        // do not resolve external entities or DTDs
        xmlFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        xmlFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        xmlFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder xmlDocBuilder = xmlFactory.newDocumentBuilder();
        Document doc = xmlDocBuilder.parse(input);

        // The path is matched only below this first child, which is never compared with names
        // itself.
        Node firstChild = doc.getFirstChild();
        if (firstChild != null)
        {
            NodeList nodeList = firstChild.getChildNodes();
            extractRecursive(nodeList, names, 0, doc.getXmlEncoding());
        }
    }

    private void extractRecursive(NodeList nodeList, String[] names, int nameIndex, String encoding)
            throws IOException, XMLStreamException, TransformerException
    {
        if (nodeList == null)
            return;

        // The input's declared encoding is reused for output, and a document that declares none is
        // written as UTF-8.
        if (encoding == null || "".equals(encoding))
            encoding = "UTF-8";

        for (int i = 0; i < nodeList.getLength(); i++)
        {
            Node node = nodeList.item(i);

            // names must hold at least one entry. A node that does not match is searched below
            // with the same index, so a path step may skip levels; for example, names a, b find a
            // b anywhere under an a.
            if (names[nameIndex].equals(node.getLocalName()))
            {
                // Example: for <r x="1"><a><b><c/></b><d/></a></r> and names a, b, the output is
                // <r x="1"><a><b><c/></b></a></r>, because r and a are copied without children and
                // b is copied deep.
                if (nameIndex >= names.length - 1)
                {
                    // A final match with no children is neither reported nor searched further.
                    if (node.hasChildNodes())
                    {
                        // Build the result XML document
                        Node clonedNode = node.cloneNode(true);
                        Node tree = cloneAncestors(node.getParentNode());
                        if (tree != null)
                            tree.appendChild(clonedNode);
                        else
                            tree = clonedNode;
                        // findRoot climbs from the innermost ancestor copy to the top copy, so the
                        // whole rebuilt chain is serialized.
                        DOMSource source = new DOMSource(findRoot(tree));

                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        try
                        {
                            TransformerFactory tf = TransformerFactory.newInstance();
                            Transformer transformer = tf.newTransformer();
                            transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
                            StreamResult result = new StreamResult(out);
                            transformer.transform(source, result);

                            // Bytes are decoded with the encoding they were written in.
                            onExtracted(new String(out.toByteArray(), encoding));
                        }
                        finally
                        {
                            out.close();
                        }
                    }
                    // The matched node's children are not searched, so an element with the same
                    // name nested inside a match is not reported on its own.
                    continue;
                }
                else
                    nameIndex++;
            }
            // nameIndex belongs to this loop, so an index advanced by a match also applies to the
            // later siblings in this list as well as to the descent below.
            extractRecursive(node.getChildNodes(), names, nameIndex, encoding);
        }
    }

    private Node cloneAncestors(Node node)
    {
        // Copies the chain from node up to the root element; a node with no parent, which is the
        // Document, yields null, so the Document itself is never copied.
        Node parent = (node != null ? node.getParentNode() : null);
        if (parent == null)
            return null;

        Node tree = node.cloneNode(false);
        Node parentClone = cloneAncestors(node.getParentNode());
        if (parentClone != null)
            parentClone.appendChild(tree);

        return tree;
    }

    private Node findRoot(Node node)
    {
        Node parent = (node != null ? node.getParentNode() : null);
        if (parent != null)
            return findRoot(parent);
        else
            return node;
    }

    /**
     * Receives each extracted fragment as a string in the input's encoding, in document order.
     */
    protected abstract void onExtracted(String xml) throws IOException, XMLStreamException;
}
