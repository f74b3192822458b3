/*
 * Binds a value to a NamedStringProperty tag, and getTag returns that tag through getDefinition.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

public class StringPropertyBinding
		extends NamedPropertyBinding<NamedStringProperty>
{
	public StringPropertyBinding(NamedStringProperty tag, PropertyValue<?> value)
	{
		super(tag, value);
	}
	
	@Override
	public PropertyTag getTag()
	{
		return super.getDefinition();
	}	
}
