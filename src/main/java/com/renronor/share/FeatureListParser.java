/*
 * Parses HTML carried in the "AttrDef" property of a JSON object into FeatureEntry records. load
 * unwraps that property before the base class processes it, and getDescriptor wraps the base
 * descriptor back in the same way. applyValue pairs each H3 heading with the following DIV id and
 * INPUT value.
 */
package com.renronor.share;

import java.util.LinkedList;
import java.util.List;

import javax.swing.text.html.HTML;

public class FeatureListParser extends SerializableStringEntity {
	private List<FeatureEntry> features = new LinkedList<>();

	@Override
	public void load(EntityOptions options, String json) {
		super.load(options, new JsonObjectWrapper(json).getString("AttrDef"));
	}

	@Override
	public String getDescriptor() {
		JsonObjectWrapper json = new JsonObjectWrapper();
		json.putString("AttrDef", super.getDescriptor());
		return json.toString();
	}

	@Override
	protected void applyValue(EntityOptions options, String fldValue) {
		HtmlFilter attributes = new HtmlFilter();
		attributes.addRule(HTML.Tag.H3, new HTML.Attribute[] {});
		attributes.addRule(HTML.Tag.DIV, new HTML.Attribute[] { HTML.Attribute.ID });
		attributes.addRule(HTML.Tag.INPUT, new HTML.Attribute[] { HTML.Attribute.VALUE });

		// Each H3 heading takes the id of the next DIV and the value of the next INPUT
		for (HtmlElement element : new HtmlTagCollector(fldValue, attributes) {
			private HtmlElement feature = null;
			private int scores = 0;

			@Override
			protected boolean shouldCollect(HTML.Tag tag, HtmlElement found) {
				// Only H3 tags are collected, and a new heading resets the count, so DIV and INPUT
				// tags after it attach to that heading.
				if (HTML.Tag.H3 == tag) {
					this.feature = found;
					this.scores = 0;
					return true;
				}
				if (this.feature != null) {
					if (HTML.Tag.DIV == tag) {
						// A value already set is never overwritten: with DIV id=a, DIV id=b, then
						// INPUT, the heading takes id a and the second DIV does not count.
						if (this.feature.attributes.get(HTML.Attribute.ID) == null) {
							this.feature.attributes.put(HTML.Attribute.ID, found.getAttribute(HTML.Attribute.ID));
							this.scores++;
						}
					}
					else if (HTML.Tag.INPUT == tag) {
						if (this.feature.attributes.get(HTML.Attribute.VALUE) == null) {
							this.feature.attributes.put(HTML.Attribute.VALUE, found.getAttribute(HTML.Attribute.VALUE));
							this.scores++;
						}
					}
					// Once both id and value are set, the heading is released, so later DIV and
					// INPUT tags attach to nothing until the next H3.
					if (this.scores >= 2) {
						this.feature = null;
					}
				}
				return false;
			}
		}
		                .getElements(HTML.Tag.H3)) {
			// Entries are appended, so entries from earlier calls on the same parser stay in the
			// list.
			FeatureEntry info = new FeatureEntry(this);
			info.id = element.getAttribute(HTML.Attribute.ID);
			info.displayName = element.getText();
			// True only for the value "Deactivate" in any case; a missing value gives false.
			info.activated = "Deactivate".equalsIgnoreCase(element.getAttribute(HTML.Attribute.VALUE));
			features.add(info);
		}
	}
}
