/*
 * Flattens a list of recipient entries into one display string at construction time and publishes
 * it under the subclass's tag.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;

import java.util.List;

public abstract class AbstractRecipientListProperty extends PropertyProvider {

	private String joined;

	/**
	 * Names are joined with "; " and no trailing separator: entries named A, B and C give "A; B;
	 * C", a single entry gives just its name, and an empty list gives an empty string.
	 */
	public AbstractRecipientListProperty(List<RecipientEntry> entries) {
		StringBuilder builder = new StringBuilder();

		for (RecipientEntry entry : entries) {
			if (builder.length() > 0) {
				builder.append("; ");
			}

			builder.append(entry.getName());
		}

		joined = builder.toString();
	}

	@Override
	public List<Property> getProperties() throws Exception {
		List<Property> list = super.getProperties();

		list.add(new TaggedProperty(propertyId(), new StringProperty(encoding, joined)));

		return list;
	}

	protected abstract PropertyTag propertyId();
}
