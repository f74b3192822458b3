/*
 * Pairs a property tag with a value, and the constructor checks that the value accepts the tag's
 * type.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

public abstract class PropertyBinding<T extends PropertyTag> implements Property<T>
{
	protected T tag;
	protected PropertyValue<?> value;

	protected PropertyBinding(T tag, PropertyValue<?> value)
	{
		this.tag = tag;
		this.value = value;
		
		// Any Throwable from checkType is rethrown as a RuntimeException that carries only its
		// message, so construction fails without the original cause.
		try
		{
			value.checkType(tag.getType());
		}
		catch (Throwable e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	public T getTag()
	{
		return tag;
	}

	public PropertyValue<?>  getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		return "[" + getClass().getSimpleName() + "] " + tag.toString() + " - " + value.toString();
	}

}
