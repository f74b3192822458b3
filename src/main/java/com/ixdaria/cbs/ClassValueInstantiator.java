package com.ixdaria.cbs;

import java.io.IOException;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.ValueInstantiator;

/**
 * Written for this build (in no file; 006 ValueInstantiatorModule registers it for a class named by
 * the key/bean serializers): the Jackson value instantiator that makes a new instance of the named
 * class through its no-argument constructor, loaded by name when the value is read.
 */
public class ClassValueInstantiator extends ValueInstantiator.Base
{
	private final String className;

	public ClassValueInstantiator(String className)
	{
		super(Object.class);
		this.className = className;
	}

	@Override
	public String getValueTypeDesc()
	{
		return className;
	}

	@Override
	public boolean canCreateUsingDefault()
	{
		return true;
	}

	@Override
	public Object createUsingDefault(DeserializationContext ctxt) throws IOException
	{
		try
		{
			return Class.forName(className).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			return ctxt.handleInstantiationProblem(Object.class, null, e);
		}
	}
}
