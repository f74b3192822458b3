/*
 * Binding whose tag is a NamedProperty subtype. getDefinition casts the stored tag back to that
 * subtype, and getTag returns the same object.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

public abstract class NamedPropertyBinding<T extends NamedProperty>
		extends PropertyBinding
{
	public NamedPropertyBinding(T tag, PropertyValue<?> value)
	{
		super(tag, value);
	}

	public T getDefinition()
	{
		// The cast holds because the constructor only accepts a T.
		return (T)tag;
	}

	@Override
	public PropertyTag getTag()
	{
		return getDefinition();
	}
}
