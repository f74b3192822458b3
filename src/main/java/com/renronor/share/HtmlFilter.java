/*
 * Records which tags and attributes HtmlTagCollector keeps, with rules added through the protected
 * addRule.
 */
package com.renronor.share;

import java.util.Arrays;
import java.util.HashMap;

import javax.swing.text.html.HTML.Attribute;
import javax.swing.text.html.HTML.Tag;

public class HtmlFilter {

    private HashMap<Tag,TagRule> tagRules = new HashMap<Tag,TagRule>();

    protected HtmlFilter() {
    }
    
    /**
     * Any varargs call, even one with no attributes, sets allAttributesAllowed. After that,
     * allowsAttribute passes only the listed attributes, so addRule(tag) alone keeps the tag with
     * no attributes. Only an explicit null array leaves every attribute allowed. Repeated calls
     * for the same tag add to its list.
     */
    protected void addRule(Tag tag, Attribute... attributes) {
        TagRule tagRule = tagRules.get(tag);
        
        if (tagRule == null) {
            tagRule = new TagRule();
            tagRules.put(tag, tagRule);
        }
        
        if (attributes != null) {
            if (attributes.length > 0) {
                tagRule.attributes.addAll(Arrays.asList(attributes));
            }
            tagRule.allAttributesAllowed = true;
        }
    }
    
    protected boolean hasTag(Tag tag) {
        return tagRules.get(tag) != null;
    }
    
    /**
     * Passes when the tag has no rule or its flag is unset; otherwise it passes only listed
     * attributes.
     */
    protected boolean allowsAttribute(Tag tag, Attribute attribute) {
        TagRule tagRule = tagRules.get(tag);
        return tagRule == null || !tagRule.allAttributesAllowed || tagRule.attributes.contains(attribute);
    }
}
