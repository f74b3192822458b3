/*
 * Parses an HTML string once, in the constructor, with the Swing parser and groups the resulting
 * elements by tag. Each start tag pushes a new element onto a stack whose head is the innermost
 * open element, and text is stored on that head. Each end tag pops the head and files it under its
 * tag, so elements are recorded in closing order and children come before their parents. An
 * optional HtmlFilter drops whole tags and single attributes.
 */
package com.renronor.share;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTML.Attribute;
import javax.swing.text.html.HTML.Tag;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import lombok.SneakyThrows;

public class HtmlTagCollector extends HTMLEditorKit.ParserCallback {

    private HashMap<Tag,List<HtmlElement>> elementsByTag = new HashMap<Tag,List<HtmlElement>>();
    private List<HtmlElement> elementStack = new LinkedList<HtmlElement>();
    private HtmlFilter filter;

    @SneakyThrows
    public HtmlTagCollector(String html, HtmlFilter htmlFilter) {
        filter = htmlFilter;

        StringReader sr = new StringReader(html);
        try {
            // The true argument makes the parser ignore any charset declaration in the document.
            new ParserDelegator().parse(sr, this, true);
        } finally {
            sr.close();
        }
    }

    @Override
    public void handleStartTag(Tag tag, MutableAttributeSet attributes, int i) {
        // Filtered tags are not pushed onto the stack. Their end tags are ignored as well.
        if (filter != null && !filter.hasTag(tag)) {
            return;
        }
        
        HtmlElement element = new HtmlElement();
        elementStack.add(0, element);
        
        // Attributes with null values are skipped, and attribute names are mapped to
        // HTML.Attribute keys by their string form.
        Enumeration names = attributes.getAttributeNames();
        
        while (names.hasMoreElements()) {
            Object attName = names.nextElement();
            Object attValue = attributes.getAttribute(attName);

            if (attValue == null) {
                continue;
            }
            
            Attribute attr = HTML.getAttributeKey(attName.toString());
            
            if (filter != null && !filter.allowsAttribute(tag, attr)) {
                continue;
            }
            
            element.attributes.put(attr, attValue.toString());
        }
    }

    /**
     * The head is popped whatever tag is closing, so the stack stays aligned only while kept start
     * and end tags nest properly. The finally block pops the head even if shouldCollect or the
     * filing throws.
     */
    @Override
    public void handleEndTag(Tag tag, int position) {
        if (filter != null && !filter.hasTag(tag)) {
            return;
        }

        if (elementStack.size() == 0) {
            return;
        }

        try {
            HtmlElement element = elementStack.get(0);
        
            if (shouldCollect(tag, element)) {
                List<HtmlElement> elements = elementsByTag.get(tag);
            
                if (elements == null) {
                    elements = new LinkedList<HtmlElement>();
                    elementsByTag.put(tag, elements);
                }

                elements.add(element);
            }
        } finally {
            elementStack.remove(0);
        }
    }

    /**
     * Tags that have no end tag are pushed and popped at once, so they are collected with their
     * attributes but no text.
     */
    @Override
    public void handleSimpleTag(Tag tag, MutableAttributeSet attributes, int position) {
        try {
            handleStartTag(tag, attributes, position);
        } finally {
            handleEndTag(tag, position);
        }
    }

    /**
     * Each text chunk replaces the head element's text, so only the last chunk inside an element
     * is kept. Text outside any kept element is dropped.
     */
    @Override
    public void handleText(char[] data, int pos) {
        if (elementStack.size() > 0) {
            elementStack.get(0).text = new String(data);
        }
    }

    /**
     * Hook for subclasses; by default every element that passes the filter is collected.
     */
    protected boolean shouldCollect(Tag tag, HtmlElement element) {
        return true;
    }

    /**
     * Returns null, not an empty list, for a tag that was never collected.
     */
    public List<HtmlElement> getElements(Tag tag) {
        return elementsByTag.get(tag);
    }
    
    /**
     * Searches all tag groups in HashMap order, so when several elements match, which one comes
     * back is not fixed. value must be non-null.
     */
    public HtmlElement findElement(Attribute attribute, String value) {
        Iterator<List<HtmlElement>> itGroup = elementsByTag.values().iterator();
        
        while (itGroup.hasNext()) {
            List<HtmlElement> elementGroup = itGroup.next();
            Iterator<HtmlElement> itElement = elementGroup.iterator();
            
            while (itElement.hasNext()) {
                HtmlElement element = itElement.next();
                
                if (value.equals(element.getAttribute(attribute))) {
                    return element;
                }
            }
        }
        
        return null;
    }
}
