package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants;

public class TiberoSettings2 extends TiberoConstants
{
	/**
	 * Optional home override read once at class load; null when the property is unset.
	 */
	protected static final String tiberoHome = System.getProperty("com.ixdaria.cloudbacko.core.bset.tiberodb.home");
	protected static final boolean simulate = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.tiberodb.debug.simulate"));
	public static final boolean ignoreSqlErrors = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.tiberodb.sqlerror.ignore"));
	/**
	 * The simulator exists only when the simulate property is exactly "true", ignoring case.
	 */
	protected static final TiberoSimulator simulator = simulate ? new TiberoSimulator() : null;

	/**
	 * The Tibero working folder by its canonical path (links such as a linked temp folder resolved,
	 * as the Unix tool scripts run there); its absolute path when it cannot be resolved.
	 */
	public static java.io.File resolveDir(java.io.File dir)
	{
		try
		{
			return dir.getCanonicalFile();
		}
		catch (java.io.IOException e)
		{
			return dir.getAbsoluteFile();
		}
	}
}
