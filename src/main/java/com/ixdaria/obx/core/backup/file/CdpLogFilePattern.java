/*
 * Regex for names of "cdp", six hex digits, then ".log".
 */
package com.ixdaria.obx.core.backup.file;

import java.util.regex.Pattern;

public class CdpLogFilePattern
{
	public static final Pattern CDP_LOG_FILE_PATTERN = Pattern.compile( "cdp[\\da-fA-F]{6}\\.log" );
}
