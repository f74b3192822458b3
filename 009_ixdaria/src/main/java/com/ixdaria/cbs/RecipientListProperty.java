/*
 * Publishes the semicolon-joined recipient names under the RECIPIENT_NAMES tag; all of the joining
 * happens in the superclass constructor.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;

import java.util.List;

public class RecipientListProperty extends AbstractRecipientListProperty {

	public RecipientListProperty(List<RecipientEntry> entries) {
		super(entries);
	}

	@Override
	protected PropertyTag propertyId() {
		return PropertyDefinitions.RECIPIENT_NAMES;
	}
}
