/*
 * Binds a value to a NamedIdProperty tag, and getTag returns that tag through getDefinition.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

public class IdPropertyBinding
		extends NamedPropertyBinding<NamedIdProperty>
{
	public IdPropertyBinding(NamedIdProperty tag, PropertyValue<?> value)
	{
		super(tag, value);
	}
	
	@Override
	public PropertyTag getTag()
	{
		return super.getDefinition();
	}

}
