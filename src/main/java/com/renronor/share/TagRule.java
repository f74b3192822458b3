/*
 * Per-tag entry in HtmlFilter: allowsAttribute consults the listed attributes only once the flag
 * is set.
 */
package com.renronor.share;

import java.util.LinkedList;
import java.util.List;

import javax.swing.text.html.HTML.Attribute;

class TagRule {
    List<Attribute> attributes = new LinkedList<Attribute>();
    boolean allAttributesAllowed = false;
}
