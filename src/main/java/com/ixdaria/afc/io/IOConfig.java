package com.ixdaria.afc.io;

/**
 * The afc.io switches read from system properties; written for this build, in no file (caller: 007 cbs.DeltaFileGenerator).
 */
public final class IOConfig
{
	/**
	 * When set ("com.ixdaria.afc.io.IOConfig.useZeroBuffer" = true), the delta generator shares one
	 * all-zero 8 MB buffer as its cache buffer. Off unless the property says true.
	 */
	public static final boolean useZeroBuffer = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.IOConfig.useZeroBuffer"));

	private IOConfig()
	{
	}
}
