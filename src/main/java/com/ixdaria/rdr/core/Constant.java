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
	 * Copied from CbsConstants when the class loads.
	 */
	public final static long	releaseDate		= CbsConstants.releaseDate;
}
