package com.ixdaria.backup.cmd;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Written for this build (in no file): the text form of the mobile server's shared status file
 * line (MobileBackupService.read/writeStatusFile). No edition shows the format, so the line is kept
 * URL-encoded in UTF-8: a plain, reversible form that keeps the JSON on one line. It is no cipher
 * and uses no key.
 */
public class HttpUtil
{
	public static String encode(String text)
	{
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}

	/** The reverse of encode; a null line (empty file) stays null. */
	public static String decode(String text)
	{
		return (text == null) ? null : URLDecoder.decode(text, StandardCharsets.UTF_8);
	}
}
