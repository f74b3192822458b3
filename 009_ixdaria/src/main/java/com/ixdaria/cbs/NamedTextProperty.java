/*
 * Concrete named-text provider whose text goes only under the NAMED_TEXT tag, because
 * optionalProperty returns null and the named copy is skipped.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedPropertyId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;

public class NamedTextProperty extends AbstractNamedProperty {

	private String label;

	public String getLabel() {
		return label;
	}

	@Override
	protected PropertyTag propertyId() {
		return PropertyDefinitions.NAMED_TEXT;
	}

	@Override
	protected NamedPropertyId optionalProperty() {
		return null;
	}
}
