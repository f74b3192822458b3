/*
 * Holds the regular expression that recognises CDP log file names.
 */
package com.ixdaria.obx.core.backup.file;

import java.util.regex.Pattern;

public class CdpLogPatterns
{
	//cdpXXXXXX.log
	public static final Pattern cdpLogPattern  = Pattern.compile("cdp[\\da-fA-F]{6}\\.log");
}
