/*
 * Combines a binary payload provider with optional details text. The payload's full property list
 * is merged in first, then DETAILS_TEXT is added if the text is non-null.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;

import java.util.List;

public class TaskDetailsProperty extends PropertyProvider {

	private AbstractBinaryProperty payload;
	private String text;

	public TaskDetailsProperty(AbstractBinaryProperty payload, String text) {
		this.payload = payload;
		this.text = text;
	}

	@Override
	public List<Property> getProperties() throws Exception {
		List<Property> list = super.getProperties();

		// The payload must be non-null, and its own inherited properties come along as well.
		list.addAll(payload.getProperties());

		if (text != null) {
			list.add(new NamedProperty(PropertyDefinitions.DETAILS_TEXT, new StringProperty(encoding, text)));
		}

		return list;
	}
}
