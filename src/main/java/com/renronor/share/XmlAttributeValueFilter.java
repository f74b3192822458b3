/*
 * Narrows an ancestor-path search to targets that also carry a given attribute with an exact
 * value.
 */
package com.renronor.share;

import org.w3c.dom.Node;

/**
 * Filter to only search when the attribute name and value are match.
 */
public class XmlAttributeValueFilter extends XmlElementSearch {
    private String attributeName;
    private String attributeValue;

    public XmlAttributeValueFilter(final String[] thePath, final String theAttributeName, final String theAttributeValue) {
        super(thePath);
        attributeName = theAttributeName;
        attributeValue = theAttributeValue;
    }

    /**
     * The attribute is read from the target itself, not from an ancestor, and compared
     * case-sensitively; a missing attribute rejects the target.
     */
    @Override
    protected Node matchAncestors(final Node theTarget, final String[] theAncestors) {
        Node ancestor = super.matchAncestors(theTarget, theAncestors);
        if (ancestor != null) {
            Node attribute = theTarget.getAttributes().getNamedItem(attributeName);
            if (attribute != null && attributeValue.equals(attribute.getTextContent())) {
                return ancestor;
            }
        }
        return null;
    }
}
