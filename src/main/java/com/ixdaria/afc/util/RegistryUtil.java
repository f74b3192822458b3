// Written for this build: the shared Windows registry reader, member taken from its caller (VcRedistPrerequisite).
package com.ixdaria.afc.util;

/**
 * Hands out one {@link RegistryAccess} for the process, created on first use (its constructor
 * refuses an unsupported platform, so callers check the platform first).
 */
public class RegistryUtil
{
	private static RegistryAccess registry = null;

	public static synchronized RegistryAccess getRegistry()
	{
		if (registry == null)
		{
			registry = new RegistryAccess();
		}
		return registry;
	}
}
