package com.ixdaria.afc.util;

import com.ixdaria.ani.util.WindowsUtil;

/**
 * The Windows native utility under the name the v10 Windows agents use to read the registry
 * (getRegistryString, getRegistryDWORD) and group membership: it is {@link WindowsUtil}, as
 * {@link RegistryAccess} is for the flattened client classes. The static flags are the ones those
 * callers test before constructing one; the constructor throws UnsatisfiedLinkError off a
 * supported Windows, as WindowsUtil's does.
 */
public class RegistryReader extends WindowsUtil
{
	/** A supported Windows, so a RegistryReader can be constructed. */
	public static final boolean IS_AVAILABLE = IS_SUPPORTED;

	/** The native registry access can be used on this system. */
	public static final boolean isLoaded = IS_SUPPORTED;

	public RegistryReader()
	{
		super();
	}
}
