package com.ixdaria.afc.util;

import com.ixdaria.ani.util.WindowsUtil;

/**
 * The Windows native utility (registry, shell folders, file attributes, processes) under the name
 * the flattened client classes use: it is {@link WindowsUtil}. The static flags are the names
 * those callers test before constructing one; the constructor throws UnsatisfiedLinkError off a
 * supported Windows, as WindowsUtil's does.
 */
public class RegistryAccess extends WindowsUtil
{
	/** Running on Windows (any version). */
	public static final boolean isWindows = IS_WINDOWS;

	/** A supported Windows, so a RegistryAccess can be constructed. */
	public static final boolean supported = IS_SUPPORTED;

	public static final boolean available = IS_SUPPORTED;

	public static final boolean enabled = IS_SUPPORTED;

	public static final boolean registryEnabled = IS_SUPPORTED;

	public RegistryAccess()
	{
		super();
	}

	/** Whether this Windows is supported (the constructor has already refused any other). */
	public boolean isSupported()
	{
		return IS_SUPPORTED;
	}
}
