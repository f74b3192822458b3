/*
 * Holds one parsed HTML element's attributes and text, which HtmlTagCollector fills in directly
 * within the package.
 */
package com.renronor.share;

import java.util.HashMap;

import javax.swing.text.html.HTML.Attribute;

public class HtmlElement {
    
    protected HashMap<Attribute,String> attributes = new HashMap<Attribute,String>();
    protected String text;

    protected HtmlElement() {
    }
    
    /**
     * Copies the attribute entries into this element's own map, so later changes to either map do
     * not affect the other.
     */
    protected HtmlElement(HtmlElement element) {
        attributes.putAll(element.attributes);
        text = element.text;
    }

    public String getText() {
        return text;
    }
    
    /**
     * An absent attribute returns null; the empty string comes only from the catch branch.
     */
    public String getAttribute(Attribute attribute) {
        try {
            return attributes.get(attribute);
        } catch (Throwable t) {
            return "";
        }
    }

    public boolean hasAttribute(Attribute attribute) {
        try {
            return attributes.get(attribute) != null;
        } catch (Throwable t) {
            return false;
        }
    }
}
