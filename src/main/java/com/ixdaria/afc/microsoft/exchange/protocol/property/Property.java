// Written for this build: the property (tag + value) type under the name other parts use; PropertyBinding implements it.
package com.ixdaria.afc.microsoft.exchange.protocol.property;

/**
 * A property as a tag bound to its value. The built PropertyBinding family (ShortPropertyBinding,
 * IdPropertyBinding, StringPropertyBinding) implements it; members taken from its callers.
 */
public interface Property<T extends PropertyTag>
{
	/** The tag (standard id or named definition) the value is bound to. */
	PropertyTag getTag();

	/** The bound value. */
	PropertyValue<?> getValue();

	/** The tag under the name the 009 property writers use. */
	default PropertyTag getId()
	{
		return getTag();
	}
}
