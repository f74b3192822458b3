package com.ixdaria.rdr.core;

import com.ixdaria.cbs.CbsConstants;
import com.ixdaria.cbs.Platform;

/*
 * define some constant for system uses
 * */
public class Constant
{
	/**
	 * Platform line separator, read once at class load.
	 */
	public final static String	lineSeparator	= System.getProperty("line.separator");
	public final static boolean	isWindows		= Platform.IS_WINDOWS;
	/**
	 * Whether the second (system) home directory read from the config is resolved to its canonical path (UNC paths
	 * excepted; InitFile$SystemParam): on, as the caller's comment describes the read.
	 */
	public final static boolean	RESOLVE_CANONICAL_PATH	= true;
	/**
	 * Copied from CbsConstants when the class loads.
	 */
	public final static long	releaseDate		= CbsConstants.releaseDate;
}
