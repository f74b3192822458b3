/*
 * Jericho text extractor, created by MailBodyHandler, that controls which attribute values go into
 * the extracted text. Image alt text is always kept, meta content is always dropped, and every
 * other attribute follows the library default.
 */
package com.ixdaria.sharepoint;

import net.htmlparser.jericho.Attribute;
import net.htmlparser.jericho.Segment;
import net.htmlparser.jericho.StartTag;
import net.htmlparser.jericho.TextExtractor;

class HtmlTextExtractor extends TextExtractor {

	final MailBodyHandler owner;

	HtmlTextExtractor(MailBodyHandler owner, Segment segment, int maxLength) {
		super(segment, maxLength);
		this.owner = owner;
	}

	@Override
	public boolean includeAttribute(StartTag startTag, Attribute attribute) {
		if ("img".equals(startTag.getName()) && "alt".equals(attribute.getName())) {
			return true;
		}

		if ("meta".equals(startTag.getName()) && "content".equals(attribute.getName())) {
			return false;
		}

		return super.includeAttribute(startTag, attribute);
	}
}
