/*
 * Reads a parsed input element's name, value and checked state, where checked means only that the
 * CHECKED attribute is present. buildAttributeSet gives the filter that names the four INPUT
 * attributes these reads rely on.
 */
package com.renronor.share;

import javax.swing.text.html.HTML;

public class FormInput extends HtmlElement {
	public FormInput() {
		super();
	}

	FormInput(HtmlElement base) {
		super(base);
	}

	public String getName() {
		return getAttribute(HTML.Attribute.NAME);
	}

	public String getValue() {
		return getAttribute(HTML.Attribute.VALUE);
	}

	public boolean isChecked() {
		return hasAttribute(HTML.Attribute.CHECKED);
	}

	static HtmlFilter buildAttributeSet() {
		HtmlFilter attributeSet = new HtmlFilter();
		attributeSet.addRule(HTML.Tag.INPUT,
				new HTML.Attribute[] {
								HTML.Attribute.ID,
								HTML.Attribute.NAME,
								HTML.Attribute.VALUE,
								HTML.Attribute.CHECKED
						});
		return attributeSet;
	}
}
