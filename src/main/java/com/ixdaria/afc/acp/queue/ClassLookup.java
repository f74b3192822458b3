/*
 * Subclasses KeySerializer so that createModule loads a class by name and wraps it in a
 * ValueInstantiatorModule. Any failure is rethrown as the original throwable.
 */
package com.ixdaria.afc.acp.queue;

import com.ixdaria.cbs.KeySerializer;
import com.ixdaria.cbs.ValueInstantiatorModule;

public class ClassLookup extends KeySerializer
{
	@Override
	protected ValueInstantiatorModule createModule(String className)
	{
		try
		{
			// Class.forName loads and initializes the class through this class's loader.
			return new ValueInstantiatorModule(Class.forName(className));
		}
		catch (Throwable t)
		{
			// sneakyThrow never returns. Its RuntimeException return type only lets this line be
			// written as a throw, and the original exception, such as ClassNotFoundException,
			// propagates unwrapped.
			throw sneakyThrow(t);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T)t;
	}
}
