package com.renronor.share;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * An XML search action that deletes the matched node, or only the given attributes of it.
 */
public class XmlNodeRemover extends XmlSearchAction {
    private List<String> attributeNamesToRemove = null;

    public XmlNodeRemover(final WalkCallback theSearch) {
        this(theSearch, null);
    }

    public XmlNodeRemover(final WalkCallback theSearch, final List<String> theAttributeNames) {
        super(theSearch);
        attributeNamesToRemove = theAttributeNames;
    }

    @Override
    protected boolean apply(final Document theParent, final Node theNode) {
        if (theNode == null) {
            return true;
        } else if (attributeNamesToRemove != null && attributeNamesToRemove.size() > 0) {
            // try removing the list of attributes
            NamedNodeMap attributes = theNode.getAttributes();
            for (String attrToRemove : attributeNamesToRemove) {
                if (attributes.getNamedItem(attrToRemove) != null) {
                    attributes.removeNamedItem(attrToRemove);
                }
            }
            // Stop after the first match
            return true;
        } else {
            // remove the node from the document
            Node parent = theNode.getParentNode();
            if (parent != null) {
                parent.removeChild(theNode);
            } else {
                theParent.removeChild(theNode);
            }
            // Continue on for more matches
            return false;
        }
    }
}
