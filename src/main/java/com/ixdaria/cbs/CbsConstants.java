package com.ixdaria.cbs;

import java.util.Locale;

public class CbsConstants
{
	public static final String lineSeparator = System.getProperty("line.separator");
	/** The trial length a trial-user report shows while the server runs in trial mode (ReportManager): plainest text. */
	public static final String UNLIMITED_TRIAL = "Unlimited";
	
	/**
	 * <p>
	 * <font class="warn">
	 * Stores whether the platform is Windows.
	 * </font>
	 * </p>
	 */
	public static final boolean isWindows  = Platform.IS_WINDOWS;
	
	/**
	 * Locale.US keeps this fixed-digit date pattern independent of the default locale.
	 */
	public static final long releaseDate = com.ixdaria.afc.util.DateUtil.parse("20160617", "yyyyMMdd", Locale.US).getTime();
}
