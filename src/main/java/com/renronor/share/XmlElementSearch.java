package com.renronor.share;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * A search that looks for element base on its ancestors hierarchy. Any number of ancestors can be specified as filter.
 */
public class XmlElementSearch extends WalkCallback {
    protected String[] path;
    private String[] excludePath;

    public XmlElementSearch(final String[] thePath) {
        this(thePath, null);
    }

    public XmlElementSearch(final String[] thePath, final String[] theExcludePath) {
        path = thePath;
        excludePath = theExcludePath;
    }

    @Override
    protected boolean onWalk(final XmlSearchAction theAction, final Document theDom) throws IOException, ParserConfigurationException, TransformerException, SAXException {
        boolean ret = false;
        // The element searched for is always the last element in the path list.
        NodeList items = theDom.getElementsByTagName(path[path.length - 1]);

        List<Node> nodes = new LinkedList<>();
        for (int i = 0; i < items.getLength(); i++) {
            // skip items that matched the exclude path

            if (excludePath == null || matchAncestors(items.item(i), excludePath) == null) {
                Node node = matchAncestors(items.item(i), path);
                if (node != null) {
                    nodes.add(node);
                    ret = true;
                }
            }
        }
        // Matches are gathered first and acted on afterwards, so removing nodes does not disturb
        // the live NodeList.
        for (Node node: nodes) {
            if (theAction.apply(theDom, node)) {
                break;
            }
        }
        return ret;
    }

    /**
     * Checks that the parent elements specified are all ancestors of the target.
     *
     * @param theTarget the element to be tested.
     * @return the target element when all ancestors are found. Otherwise, returns null if no match is found.
     */
    protected Node matchAncestors(final Node theTarget, final String[] theAncestors) {
        Node ret = theTarget;
        if (ret != null) {
            // Each name is looked up going upward from the previous match, which itself counts.
            // The names therefore need to appear in order, though not as direct parents.
            for (int i = theAncestors.length - 1; i >= 0; i--) {
                // Look for node at back to front.
                ret = findAncestor(ret, theAncestors[i]);
                if (ret == null) {
                    // break as no match when the first look up fails
                    return null;
                }
            }
        }
        return theTarget;
    }

    private Node findAncestor(final Node theStartNode, final String theAncestorName ) {
        if (theStartNode == null) {
            return null;
        } else if (theAncestorName.equals(theStartNode.getNodeName())) {
            return theStartNode;
        } else {
            return findAncestor(theStartNode.getParentNode(), theAncestorName);
        }
    }
}
