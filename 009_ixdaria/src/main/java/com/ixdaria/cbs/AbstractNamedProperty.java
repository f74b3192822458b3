/*
 * Base for a text value published twice: getProperties appends it under the subclass's tagged
 * propertyId and, when optionalProperty returns non-null, again under that named id. Both entries
 * wrap the same text field in separate StringProperty objects.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedPropertyId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;

import java.util.List;

public abstract class AbstractNamedProperty extends PropertyProvider {

	private String text;

	@Override
	public List<Property> getProperties() throws Exception {
		List<Property> properties = super.getProperties();

		properties.add(new TaggedProperty(propertyId(), new StringProperty(encoding, text)));

		NamedPropertyId optional = optionalProperty();

		if (optional != null) {
			properties.add(new NamedProperty(optional, new StringProperty(encoding, text)));
		}

		return properties;
	}

	protected abstract PropertyTag propertyId();

	/**
	 * Returning null skips the second, named copy of the text.
	 */
	protected abstract NamedPropertyId optionalProperty();
}
