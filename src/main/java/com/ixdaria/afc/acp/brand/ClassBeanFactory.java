/*
 * Builds a ValueInstantiatorModule for a class loaded by its name, passing any failure on
 * unchecked.
 */
package com.ixdaria.afc.acp.brand;

import com.ixdaria.cbs.KeySerializer;
import com.ixdaria.cbs.ValueInstantiatorModule;

public class ClassBeanFactory extends KeySerializer
{
	@Override
	protected ValueInstantiatorModule createModule(String sClassName)
	{
		try
		{
			return new ValueInstantiatorModule(Class.forName(sClassName));
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Throws t itself; the RuntimeException return type only lets callers write throw rethrow(e).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; } // Rethrow a checked exception
}
