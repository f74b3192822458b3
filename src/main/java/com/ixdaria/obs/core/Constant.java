/*
 * Holds server-wide constants and exposes the running software version through ISoftwareVersion,
 * using the shared SOFTWARE_VERSION instance.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.ISoftwareVersion;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.util.DateUtil;

import java.util.Locale;

public class Constant implements ISoftwareVersion, IEntity
{
	/**
	 * Read from the JVM property line.separator once, when the class is loaded.
	 */
	public static final String NEW_LINE = System.getProperty("line.separator");

	public static final boolean IS_WINDOWS = SystemInfo.IS_WINDOWS;

	public static final String MAJOR_VERSION = "10";
	public static final String MINOR_VERSION = "1.0.24";
	public static final String OFFICIAL_VERSION = "10.1.0.0";
	/**
	 * Parsed in the US locale during class initialisation. If DateUtil.parse returned null, the
	 * getTime call would throw and the class would fail to initialise.
	 */
	public final static long SOFTWARE_RELEASE_DATE = DateUtil.parse("20250718", "yyyyMMdd", Locale.US).getTime();

	public static final int SUPPORT_RESET_PWD_VERSION = 4;

	public static final float SUPPORT_EXTENDED_TIMEZONE_VERSION = 4.2F;

	public static final long PRE443_DATEFORMAT_CUTOFF = 19700000000000000L;

	public static final short shortVersion = 6000;

	public static final String ACCESS_GRANTED = "true";

	public static final String DEFAULT_CHARSET = "utf8";

	public static final String RUN_VERSION = MAJOR_VERSION + "." + MINOR_VERSION;

	public static final ISoftwareVersion SOFTWARE_VERSION = new Constant();

	@Override
	public String getFullVersion()
	{
		return RUN_VERSION;
	}

	@Override
	public String getMajorVersion()
	{
		return MAJOR_VERSION;
	}

	@Override
	public String getMinorVersion()
	{
		return MINOR_VERSION;
	}
}
