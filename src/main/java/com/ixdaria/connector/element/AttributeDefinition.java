/*
 * Pairs an attribute name with the default used when that attribute is absent.
 */
package com.ixdaria.connector.element;

public interface AttributeDefinition
{
	String getName();

	String getDefaultValue();
}
